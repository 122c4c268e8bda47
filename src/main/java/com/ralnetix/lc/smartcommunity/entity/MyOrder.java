/*
 * Plain holder for one order: order_id, order_sn, serve_id and shop_id, add_order_time, mobile and
 * doorplate, price, remark, shangjia_name, type, fengmian_url, two int flags and a list of
 * MyOrderTime entries. Fields are scattered among the accessors, and each accessor only stores or
 * returns its field, without validation or copying.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class MyOrder {
    private String order_id;
    private String add_order_time;
    private String mobile;
    private String doorplate;
    /**
     * price is text, so totals need parsing first.
     */
    private String price;
    private String remark;
    private String shop_id;
    private String shangjia_name;
    /**
     * setFuwu_time keeps the list reference it is given, so the caller and this order share the
     * same list object; it is null until set.
     */
    private List<MyOrderTime> fuwu_time;

    public String getOrder_sn() {
        return order_sn;
    }

    public int getIs_go() {
        return is_go;
    }

    public void setIs_go(int is_go) {
        this.is_go = is_go;
    }

    public int getIs_tui() {
        return is_tui;
    }

    public void setIs_tui(int is_tui) {
        this.is_tui = is_tui;
    }

    /**
     * is_go and is_tui are ints, so they read 0 when never set, and that 0 cannot be told apart
     * from an explicit 0.
     */
    private int is_go;
    private int is_tui;

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    /**
     * order_sn is a separate String from order_id; each is stored as given, and the two may hold
     * different values.
     */
    private String order_sn;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;

    public String getFengmian_url() {
        return fengmian_url;
    }

    public void setFengmian_url(String fengmian_url) {
        this.fengmian_url = fengmian_url;
    }

    private String fengmian_url;

    public String getServe_id() {
        return serve_id;
    }

    public void setServe_id(String serve_id) {
        this.serve_id = serve_id;
    }

    private String serve_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getAdd_order_time() {
        return add_order_time;
    }

    public void setAdd_order_time(String add_order_time) {
        this.add_order_time = add_order_time;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDoorplate() {
        return doorplate;
    }

    public void setDoorplate(String doorplate) {
        this.doorplate = doorplate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShangjia_name() {
        return shangjia_name;
    }

    public void setShangjia_name(String shangjia_name) {
        this.shangjia_name = shangjia_name;
    }

    public List<MyOrderTime> getFuwu_time() {
        return fuwu_time;
    }

    public void setFuwu_time(List<MyOrderTime> fuwu_time) {
        this.fuwu_time = fuwu_time;
    }
}

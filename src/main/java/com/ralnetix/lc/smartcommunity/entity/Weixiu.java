/*
 * Holds one service record as seven String properties, each with a plain getter and setter and no
 * validation or conversion. Values pass through exactly as set, and any property never set stays
 * null.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class Weixiu {

    /**
     * Every property is kept as text, including serve_num and serve_sum_price. Any arithmetic or
     * ordering has to parse these strings first and deal with null or non-numeric content at that
     * point.
     */
    private String is_admin_tuiguang;
    private String name;
    private String serve_id;
    private String serve_des;
    private String fengmian_url;
    private String serve_num;
    private String serve_sum_price;

    public String getIs_admin_tuiguang() {
        return is_admin_tuiguang;
    }

    public void setIs_admin_tuiguang(String is_admin_tuiguang) {
        this.is_admin_tuiguang = is_admin_tuiguang;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServe_id() {
        return serve_id;
    }

    public void setServe_id(String serve_id) {
        this.serve_id = serve_id;
    }

    public String getServe_des() {
        return serve_des;
    }

    public void setServe_des(String serve_des) {
        this.serve_des = serve_des;
    }

    public String getFengmian_url() {
        return fengmian_url;
    }

    public void setFengmian_url(String fengmian_url) {
        this.fengmian_url = fengmian_url;
    }

    public String getServe_num() {
        return serve_num;
    }

    public void setServe_num(String serve_num) {
        this.serve_num = serve_num;
    }

    public String getServe_sum_price() {
        return serve_sum_price;
    }

    public void setServe_sum_price(String serve_sum_price) {
        this.serve_sum_price = serve_sum_price;
    }
}

/*
 * Holds one order's details: order_id, shop_id, shangjia_name, price, add_order_time, address,
 * doorplate, status, remark and mobile, plus a list of MyOrderDetailTime entries under order_time.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class MyOrderDetail {
    private String order_id;
    private String shop_id;
    private String shangjia_name;
    private String price;
    private String add_order_time;
    private String address;
    private String doorplate;
    /**
     * A String, so compare it with equals rather than ==.
     */
    private String status;
    private String remark;
    private String mobile;
    /**
     * A list of MyOrderDetailTime, not a time string; add_order_time above is the String one.
     */
    private List<MyOrderDetailTime> order_time;

    public String getOrder_id() {
        return order_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShangjia_name() {
        return shangjia_name;
    }

    public String getPrice() {
        return price;
    }

    public String getAdd_order_time() {
        return add_order_time;
    }

    public String getAddress() {
        return address;
    }

    public String getDoorplate() {
        return doorplate;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getMobile() {
        return mobile;
    }

    public List<MyOrderDetailTime> getOrder_time() {
        return order_time;
    }
}

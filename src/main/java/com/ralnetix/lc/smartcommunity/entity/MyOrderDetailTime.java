/*
 * Holds an order_time_id and start_time pair, both strings; MyOrderDetail lists these.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class MyOrderDetailTime {
    private String order_time_id;
    private String start_time;

    public String getOrder_time_id() {
        return order_time_id;
    }

    public String getStart_time() {
        return start_time;
    }
}

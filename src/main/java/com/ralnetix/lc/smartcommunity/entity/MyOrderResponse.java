/*
 * Wraps a list of MyOrder entries under one data field.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class MyOrderResponse {
    private List<MyOrder> data;

    public List<MyOrder> getData() {
        return data;
    }
}

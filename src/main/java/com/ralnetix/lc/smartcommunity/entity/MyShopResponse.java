/*
 * Wraps a single MyShop object, not a list, under data.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class MyShopResponse {
    private MyShop data;

    public MyShop getData() {
        return data;
    }
}

/*
 * Wraps a list of ShopReInfo records under a single data field.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class ShopReInfoResponse {
    private List<ShopReInfo> data;

    public List<ShopReInfo> getData() {
        return data;
    }
}

/*
 * Wraps a list of ShopType records under a single data field.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class ShopTypeResponse {
    private List<ShopType> data;

    public List<ShopType> getData() {
        return data;
    }
}

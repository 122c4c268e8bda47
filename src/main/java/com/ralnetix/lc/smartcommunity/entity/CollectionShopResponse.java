/*
 * Wraps a list of CollectionShop entries under a single data field.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class CollectionShopResponse {
    private List<CollectionShop> data;

    public List<CollectionShop> getData() {
        return data;
    }
}

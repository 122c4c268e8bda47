/*
 * Wraps a list of ShopRequire records under a single data field.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class ShopRequireResponse {
    private List<ShopRequire> data;

    public List<ShopRequire> getData() {
        return data;
    }
}

/*
 * Wraps a list of CollectionJZWX entries in one read-only data field.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class CollectionJZWXResponse {
    private List<CollectionJZWX> data;

    public List<CollectionJZWX> getData() {
        return data;
    }
}

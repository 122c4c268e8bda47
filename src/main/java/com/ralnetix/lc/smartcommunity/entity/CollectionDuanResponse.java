/*
 * Wraps a list of CollectionDuan entries in one read-only data field.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class CollectionDuanResponse {
    private List<CollectionDuan> data;

    public List<CollectionDuan> getData() {
        return data;
    }
}

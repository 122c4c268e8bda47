/*
 * Wraps a list of CardList entries under one data field.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class ListResponse {
    private List<CardList> data;

    public List<CardList> getData() {
        return data;
    }
}

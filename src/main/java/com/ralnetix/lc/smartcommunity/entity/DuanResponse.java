/*
 * Wraps a list of Duanzu entries under one data field.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class DuanResponse {
    private List<Duanzu> data;

    public List<Duanzu> getData() {
        return data;
    }
}

/*
 * Wraps a plain list of strings under a single data field.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class ListStringResponse {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}

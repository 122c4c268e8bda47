/*
 * Wraps a single MainData object, not a list, under data.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class JiaZhengResponse {
    private MainData data;

    public MainData getData() {
        return data;
    }
}

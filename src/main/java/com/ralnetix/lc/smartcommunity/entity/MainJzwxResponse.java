/*
 * Wraps a single MainJzwx object, not a list, under data.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class MainJzwxResponse {
    private MainJzwx data;

    public MainJzwx getData() {
        return data;
    }
}

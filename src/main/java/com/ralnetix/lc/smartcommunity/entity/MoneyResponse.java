/*
 * Wraps a list of Money entries under a single data field.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class MoneyResponse {
    private List<Money> data;

    public List<Money> getData() {
        return data;
    }
}

/*
 * Wraps a list of MonyDetail entries under one data field.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class MoneyDetailResponse {
    private List<MonyDetail> data;

    public List<MonyDetail> getData() {
        return data;
    }
}

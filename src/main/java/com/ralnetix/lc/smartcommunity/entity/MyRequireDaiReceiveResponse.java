/*
 * Wraps a list of MyRequireDaiReceive entries in a single data field.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class MyRequireDaiReceiveResponse {
    private List<MyRequireDaiReceive> data;

    public List<MyRequireDaiReceive> getData() {
        return data;
    }
}

/*
 * Wraps a list of JzWx entries under one data field.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class JzWxResponse {
    private List<JzWx> data;

    public List<JzWx> getData() {
        return data;
    }
}

/*
 * Wraps a list of MyService entries under a single data field.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class ResponseService {
    private List<MyService> data;

    public List<MyService> getData() {
        return data;
    }
}

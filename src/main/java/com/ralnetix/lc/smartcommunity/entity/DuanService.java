/*
 * Wraps a list of MyserviceDuan entries in one read-only data field.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class DuanService {
    private List<MyserviceDuan> data;

    public List<MyserviceDuan> getData() {
        return data;
    }
}

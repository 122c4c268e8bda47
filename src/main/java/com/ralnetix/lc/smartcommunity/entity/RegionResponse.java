/*
 * Carries code, message and a list of the package-level Data type, each with its Jiedao list; no
 * nested Data shadows it here.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class RegionResponse {
    private String code;
    private String message;
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }
}

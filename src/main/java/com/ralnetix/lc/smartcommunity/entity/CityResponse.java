/*
 * Wraps a list of City entries under a single data field.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class CityResponse {
    private List<City> data;

    public List<City> getData() {
        return data;
    }
}

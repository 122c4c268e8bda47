/*
 * Holds an id and name plus a list of Jiedao entries; RegionResponse's data list is built from
 * this type.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class Data {
    private String id;
    private String name;
    private List<Jiedao> jiedao;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Jiedao> getJiedao() {
        return jiedao;
    }
}

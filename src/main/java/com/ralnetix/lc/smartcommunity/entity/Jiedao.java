/*
 * Holds an id and name string; Data keeps a list of these.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class Jiedao {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Holds an int id and a path string, both set through setters; only path has a getter.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class Face {
    private int id;
    private String path;

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

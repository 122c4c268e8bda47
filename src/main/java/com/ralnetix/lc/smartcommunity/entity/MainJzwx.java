/*
 * Pairs a list of JiaZheng services with a list of MainJzwxTop entries; both lists are stored by
 * reference and are null until set.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class MainJzwx {
    private List<JiaZheng> serve_list;
    private List<MainJzwxTop> type_list;

    public List<JiaZheng> getServe_list() {
        return serve_list;
    }

    public void setServe_list(List<JiaZheng> serve_list) {
        this.serve_list = serve_list;
    }

    public List<MainJzwxTop> getType_list() {
        return type_list;
    }

    public void setType_list(List<MainJzwxTop> type_list) {
        this.type_list = type_list;
    }
}

/*
 * Plain holder for one service with name, serve_id, fengmian_url and serve_price, all Strings
 * whose getter and setter pairs store and return them unchanged.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class MyService {
    private String name;
    private String serve_id;

    public String getServe_id() {
        return serve_id;
    }

    public void setServe_id(String serve_id) {
        this.serve_id = serve_id;
    }

    public String getFengmian_url() {
        return fengmian_url;
    }

    public void setFengmian_url(String fengmian_url) {
        this.fengmian_url = fengmian_url;
    }

    private String fengmian_url;
    /**
     * serve_price is text, is null until set, and needs parsing before any calculation.
     */
    private String serve_price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServe_price() {
        return serve_price;
    }

    public void setServe_price(String serve_price) {
        this.serve_price = serve_price;
    }
}

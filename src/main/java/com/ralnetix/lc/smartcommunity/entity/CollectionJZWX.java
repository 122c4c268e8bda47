/*
 * Plain holder for one collected entry with fengmian_url, name, serve_id, serve_type, serve_num
 * and serve_sum_price; every field is a String whose getter and setter store and return it
 * unchanged.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class CollectionJZWX {
    private String fengmian_url;
    private String name;
    private String serve_id;
    private String serve_type;
    /**
     * serve_num and serve_sum_price are Strings, so counts and totals must be parsed before any
     * math, and unset fields read as null.
     */
    private String serve_num;
    private String serve_sum_price;

    public String getFengmian_url() {
        return fengmian_url;
    }

    public void setFengmian_url(String fengmian_url) {
        this.fengmian_url = fengmian_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServe_id() {
        return serve_id;
    }

    public void setServe_id(String serve_id) {
        this.serve_id = serve_id;
    }

    public String getServe_type() {
        return serve_type;
    }

    public void setServe_type(String serve_type) {
        this.serve_type = serve_type;
    }

    public String getServe_num() {
        return serve_num;
    }

    public void setServe_num(String serve_num) {
        this.serve_num = serve_num;
    }

    public String getServe_sum_price() {
        return serve_sum_price;
    }

    public void setServe_sum_price(String serve_sum_price) {
        this.serve_sum_price = serve_sum_price;
    }
}

/*
 * Plain holder for one collected duanzu entry with duanzu_id, duanzu_name, fengmian_img, biaoqian
 * and price, each a String read and written only through its getter and setter pair, with no
 * checks.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class CollectionDuan {
    private String duanzu_id;
    private String duanzu_name;
    private String fengmian_img;
    private String biaoqian;

    public String getDuanzu_id() {
        return duanzu_id;
    }

    public void setDuanzu_id(String duanzu_id) {
        this.duanzu_id = duanzu_id;
    }

    public String getDuanzu_name() {
        return duanzu_name;
    }

    public void setDuanzu_name(String duanzu_name) {
        this.duanzu_name = duanzu_name;
    }

    public String getFengmian_img() {
        return fengmian_img;
    }

    public void setFengmian_img(String fengmian_img) {
        this.fengmian_img = fengmian_img;
    }

    public String getBiaoqian() {
        return biaoqian;
    }

    public void setBiaoqian(String biaoqian) {
        this.biaoqian = biaoqian;
    }

    /**
     * price is declared below the accessors but is an ordinary field; as a String it must be
     * parsed before any arithmetic, and it stays null until set.
     */
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}

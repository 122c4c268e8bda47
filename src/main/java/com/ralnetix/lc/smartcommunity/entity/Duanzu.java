/*
 * Holds one listing with duanzu_id, duanzu_name, fengmian_img, shop_img, price, biaoqian and
 * is_admin_tuiguang, all strings with getters only.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class Duanzu {
    private String duanzu_id;
    private String duanzu_name;
    private String fengmian_img;
    private String shop_img;
    /**
     * Stays text, so any sum or sort needs parsing first.
     */
    private String price;
    private String biaoqian;
    /**
     * Unlike the int field of the same name in JiaZhengDetail, this one is a String.
     */
    private String is_admin_tuiguang;

    public String getDuanzu_id() {
        return duanzu_id;
    }

    public String getDuanzu_name() {
        return duanzu_name;
    }

    public String getFengmian_img() {
        return fengmian_img;
    }

    public String getShop_img() {
        return shop_img;
    }

    public String getPrice() {
        return price;
    }

    public String getBiaoqian() {
        return biaoqian;
    }

    public String getIs_admin_tuiguang() {
        return is_admin_tuiguang;
    }
}

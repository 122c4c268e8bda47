/*
 * Plain holder for one PeiSong list entry with peisong_id, shouhuo_address, paotui_cost,
 * goods_name and peisong_img, each a String read and written through its getter and setter, with
 * no checks.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class PeiSong {
    private String peisong_id;

    public String getPeisong_id() {
        return peisong_id;
    }

    public void setPeisong_id(String peisong_id) {
        this.peisong_id = peisong_id;
    }

    private String shouhuo_address;

    public String getShouhuo_address() {
        return shouhuo_address;
    }

    public void setShouhuo_address(String shouhuo_address) {
        this.shouhuo_address = shouhuo_address;
    }

    public String getPaotui_cost() {
        return paotui_cost;
    }

    public void setPaotui_cost(String paotui_cost) {
        this.paotui_cost = paotui_cost;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPeisong_img() {
        return peisong_img;
    }

    public void setPeisong_img(String peisong_img) {
        this.peisong_img = peisong_img;
    }

    /**
     * paotui_cost is text and needs parsing before any math; peisong_img is a single String,
     * unlike the imgs list in PeiSongDetail.
     */
    private String paotui_cost;
    private String goods_name;
    private String peisong_img;
}

/*
 * Plain holder for one MainSendDai entry with fahuo_address, type, paotui_cost, claim_goods_time,
 * shouhuo_address, peisong_id and uid, all Strings whose accessors store and return values
 * unchanged.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class MainSendDai {

    private String fahuo_address; // 发货地址
    private String type; // 物品类型
    /**
     * paotui_cost is text, so it needs parsing before any arithmetic and is null when missing.
     */
    private String paotui_cost; // 跑腿费
    private String claim_goods_time; // 物品认领时间
    private String shouhuo_address; // 收货地址
    /**
     * peisong_id and uid go through no checks, so an empty or null id is stored exactly as given.
     */
    private String peisong_id; // 配送ID
    private String uid;

    public String getPeisong_id() {
        return peisong_id;
    }

    public void setPeisong_id(String peisong_id) {
        this.peisong_id = peisong_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFahuo_address() {
        return fahuo_address;
    }

    public void setFahuo_address(String fahuo_address) {
        this.fahuo_address = fahuo_address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPaotui_cost() {
        return paotui_cost;
    }

    public void setPaotui_cost(String paotui_cost) {
        this.paotui_cost = paotui_cost;
    }

    public String getClaim_goods_time() {
        return claim_goods_time;
    }

    public void setClaim_goods_time(String claim_goods_time) {
        this.claim_goods_time = claim_goods_time;
    }

    public String getShouhuo_address() {
        return shouhuo_address;
    }

    public void setShouhuo_address(String shouhuo_address) {
        this.shouhuo_address = shouhuo_address;
    }
}

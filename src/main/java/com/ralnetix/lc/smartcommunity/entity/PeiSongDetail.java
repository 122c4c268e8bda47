/*
 * Plain holder for the full detail of one PeiSong entry: fahuo and shouhuo names, mobiles and
 * addresses, the goods type and goods_name, paotui_cost, claim_goods_time, uid, is_faburen and an
 * image list. Every accessor stores or returns its field unchanged, with no validation, copying or
 * derived values, so whatever a caller sets is exactly what later readers see.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class PeiSongDetail {
    private String fahuo_address; // 发货地址
    private String type; // 物品类型
    private String goods_name; // 物品名称
    /**
     * paotui_cost is text and must be parsed before use in arithmetic.
     */
    private String paotui_cost; // 跑腿费
    private String claim_goods_time; // 物品认领时间
    private String shouhuo_name; // 收货人
    private String shouhuo_mobile; // 收货人手机号
    private String shouhuo_address;  // 收货地址
    private String fahuo_name; // 发货人
    private String fahuo_mobile; // 发货人手机号
    private String uid;
    /**
     * is_faburen is a String, so a flag test compares text and must handle null when unset;
     * SendData keeps its own separate is_faburen beside a PeiSongDetail, and setting one never
     * updates the other.
     */
    private String is_faburen; // 是否是发布人
    /**
     * setImgs keeps the reference it is given, so the caller and this object share one list; the
     * field is null, not empty, until set.
     */
    private List<String> imgs; // 图片

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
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

    public String getShouhuo_name() {
        return shouhuo_name;
    }

    public void setShouhuo_name(String shouhuo_name) {
        this.shouhuo_name = shouhuo_name;
    }

    public String getShouhuo_mobile() {
        return shouhuo_mobile;
    }

    public void setShouhuo_mobile(String shouhuo_mobile) {
        this.shouhuo_mobile = shouhuo_mobile;
    }

    public String getShouhuo_address() {
        return shouhuo_address;
    }

    public void setShouhuo_address(String shouhuo_address) {
        this.shouhuo_address = shouhuo_address;
    }

    public String getFahuo_name() {
        return fahuo_name;
    }

    public void setFahuo_name(String fahuo_name) {
        this.fahuo_name = fahuo_name;
    }

    public String getFahuo_mobile() {
        return fahuo_mobile;
    }

    public void setFahuo_mobile(String fahuo_mobile) {
        this.fahuo_mobile = fahuo_mobile;
    }

    public String getFahuo_address() {
        return fahuo_address;
    }

    public void setFahuo_address(String fahuo_address) {
        this.fahuo_address = fahuo_address;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIs_faburen() {
        return is_faburen;
    }

    public void setIs_faburen(String is_faburen) {
        this.is_faburen = is_faburen;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}

/*
 * Plain data holder for one duanzu's detail: its own id, name, address, prices, times and images,
 * the shop_id and shop_address, coordinates, int and String flags, and two nested lists of Duanzu
 * entries (fujin and rest). Every member is a private field with a getter and setter that store
 * and return the value unchanged, with no validation, copying or derived values. Fields are spread
 * among the accessors rather than grouped at the top, and their declaration order has no effect on
 * behaviour.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class DuanDetail {
    private String duanzu_name;
    private String duanzu_id;
    private String address;
    private String shop_id;
    private String mobile;
    /**
     * setImgs keeps the reference it is given, so getImgs returns that same list and a change made
     * through either side shows up in both.
     */
    private List<String> imgs;
    private String dec;
    private String check_in_time;
    private String check_out_time;
    private String reception_time;
    /**
     * new_price is an int while price is a String, so the two hold values in different forms; an
     * unset new_price reads as 0, which cannot be told apart from a real 0.
     */
    private int new_price;
    /**
     * rests is a plain String and is unrelated to the List<Duanzu> field rest; getRests and
     * getRest return different fields of different types.
     */
    private String rests;
    private String cash_pledge;
    private String price;
    private String biaoqian;
    private String fengmian_img;
    private String is_admin_tuiguang;
    private String shop_address;
    /**
     * is_coll is an int that defaults to 0, while is_admin_tuiguang above is a String that
     * defaults to null, so callers must test them in different ways.
     */
    private int is_coll;
    private List<Duanzu> fujin;

    public int getIs_shi() {
        return is_shi;
    }

    public void setIs_shi(int is_shi) {
        this.is_shi = is_shi;
    }

    /**
     * is_shi is an int flag declared after its accessors, which Java allows; like is_coll it reads
     * 0 when never set.
     */
    private int is_shi;

    public String getMan_sum() {
        return man_sum;
    }

    public void setMan_sum(String man_sum) {
        this.man_sum = man_sum;
    }

    private String man_sum;

    public String getWater() {
        return water;
    }

    public void setWater(String water) {
        this.water = water;
    }

    private String water;

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * lat and lng are Strings, so they need parsing before any numeric use and are null when
     * absent.
     */
    private String lat;
    private String lng;

    public List<Duanzu> getFujin() {
        return fujin;
    }

    public void setFujin(List<Duanzu> fujin) {
        this.fujin = fujin;
    }

    public List<Duanzu> getRest() {
        return rest;
    }

    public void setRest(List<Duanzu> rest) {
        this.rest = rest;
    }

    /**
     * rest, like fujin, stores the caller's list reference as is; a null list passed in stays
     * null.
     */
    private List<Duanzu> rest;

    public String getPingfen() {
        return pingfen;
    }

    public void setPingfen(String pingfen) {
        this.pingfen = pingfen;
    }

    private String pingfen;

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getDuanzu_name() {
        return duanzu_name;
    }

    public void setDuanzu_name(String duanzu_name) {
        this.duanzu_name = duanzu_name;
    }

    public String getDuanzu_id() {
        return duanzu_id;
    }

    public void setDuanzu_id(String duanzu_id) {
        this.duanzu_id = duanzu_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public String getCheck_in_time() {
        return check_in_time;
    }

    public void setCheck_in_time(String check_in_time) {
        this.check_in_time = check_in_time;
    }

    public String getCheck_out_time() {
        return check_out_time;
    }

    public void setCheck_out_time(String check_out_time) {
        this.check_out_time = check_out_time;
    }

    public String getReception_time() {
        return reception_time;
    }

    public void setReception_time(String reception_time) {
        this.reception_time = reception_time;
    }

    public int getNew_price() {
        return new_price;
    }

    public void setNew_price(int new_price) {
        this.new_price = new_price;
    }

    public String getRests() {
        return rests;
    }

    public void setRests(String rests) {
        this.rests = rests;
    }

    public String getCash_pledge() {
        return cash_pledge;
    }

    public void setCash_pledge(String cash_pledge) {
        this.cash_pledge = cash_pledge;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBiaoqian() {
        return biaoqian;
    }

    public void setBiaoqian(String biaoqian) {
        this.biaoqian = biaoqian;
    }

    public String getFengmian_img() {
        return fengmian_img;
    }

    public void setFengmian_img(String fengmian_img) {
        this.fengmian_img = fengmian_img;
    }

    public String getIs_admin_tuiguang() {
        return is_admin_tuiguang;
    }

    public void setIs_admin_tuiguang(String is_admin_tuiguang) {
        this.is_admin_tuiguang = is_admin_tuiguang;
    }

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public int getIs_coll() {
        return is_coll;
    }

    public void setIs_coll(int is_coll) {
        this.is_coll = is_coll;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * commentCount is an int and reads 0 until setCommentCount is called.
     */
    private int commentCount;

}

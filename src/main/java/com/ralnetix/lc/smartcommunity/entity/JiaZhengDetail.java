/*
 * Holds one detail record with shop_id, is_shop, mobile, type, name, price, discount_price and
 * unit, then pingfen, comment_sum, quyu, address, serve_des, a face and nickname with comment_one,
 * and a list of Images. Most values are Strings; only is_admin_tuiguang and is_coll are ints.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class JiaZhengDetail {
    private String shop_id;
    private String is_shop;
    private String mobile;
    private String type;
    private String name;
    private String price;
    /**
     * Both price and discount_price are text; compare them only after parsing.
     */
    private String discount_price;
    private String unit;
    /**
     * int, unlike is_shop above; reads 0 when never assigned, as does is_coll.
     */
    private int is_admin_tuiguang;
    private int is_coll;
    /**
     * pingfen and comment_sum are text too, so convert before averaging or counting.
     */
    private String pingfen;
    private String comment_sum;
    private String quyu;
    private String address;
    private String serve_des;
    private String face;
    private String nickname;
    private String comment_one;
    /**
     * Defaults to null when unset; check before iterating.
     */
    private List<Images> images;

    public String getShop_id() {
        return shop_id;
    }

    public String getIs_shop() {
        return is_shop;
    }

    public String getMobile() {
        return mobile;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getUnit() {
        return unit;
    }

    public int getIs_admin_tuiguang() {
        return is_admin_tuiguang;
    }

    public int getIs_coll() {
        return is_coll;
    }

    public String getPingfen() {
        return pingfen;
    }

    public String getComment_sum() {
        return comment_sum;
    }

    public String getQuyu() {
        return quyu;
    }

    public String getAddress() {
        return address;
    }

    public String getServe_des() {
        return serve_des;
    }

    public String getFace() {
        return face;
    }

    public String getNickname() {
        return nickname;
    }

    public String getComment_one() {
        return comment_one;
    }

    public List<Images> getImages() {
        return images;
    }
}

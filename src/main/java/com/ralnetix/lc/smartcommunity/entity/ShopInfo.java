/*
 * Holds one shop record: shop_id, shop_name, mobile, address, user_name, card, region_name,
 * describe, cate, type and is_face strings, plus shop_face and img as lists of strings.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class ShopInfo {
    private String shop_id;
    private String shop_name;
    private String mobile;
    private String address;
    private String user_name;
    private String card;
    private String region_name;
    private String describe;
    private String cate;
    private String type;
    /**
     * A String here, while shop_face below is a list; the two are separate fields.
     */
    private String is_face;
    private List<String> shop_face;
    /**
     * A list here, unlike the single img String in CollectionShop and MyShop.
     */
    private List<String> img;

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getCard() {
        return card;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getDescribe() {
        return describe;
    }

    public String getCate() {
        return cate;
    }

    public String getType() {
        return type;
    }

    public String getIs_face() {
        return is_face;
    }

    public List<String> getShop_face() {
        return shop_face;
    }

    public List<String> getImg() {
        return img;
    }
}

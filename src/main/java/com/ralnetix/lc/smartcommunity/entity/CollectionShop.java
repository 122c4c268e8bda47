/*
 * Holds one shop entry with shop_id, shop_name, mobile, address and img strings. With no setters
 * or constructor, each field stays null unless written directly into the private field.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class CollectionShop {
    private String shop_id;
    private String shop_name;
    private String mobile;
    private String address;
    private String img;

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

    public String getImg() {
        return img;
    }
}

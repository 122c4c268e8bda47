/*
 * Holds one shop's shop_name, img, level, comment_count, is_coll, mobile and address, plus a list
 * of MyShopServe entries under serve.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class MyShop {
    private String shop_name;
    private String img;
    private String level;
    /**
     * Text, so counting or sorting by it needs parsing first.
     */
    private String comment_count;
    /**
     * An int unlike the other scalars; reads 0 when never written.
     */
    private int is_coll;
    private String mobile;
    private String address;
    private List<MyShopServe> serve;

    public String getShop_name() {
        return shop_name;
    }

    public String getImg() {
        return img;
    }

    public String getLevel() {
        return level;
    }

    public String getComment_count() {
        return comment_count;
    }

    public int getIs_coll() {
        return is_coll;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public List<MyShopServe> getServe() {
        return serve;
    }
}

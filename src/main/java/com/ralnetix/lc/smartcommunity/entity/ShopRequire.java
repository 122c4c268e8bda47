/*
 * Read-only record with xuqiu_id, dec, money, add_time, user name, user mobile and
 * is_modify_price.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class ShopRequire {
    /**
     * Every value here, including money and is_modify_price, is kept as a String, so callers must
     * parse or compare text rather than numbers.
     */
    private String xuqiu_id;
    private String dec;
    private String money;
    private String add_time;
    private String user_name;
    private String user_mobile;
    private String is_modify_price;

    public String getXuqiu_id() {
        return xuqiu_id;
    }

    public String getDec() {
        return dec;
    }

    public String getMoney() {
        return money;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public String getIs_modify_price() {
        return is_modify_price;
    }
}

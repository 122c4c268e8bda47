/*
 * Holds one entry with xuqiu_id, dec, money, add_time, status, shop_id and shop_name strings, plus
 * two int fields, is_contact and merchant_is_contact.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class MyRequireDaiReceive {
    private String xuqiu_id;
    private String dec;
    private String money;
    private String add_time;
    private String status;
    private String shop_id;
    private String shop_name;
    /**
     * These two ints read 0 when never written, while the String fields read null; callers
     * checking them must handle both defaults.
     */
    private int is_contact;
    private int merchant_is_contact;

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

    public String getStatus() {
        return status;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getIs_contact() {
        return is_contact;
    }

    public int getMerchant_is_contact() {
        return merchant_is_contact;
    }
}

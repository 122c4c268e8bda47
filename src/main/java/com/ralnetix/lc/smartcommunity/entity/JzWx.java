/*
 * Plain holder for one JzWx record with xuqiu_id, dec, user_name, user_mobile, money, add_time,
 * juli and region, all Strings whose getters and setters store and return values as given.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class JzWx {
    private String dec;
    private String user_mobile;
    private String user_name;
    /**
     * money and add_time are kept as text, so sums, comparisons or sorting by time need parsing
     * first; unset values read as null.
     */
    private String money;
    private String add_time;
    private String xuqiu_id;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    /**
     * juli and region are declared after their accessors, which Java allows, and behave like the
     * fields above.
     */
    private String juli;
    private String region;

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getXuqiu_id() {
        return xuqiu_id;
    }

    public void setXuqiu_id(String xuqiu_id) {
        this.xuqiu_id = xuqiu_id;
    }
}

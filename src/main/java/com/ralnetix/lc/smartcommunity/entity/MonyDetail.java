/*
 * Holds money, time and shuoming strings, each exposed only through a getter.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class MonyDetail {
    private String money;
    private String time;
    private String shuoming;

    public String getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    public String getShuoming() {
        return shuoming;
    }
}

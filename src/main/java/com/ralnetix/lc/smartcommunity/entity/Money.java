/*
 * Holds money, status and add_time, all kept as strings, so amounts need parsing before
 * arithmetic.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class Money {
    private String money;
    private String status;
    private String add_time;

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getAdd_time() {
        return add_time;
    }
}

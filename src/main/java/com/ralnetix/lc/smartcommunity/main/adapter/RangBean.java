/*
 * Holds one row's texts and drawable resource ids for RangAdapter.
 */
package com.ralnetix.lc.smartcommunity.main.adapter;

public class RangBean {

    public int img_top;
    public String rang_title;
    public String dec;
    public int img_see;
    public int img_flag;
}

/*
 * Holds name, url, img and money strings for one entry, each readable through a getter with no
 * setter.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class Share {
    private String name;
    private String url;
    private String img;
    private String money;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public String getMoney() {
        return money;
    }
}

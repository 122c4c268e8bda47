/*
 * Holds one String serve_img_url behind a plain getter and setter; it is null until set.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class Images {
    private String serve_img_url;

    public String getServe_img_url() {
        return serve_img_url;
    }

    public void setServe_img_url(String serve_img_url) {
        this.serve_img_url = serve_img_url;
    }
}

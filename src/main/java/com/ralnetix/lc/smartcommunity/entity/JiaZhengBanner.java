/*
 * Wraps a list of banner entries with img, title and url strings, the same shape as DuanBanner's.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class JiaZhengBanner {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * Shadows the package-level Data class inside JiaZhengBanner.
     */
    public static class Data {
        private String img;
        private String title;
        private String url;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}

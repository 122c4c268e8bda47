/*
 * Wraps a list of Guide entries, each holding only an img string.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class GuidePicRes {
    private List<Guide> data;

    public List<Guide> getData() {
        return data;
    }

    public static class Guide {
        private String img;

        public String getImg() {
            return img;
        }
    }
}

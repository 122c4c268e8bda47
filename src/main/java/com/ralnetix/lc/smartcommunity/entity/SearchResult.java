/*
 * Pairs an int is_value with a list of Data results, each holding id, type, name, img and num
 * strings.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class SearchResult {
    /**
     * Reads 0 when never written.
     */
    private int is_value;
    private List<Data> data;

    public int getIs_value() {
        return is_value;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Shadows the package-level Data inside SearchResult; outside code names it SearchResult.Data.
     */
    public static class Data {
        private String id;
        private String type;
        private String name;
        private String img;
        private String num;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getNum() {
            return num;
        }
    }
}

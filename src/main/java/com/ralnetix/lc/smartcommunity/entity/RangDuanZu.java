/*
 * Wraps a list of Data entries with duanzu_id, duanzu_name, fengmian_img and num.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class RangDuanZu {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String duanzu_id;
        private String duanzu_name;
        private String fengmian_img;
        /**
         * A String, so convert it before ranking or summing; as text, "10" sorts before "9".
         */
        private String num;

        public String getDuanzu_id() {
            return duanzu_id;
        }

        public String getDuanzu_name() {
            return duanzu_name;
        }

        public String getFengmian_img() {
            return fengmian_img;
        }

        public String getNum() {
            return num;
        }
    }
}

/*
 * Wraps a list of order entries whose nested Data carries duanzu_order_id and duanzu_id, name and
 * address, biaoqian, fengmian_img, shop and user details, start_time and end_time, day, price, and
 * the is_pay, status and is_comment strings. Every value, numeric-looking or not, is kept as a
 * String, so callers must parse before arithmetic or comparison.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class DuanOrderRes {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * Shadows the package-level Data within this class; outside code names it DuanOrderRes.Data.
     */
    public static class Data {
        private String duanzu_order_id;
        private String duanzu_id;
        private String duanzu_name;
        private String duanzu_address;
        private String biaoqian;
        private String fengmian_img;
        private String shop_name;
        private String shop_img;
        private String nickname;
        private String face;
        private String start_time;
        private String end_time;
        /**
         * Kept as text; Integer.parseInt on non-numeric content throws NumberFormatException, so
         * guard before converting.
         */
        private String day;
        /**
         * Also text, so "10.5" must be parsed before any sum or comparison.
         */
        private String price;
        /**
         * These three are strings, so compare them with equals rather than ==; their allowed
         * values are not fixed here.
         */
        private String is_pay;
        private String status;
        private String is_comment;

        public String getDuanzu_order_id() {
            return duanzu_order_id;
        }

        public String getDuanzu_id() {
            return duanzu_id;
        }

        public String getDuanzu_name() {
            return duanzu_name;
        }

        public String getDuanzu_address() {
            return duanzu_address;
        }

        public String getBiaoqian() {
            return biaoqian;
        }

        public String getFengmian_img() {
            return fengmian_img;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_img() {
            return shop_img;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getDay() {
            return day;
        }

        public String getPrice() {
            return price;
        }

        public String getIs_pay() {
            return is_pay;
        }

        public String getStatus() {
            return status;
        }

        public String getIs_comment() {
            return is_comment;
        }
    }
}

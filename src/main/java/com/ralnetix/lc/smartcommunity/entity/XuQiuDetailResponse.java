/*
 * Holds one detail record under data, mixing string fields with an int merchant_is_contact and a
 * list of image-path holders. is_contact is a String while merchant_is_contact is an int, so the
 * two flags are checked differently: one by text comparison, the other by number.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class XuQiuDetailResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String dec;
        private String money;
        private String address;
        private String start_time;
        private String time_duan;
        private String xuqiu_mobile;
        private String note;
        private String user_name;
        private String add_time;
        private String is_contact;
        /**
         * A primitive int cannot be null, so an unset value reads as 0 rather than as a missing
         * flag.
         */
        private int merchant_is_contact;
        /**
         * May be null when unset, so code that loops over it should check first.
         */
        private List<Img> xuqiu_img_list;

        public String getDec() {
            return dec;
        }

        public String getMoney() {
            return money;
        }

        public String getAddress() {
            return address;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getTime_duan() {
            return time_duan;
        }

        public String getXuqiu_mobile() {
            return xuqiu_mobile;
        }

        public String getNote() {
            return note;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getIs_contact() {
            return is_contact;
        }

        public int getMerchant_is_contact() {
            return merchant_is_contact;
        }

        public List<Img> getXuqiu_img_list() {
            return xuqiu_img_list;
        }

        /**
         * Holds a single img_path string for each image in xuqiu_img_list.
         */
        public static class Img {
            private String img_path;

            public String getImg_path() {
                return img_path;
            }
        }
    }
}

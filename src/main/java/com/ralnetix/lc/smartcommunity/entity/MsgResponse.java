/*
 * Wraps a list of Datas entries, each carrying id, message_id, type, is_shop, shop_id, word and
 * add_time.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class MsgResponse {
    private List<Datas> data;

    public List<Datas> getData() {
        return data;
    }

    /**
     * Named Datas, so it does not shadow the package-level Data class.
     */
    public static class Datas {
        private String id;
        private String message_id;
        private String type;
        /**
         * The only int field; it reads 0 when never written, so 0 cannot be told apart from an
         * absent value.
         */
        private int is_shop;
        private String shop_id;
        private String word;
        private String add_time;

        public String getId() {
            return id;
        }

        public String getMessage_id() {
            return message_id;
        }

        public String getType() {
            return type;
        }

        public int getIs_shop() {
            return is_shop;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getWord() {
            return word;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}

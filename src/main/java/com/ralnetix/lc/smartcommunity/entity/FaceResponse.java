/*
 * Wraps a single Data object rather than a list: shop_name, shop_img, mobile and cate_name, plus a
 * list of Order entries under sn, each pairing a name with an order_sn.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class FaceResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String shop_name;
        private String shop_img;
        private String mobile;
        private String cate_name;
        /**
         * Holds Order objects, not a single string; getSn returns that list.
         */
        private List<Order> sn;

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_img() {
            return shop_img;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCate_name() {
            return cate_name;
        }

        public List<Order> getSn() {
            return sn;
        }
    }

    /**
     * Static nested, so it can be created without a FaceResponse instance.
     */
    public static class Order {
        private String name;
        private String order_sn;

        public String getName() {
            return name;
        }

        public String getOrder_sn() {
            return order_sn;
        }
    }
}

/*
 * Holds a list of shops, each with an id, a name and an image string; FaceDetectActivity parses a
 * code-200 reply body into it and passes getData() onward.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class ShopList {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * One shop entry; all three fields are strings, and nothing in the class assigns them.
     */
    public static class Data {
        private String shop_id;
        private String shop_name;
        private String img;

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getImg() {
            return img;
        }
    }
}

/*
 * Wraps a single Data object holding xingming, sex, minzu, chusheng, zhuzhi, carnumber and
 * card_img strings.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class Shiming {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Shadows the package-level Data here; every field stays null unless written directly, and
     * nothing in this class writes them.
     */
    public static class Data {
        private String xingming;
        private String sex;
        private String minzu;
        private String chusheng;
        private String zhuzhi;
        private String carnumber;
        private String card_img;

        public String getXingming() {
            return xingming;
        }

        public String getSex() {
            return sex;
        }

        public String getMinzu() {
            return minzu;
        }

        public String getChusheng() {
            return chusheng;
        }

        public String getZhuzhi() {
            return zhuzhi;
        }

        public String getCarnumber() {
            return carnumber;
        }

        public String getCard_img() {
            return card_img;
        }
    }
}

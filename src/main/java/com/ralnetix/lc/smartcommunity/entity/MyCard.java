/*
 * Wraps a single Data object holding name, card_name, card and mobile strings.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class MyCard {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Shadows the package-level Data class inside MyCard; outside code refers to MyCard.Data.
     */
    public static class Data {
        private String name;
        private String card_name;
        private String card;
        private String mobile;

        public String getName() {
            return name;
        }

        public String getCard_name() {
            return card_name;
        }

        public String getCard() {
            return card;
        }

        public String getMobile() {
            return mobile;
        }
    }
}

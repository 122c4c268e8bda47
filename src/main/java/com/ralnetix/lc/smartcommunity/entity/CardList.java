/*
 * Holds one card record with id, type, card and card_name strings, readable only through getters;
 * nothing in the class sets them.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class CardList {
    private String id;
    private String type;
    private String card;
    private String card_name;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCard() {
        return card;
    }

    public String getCard_name() {
        return card_name;
    }
}

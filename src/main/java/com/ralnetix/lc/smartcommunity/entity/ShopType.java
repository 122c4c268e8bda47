/*
 * Pairs a type id with a name, both kept as strings.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class ShopType {
    private String type_id;
    private String name;

    public String getType_id() {
        return type_id;
    }

    public String getName() {
        return name;
    }
}

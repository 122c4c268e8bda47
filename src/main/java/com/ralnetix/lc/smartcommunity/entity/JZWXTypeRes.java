/*
 * Wraps a list of Type entries with type_id and name. Unlike most entries in this package, Type
 * has setters, so callers can build or edit entries themselves.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class JZWXTypeRes {
    private List<Type> data;

    public List<Type> getData() {
        return data;
    }

    /**
     * Static nested, so it is named JZWXTypeRes.Type from outside.
     */
    public static class Type {
        private String type_id;
        private String name;

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

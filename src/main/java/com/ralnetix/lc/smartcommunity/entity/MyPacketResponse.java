/*
 * Wraps a list of Data entries holding money, shuoming, add_time and end_time strings.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class MyPacketResponse {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * Shadows the package-level Data inside this class; money and both times stay text until a
     * caller parses them.
     */
    public static class Data {
        private String money;
        private String shuoming;
        private String add_time;
        private String end_time;

        public String getMoney() {
            return money;
        }

        public String getShuoming() {
            return shuoming;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}

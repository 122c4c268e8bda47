/*
 * Wraps a list of Data entries, each pairing a hongbao_id with a money string; the nested Data
 * shadows the package-level Data here.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class PayPacket {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String hongbao_id;
        private String money;

        public String getHongbao_id() {
            return hongbao_id;
        }

        public String getMoney() {
            return money;
        }
    }
}

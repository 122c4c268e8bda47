/*
 * Wraps a single Data object whose rank_list holds Rank_list entries with serve_id, name,
 * fengmian_url and serve_num. The nesting is two levels deep, so a caller reads
 * getData().getRank_list() and must guard both steps against null.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class RangWx {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Rank_list> rank_list;

        public List<Rank_list> getRank_list() {
            return rank_list;
        }

        public static class Rank_list {
            private String serve_id;
            private String name;
            private String fengmian_url;
            /**
             * Kept as text like the other counts, so parse before ordering.
             */
            private String serve_num;

            public String getServe_id() {
                return serve_id;
            }

            public String getName() {
                return name;
            }

            public String getFengmian_url() {
                return fengmian_url;
            }

            public String getServe_num() {
                return serve_num;
            }
        }
    }
}

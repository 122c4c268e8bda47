/*
 * Wraps one Data object whose six string fields (appid, mch_id, prepay_id, nonce_str, timestamp
 * and sign) are each read through a matching getter.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class WeiPay {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String appid;
        private String mch_id;
        private String prepay_id;
        private String nonce_str;
        /**
         * Kept as a String rather than a number, so reading it does no numeric conversion.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}

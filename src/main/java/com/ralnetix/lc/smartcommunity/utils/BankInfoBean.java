/*
 * The constructor does all the lookup once, and the getters only return what it found. An instance
 * therefore stays tied to the number it was built with, and both values are empty strings until a
 * prefix matches.
 */
package com.ralnetix.lc.smartcommunity.utils;

/**
 * 按卡号前缀（BIN）识别常见银行，识别不出时银行名与卡类型均为空串
 */
public class BankInfoBean {

    /**
     * Each row holds the bank name at index 0 and its prefixes after it. Prefixes differ in
     * length, for example the five-digit 95599 entry.
     */
    private static final String[][] BANKS = {
            {"中国工商银行", "622202", "622208", "621226", "621288", "620200", "955880"},
            {"中国农业银行", "622848", "622845", "95599"},
            {"中国银行", "621661", "621660", "456351", "601382"},
            {"中国建设银行", "621700", "622700", "436742"},
            {"交通银行", "622260", "622262", "601428"},
            {"招商银行", "622588", "621483", "621485", "621486"},
            {"中国邮政储蓄银行", "621799", "622188", "621098"},
            {"中信银行", "622690", "622696", "621773"},
            {"中国光大银行", "622660", "622661", "622662"},
            {"中国民生银行", "622622", "415599"},
            {"兴业银行", "622908", "622909", "966666"},
            {"上海浦东发展银行", "622521", "622522", "622523"},
            {"平安银行", "622155", "622156", "622157", "621626", "623058"},
            {"华夏银行", "622630", "622631", "622632", "622633"},
            {"广发银行", "622568"},
    };

    private String bankName = "";
    private String cardType = "";

    /**
     * Rows and prefixes are tried in table order and the first match wins, so a number starting
     * 622848 stops in the second row. A null number throws NullPointerException from startsWith.
     */
    public BankInfoBean(String cardNumber) {
        for (String[] bank : BANKS) {
            for (int i = 1; i < bank.length; i++) {
                if (cardNumber.startsWith(bank[i])) {
                    bankName = bank[0];
                    // Every matched number gets this same fixed card type.
                    cardType = "借记卡";
                    return;
                }
            }
        }
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }
}

/*
 * Pairs a message string with a list of MainSendDai entries, each read through getters.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class MainSendDaiResponse {
    private String message;
    private List<MainSendDai> data;

    public String getMessage() {
        return message;
    }

    public List<MainSendDai> getData() {
        return data;
    }
}

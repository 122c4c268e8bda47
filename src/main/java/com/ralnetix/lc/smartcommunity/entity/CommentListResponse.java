/*
 * Pairs a message string with a list of CommentList entries, both read-only.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class CommentListResponse {
    private String message;
    private List<CommentList> data;

    public String getMessage() {
        return message;
    }

    public List<CommentList> getData() {
        return data;
    }
}

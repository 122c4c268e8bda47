/*
 * Holds one comment: nickname and face, content, comment_time, and a list of comment_img strings.
 */
package com.ralnetix.lc.smartcommunity.entity;

import java.util.List;

public class CommentList {
    private String nickname;
    private String face;
    private String content;
    private String comment_time;
    /**
     * Nothing here initialises this list, so it can be null as well as empty.
     */
    private List<String> comment_img;

    public String getNickname() {
        return nickname;
    }

    public String getFace() {
        return face;
    }

    public String getContent() {
        return content;
    }

    public String getComment_time() {
        return comment_time;
    }

    public List<String> getComment_img() {
        return comment_img;
    }
}

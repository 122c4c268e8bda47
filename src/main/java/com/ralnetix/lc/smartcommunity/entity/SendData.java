/*
 * Wraps one PeiSongDetail together with its own is_faburen String; the wrapper's flag and the
 * detail's flag are stored independently.
 */
package com.ralnetix.lc.smartcommunity.entity;

public class SendData {
    private String is_faburen;

    public String getIs_faburen() {
        return is_faburen;
    }

    public void setIs_faburen(String is_faburen) {
        this.is_faburen = is_faburen;
    }

    public PeiSongDetail getPeisong() {
        return peisong;
    }

    public void setPeisong(PeiSongDetail peisong) {
        this.peisong = peisong;
    }

    private PeiSongDetail peisong;
}

/*
 * Formats a millisecond timestamp as a date string in the default time zone, and both methods
 * return the same text. Each call builds its own SimpleDateFormat, which is not thread-safe, so no
 * formatter is shared.
 */
package com.ralnetix.lc.smartcommunity.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GetTimeUtil {

    /**
     * 毫秒时间戳转为 yyyy-MM-dd，与 getYMDTimeLong 同一格式，供时间滚轮定位
     */
    public static String getYMDTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    public static String getYMDTimeLong(long time) {
        return getYMDTime(time);
    }
}

/*
 * Holds display tables for date and time pickers: weekday names in Calendar order, plus
 * zero-padded hour and minute strings built once when the class loads.
 */
package com.ralnetix.lc.smartcommunity.network;

public class NetWorkUrl {

    /**
     * 下标与 Calendar.DAY_OF_WEEK - 1 对应，周日在前
     */
    public static final String[] week_str = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * "00"-"23"，下标即小时，与 SimpleDateFormat("HH") 的输出对应
     */
    public static final String[] xiaoshi_start = twoDigits(24);

    /**
     * "00"-"59"，下标即分钟，与 SimpleDateFormat("mm") 的输出对应
     */
    public static final String[] fenzhong_start = twoDigits(60);

    /**
     * Produces the strings "00" up to count - 1 with two-digit padding; for example, a count of 24
     * gives "00" through "23".
     */
    private static String[] twoDigits(int count) {
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            values[i] = String.format("%02d", i);
        }
        return values;
    }
}

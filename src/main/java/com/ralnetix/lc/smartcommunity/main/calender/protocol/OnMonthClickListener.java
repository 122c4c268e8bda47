/*
 * Callback that receives a Date when a month is clicked.
 */
package com.ralnetix.lc.smartcommunity.main.calender.protocol;

import java.util.Date;

public interface OnMonthClickListener {
    void onMonthClick(Date calendar);
}

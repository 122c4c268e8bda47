/*
 * Callback for calendar picks, with one method for a single date and another for a begin and end
 * pair.
 */
package com.ralnetix.lc.smartcommunity.main.calender.protocol;

import android.support.annotation.NonNull;

import java.util.Date;

public interface OnCalendarSelectListener {
    void onCalendarSingleSelect(@NonNull Date date);
    void onCalendarBothSelect(@NonNull Date beginDate, @NonNull Date endDate);
}

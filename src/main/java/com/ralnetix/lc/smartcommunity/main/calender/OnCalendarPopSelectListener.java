/*
 * Callback that receives a chosen start date and end date as non-null strings.
 */
package com.ralnetix.lc.smartcommunity.main.calender;

import android.support.annotation.NonNull;

public interface OnCalendarPopSelectListener {
    void onSelect(@NonNull String StartDate, @NonNull String EndDate);
}

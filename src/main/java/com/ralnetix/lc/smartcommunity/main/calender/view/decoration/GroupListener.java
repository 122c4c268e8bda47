/*
 * Callback that maps a list position to its group name string.
 */
package com.ralnetix.lc.smartcommunity.main.calender.view.decoration;

public interface GroupListener {
    String getGroupName(int position);
}

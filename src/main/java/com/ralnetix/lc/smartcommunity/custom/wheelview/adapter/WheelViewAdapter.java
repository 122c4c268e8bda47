/*
 * Contract a wheel view uses to get item views by index, an empty item view and the item count,
 * and to register or unregister DataSetObserver listeners for data changes.
 */
package com.ralnetix.lc.smartcommunity.custom.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    View getItem(int index, View convertView, ViewGroup parent);
    int getItemsCount();
    View getEmptyItem(View convertView, ViewGroup parent);
    void registerDataSetObserver(DataSetObserver observer);
    void unregisterDataSetObserver(DataSetObserver observer);
}

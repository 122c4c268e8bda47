/*
 * Supplies wheel rows from an array: each row is a centred single-line TextView whose text comes
 * from getItemText, and every style change notifies registered observers through a shared
 * DataSetObservable so the wheel can redraw. getItem builds the row through getEmptyItem and then
 * fills in the text. Subclasses that pass a null array must override both getItemText and
 * getItemsCount.
 */
package com.ralnetix.lc.smartcommunity.custom.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    protected final Context context;
    /**
     * Protected so subclasses such as NumericWheelAdapter can fire notifyChanged for their own
     * settings.
     */
    protected final DataSetObservable observable = new DataSetObservable();
    private final T[] items;
    /**
     * Passed to TextView.setTextSize(float), which reads it as scaled pixels (sp).
     */
    private int textSize = 24;
    private int textColor = 0xFF585858;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        observable.notifyChanged();
    }

    /**
     * Takes a color resource id, not a color value, and resolves it once here.
     */
    public void setTextColor(int colorRes) {
        textColor = ContextCompat.getColor(context, colorRes);
        observable.notifyChanged();
    }

    protected CharSequence getItemText(int index) {
        // String.valueOf turns a null element into the text "null" rather than throwing.
        return String.valueOf(items[index]);
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        TextView tv = getEmptyItem(convertView, parent);
        tv.setText(getItemText(index));
        return tv;
    }

    @Override
    public TextView getEmptyItem(View convertView, ViewGroup parent) {
        // Reuses convertView only when it is a TextView; any other view is replaced by a new one.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 8 dp in pixels: at density 2.0 that is 16 px, truncated by the int cast.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(0, padding, 0, padding);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine();
        tv.setTextSize(textSize);
        tv.setTextColor(textColor);
        // Clears text left on a recycled view, since getEmptyItem can be called on its own.
        tv.setText("");
        return tv;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}

/*
 * Shows a run of consecutive integers on the wheel without an array, computing each row's text
 * from its index plus an optional label suffix.
 */
package com.ralnetix.lc.smartcommunity.custom.wheelview.adapter;

import android.content.Context;

public class NumericWheelAdapter extends ArrayWheelAdapter<Integer> {

    private final int minValue;
    private final int maxValue;
    private String label = "";

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        // Passes no array, so getItemText and getItemsCount are both overridden below.
        super(context, null);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public void setLabel(String label) {
        this.label = label;
        observable.notifyChanged();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // With minValue 1 and label "h", index 3 yields "4h".
        return (minValue + index) + label;
    }

    @Override
    public int getItemsCount() {
        // Inclusive range: 1 to 12 gives 12 rows.
        return maxValue - minValue + 1;
    }
}

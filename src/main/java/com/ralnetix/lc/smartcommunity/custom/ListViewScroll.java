/*
 * ListView that measures the full height of all its rows, for use inside a scrolling parent. An
 * AT_MOST spec with Integer.MAX_VALUE >> 2 lets it grow to fit every row, and the shift keeps the
 * size within the bits a MeasureSpec has for it.
 */
package com.ralnetix.lc.smartcommunity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewScroll extends ListView {

    public ListViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

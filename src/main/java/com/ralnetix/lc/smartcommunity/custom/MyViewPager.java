/*
 * ViewPager that neither intercepts nor consumes touches, so swipes do not change pages and events
 * go on to its children; pages change only through code such as setCurrentItem.
 */
package com.ralnetix.lc.smartcommunity.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}

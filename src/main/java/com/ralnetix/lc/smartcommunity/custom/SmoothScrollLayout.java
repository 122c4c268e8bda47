/*
 * Vertical text ticker built on ViewFlipper. Each string becomes a single-line TextView, and every
 * 3 s the current line slides up and out over 500 ms while the next slides in from below.
 */
package com.ralnetix.lc.smartcommunity.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class SmoothScrollLayout extends ViewFlipper {

    private List<String> data;

    public SmoothScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // The incoming line moves from one parent height below into place; the outgoing line moves
        // from its place to one height above.
        setInAnimation(slide(1, 0));
        setOutAnimation(slide(0, -1));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setData(List<String> list) {
        // Null is ignored. A list equal element by element to the last one leaves the views and
        // the flipping untouched, so the cycle does not restart.
        if (list == null || list.equals(data)) {
            return;
        }
        // A copy is kept so later changes to the caller's list do not affect the comparison.
        data = new ArrayList<>(list);
        stopFlipping();
        removeAllViews();
        for (String line : list) {
            TextView tv = new TextView(getContext());
            tv.setText(line);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(13);
            tv.setTextColor(0xFF666666);
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // An empty list or a single line is not flipped.
        if (list.size() > 1) {
            startFlipping();
        }
    }
}

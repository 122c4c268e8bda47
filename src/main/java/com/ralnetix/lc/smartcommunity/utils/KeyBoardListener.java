/*
 * After init() attaches a layout listener to the activity's content view, every layout pass checks
 * the visible window height. When that height has changed, it shrinks the content to end at the
 * visible bottom or restores it to fill its parent.
 */
package com.ralnetix.lc.smartcommunity.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏（透明状态栏）时 adjustResize 无效：软键盘弹出后手动把内容高度缩到键盘上方
 */
public class KeyBoardListener {

    private final Activity activity;
    private View content;
    private int usableHeightPrevious;

    private KeyBoardListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds a new listener on each call; nothing is shared between instances.
     */
    public static KeyBoardListener getInstance(Activity activity) {
        return new KeyBoardListener(activity);
    }

    public void init() {
        FrameLayout frame = (FrameLayout) activity.findViewById(android.R.id.content);
        // Call after setContentView. With no content child, nothing is attached.
        if (frame == null || frame.getChildCount() == 0) {
            return;
        }
        content = frame.getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect r = new Rect();
        content.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom - r.top;
        // Skips layouts whose visible height is unchanged. This also ends the extra layout pass
        // that requestLayout below causes.
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        usableHeightPrevious = usableHeight;
        int fullHeight = content.getRootView().getHeight();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // A hidden part larger than a quarter of the root counts as an open keyboard. For example,
        // with a root of 1920 and a visible frame of 0 to 1100, 820 is hidden, which is more than
        // 480, so content at screen y 75 gets height 1025.
        if (fullHeight - usableHeight > fullHeight / 4) {
            int[] location = new int[2];
            content.getLocationOnScreen(location);
            params.height = r.bottom - location[1];
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        content.requestLayout();
    }
}

// Stand-in for SmartRefreshLayout 1.x: a vertical layout around its content from XML. Pulling down
// at the top calls the refresh listener; pulling up at the bottom calls the load-more listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public boolean autoRefresh() {
        if (!enableRefresh || refreshListener == null) {
            return false;
        }
        // Calls the listener at once; SmartRefreshLayout first plays its header's refresh
        // animation.
        refreshListener.onRefresh(this);
        return true;
    }

    /**
     * Nothing to close, since no header is shown here; the library collapses its refresh header.
     */
    @Override
    public RefreshLayout finishRefresh() {
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // A release more than 64 dp from where the press began, with no child able to scroll
            // further that way, counts as a pull down or up; the library instead follows its
            // header or footer as it is dragged.
            float dy = ev.getY() - downY;
            float pull = 64 * getResources().getDisplayMetrics().density;
            if (dy > pull && !contentCanScroll(-1)) {
                autoRefresh();
            } else if (-dy > pull && enableLoadmore && loadmoreListener != null && !contentCanScroll(1)) {
                loadmoreListener.onLoadmore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean contentCanScroll(int direction) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }
}

// Stand-in for XRecyclerView: a RecyclerView whose pull down at the top calls onRefresh and whose
// scroll to the last row calls onLoadMore. The arrow and progress styles are not drawn.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {

    private LoadingListener mLoadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean loadingData;
    private float downY;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setArrowImageView(int resId) {
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void refresh() {
        if (pullRefreshEnabled && mLoadingListener != null) {
            mLoadingListener.onRefresh();
        }
    }

    /**
     * Does nothing, since no refresh header is shown here; in XRecyclerView it collapses the
     * refresh header.
     */
    public void refreshComplete() {
    }

    public void loadMoreComplete() {
        loadingData = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A release more than 64 dp below where the press began, with the list unable to scroll
        // further up, counts as a pull; XRecyclerView instead goes by how far its refresh header
        // is dragged open.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                && ev.getY() - downY > 64 * getResources().getDisplayMetrics().density
                && !canScrollVertically(-1)) {
            refresh();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager manager = getLayoutManager();
        if (state == SCROLL_STATE_IDLE && mLoadingListener != null && loadingMoreEnabled && !loadingData
                && manager instanceof LinearLayoutManager && manager.getChildCount() > 0
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= manager.getItemCount() - 1
                && manager.getItemCount() > manager.getChildCount()) {
            loadingData = true;
            mLoadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}

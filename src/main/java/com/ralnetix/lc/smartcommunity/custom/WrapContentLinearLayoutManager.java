/*
 * LinearLayoutManager that lays out rows as usual but catches an IndexOutOfBoundsException thrown
 * during layout and prints its stack trace instead of passing it on.
 */
package com.ralnetix.lc.smartcommunity.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 数据在布局过程中被替换时 RecyclerView 会抛 IndexOutOfBoundsException，这里吞掉以免崩溃
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Orientation and reverse order are passed straight to LinearLayoutManager.
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}

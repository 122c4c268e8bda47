/*
 * Binds FinishFragment's list and refresh-layout fields from the inflated source through required
 * lookups, which fail with the given field description if an id is absent; reset nulls both fields
 * so the fragment's callbacks can detect a destroyed view.
 */
package com.ralnetix.lc.smartcommunity.mine.normalorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class FinishFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FinishFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view_finish, "field 'listViewFinish'");
        target.listViewFinish = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.refresh_finish, "field 'refreshFinish'");
        target.refreshFinish = (SmartRefreshLayout) view;
    }

    public static void reset(FinishFragment target) {
        target.listViewFinish = null;
        target.refreshFinish = null;
    }
}

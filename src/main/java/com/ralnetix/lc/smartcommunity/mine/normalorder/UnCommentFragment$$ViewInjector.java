/*
 * Binds UnCommentFragment's recycler and refresh layout from the inflated source; each lookup is
 * required and names its field if missing, and reset sets both fields to null so later callbacks
 * see the view as gone.
 */
package com.ralnetix.lc.smartcommunity.mine.normalorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class UnCommentFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final UnCommentFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list_view_un_comment, "field 'listViewUnComment'");
        target.listViewUnComment = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.refresh_un_comment, "field 'refreshUnComment'");
        target.refreshUnComment = (SmartRefreshLayout) view;
    }

    public static void reset(UnCommentFragment target) {
        target.listViewUnComment = null;
        target.refreshUnComment = null;
    }
}

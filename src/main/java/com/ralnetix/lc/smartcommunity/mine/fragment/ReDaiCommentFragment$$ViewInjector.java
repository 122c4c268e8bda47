/*
 * Binds the list and pull-to-refresh views of ReDaiCommentFragment from an inflated layout, and
 * clears them again. inject must run before the fragment touches either field, and reset runs once
 * the view is torn down.
 */
package com.ralnetix.lc.smartcommunity.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class ReDaiCommentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.fragment.ReDaiCommentFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from source, so
    // both ids must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.recycler_re_dai_comment, "field 'recyclerReDaiComment'");
    target.recyclerReDaiComment = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_re_dai_comment, "field 'refreshReDaiComment'");
    target.refreshReDaiComment = (SmartRefreshLayout) view;
  }

  public static void reset(com.ralnetix.lc.smartcommunity.mine.fragment.ReDaiCommentFragment target) {
    target.recyclerReDaiComment = null;
    target.refreshReDaiComment = null;
  }
}

/*
 * Binds the two views that ReWanChengFragment uses. inject finds the list and the pull-to-refresh
 * layout in the inflated source by id and stores them, cast, in the fragment's fields. reset nulls
 * both fields, and the fragment's callbacks test for that.
 */
package com.ralnetix.lc.smartcommunity.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class ReWanChengFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.fragment.ReWanChengFragment target, Object source) {
    View view;
    // If this id is missing from the layout, ButterKnife's error names the field described here.
    view = finder.findRequiredView(source, R.id.recycler_re_wan, "field 'recyclerReWan'");
    target.recyclerReWan = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_re_wan, "field 'refreshReWan'");
    target.refreshReWan = (SmartRefreshLayout) view;
  }

  public static void reset(com.ralnetix.lc.smartcommunity.mine.fragment.ReWanChengFragment target) {
    target.recyclerReWan = null;
    target.refreshReWan = null;
  }
}

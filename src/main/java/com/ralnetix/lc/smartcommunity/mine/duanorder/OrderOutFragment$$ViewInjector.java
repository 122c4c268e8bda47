/*
 * Binds OrderOutFragment's two @InjectView fields to their views in the inflated layout and clears
 * them again.
 */
package com.ralnetix.lc.smartcommunity.mine.duanorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

// Generated code from Butter Knife. Do not modify!
public class OrderOutFragment$$ViewInjector {
  /**
   * Each id is looked up in source and cast to its field's type, and the quoted field name labels
   * the error if the view is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.duanorder.OrderOutFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_comment, "field 'recyclerComment'");
    target.recyclerComment = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_comment, "field 'refreshComment'");
    target.refreshComment = (SmartRefreshLayout) view;
  }

  /**
   * Nulls both fields, and OrderOutFragment's reply handler checks recyclerComment for null.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.mine.duanorder.OrderOutFragment target) {
    target.recyclerComment = null;
    target.refreshComment = null;
  }
}

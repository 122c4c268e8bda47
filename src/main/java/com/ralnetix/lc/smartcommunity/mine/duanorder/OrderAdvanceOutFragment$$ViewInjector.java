/*
 * Looks up OrderAdvanceOutFragment's list and refresh views by id in the given source, casts each
 * to its field type, and reset sets both back to null.
 */
package com.ralnetix.lc.smartcommunity.mine.duanorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class OrderAdvanceOutFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderAdvanceOutFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_order_advance, "field 'recyclerOrderAdvance'");
    target.recyclerOrderAdvance = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_order_advance, "field 'refreshOrderAdvance'");
    target.refreshOrderAdvance = (SmartRefreshLayout) view;
  }

  /**
   * The fragment's network callbacks test these fields for null after reset, and that is how they
   * skip work once the view is gone.
   */
  public static void reset(OrderAdvanceOutFragment target) {
    target.recyclerOrderAdvance = null;
    target.refreshOrderAdvance = null;
  }
}

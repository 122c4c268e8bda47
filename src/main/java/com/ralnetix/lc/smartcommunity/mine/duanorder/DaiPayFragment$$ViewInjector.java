/*
 * Looks up DaiPayFragment's list and refresh views by id in the given source, casts each to its
 * field type, and reset sets both fields back to null.
 */
package com.ralnetix.lc.smartcommunity.mine.duanorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class DaiPayFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DaiPayFragment target, Object source) {
    View view;
    // findRequiredView throws if the id is absent and names the quoted field in its message, so a
    // layout without this view fails when the views are bound.
    view = finder.findRequiredView(source, R.id.recycler_order_dai_pay, "field 'recyclerOrderDaiPay'");
    target.recyclerOrderDaiPay = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_order_dai_pay, "field 'refreshOrderDaiPay'");
    target.refreshOrderDaiPay = (SmartRefreshLayout) view;
  }

  public static void reset(DaiPayFragment target) {
    target.recyclerOrderDaiPay = null;
    target.refreshOrderDaiPay = null;
  }
}

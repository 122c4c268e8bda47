/*
 * Binds the fragment's list and refresh-layout fields to views found in a source, and sets both
 * fields back to null when the fragment's view is torn down.
 */
package com.ralnetix.lc.smartcommunity.main.fragment.requiredating;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class WeixiuFragment$$ViewInjector {
  /**
   * Each lookup is required, and the quoted text names the field in the error when the view is
   * missing; each cast assumes the layout's view types.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.fragment.requiredating.WeixiuFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_weixiu_list, "field 'recyclerWeixiuList'");
    target.recyclerWeixiuList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_shop_require_weixiu, "field 'refreshShopRequireWeixiu'");
    target.refreshShopRequireWeixiu = (SmartRefreshLayout) view;
  }

  /**
   * Afterwards both fields read null, which the fragment's reply callbacks test.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.main.fragment.requiredating.WeixiuFragment target) {
    target.recyclerWeixiuList = null;
    target.refreshShopRequireWeixiu = null;
  }
}

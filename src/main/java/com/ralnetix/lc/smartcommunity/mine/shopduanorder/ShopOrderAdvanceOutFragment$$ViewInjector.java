/*
 * Binds the fragment's recycler and refresh layout fields to views looked up by id in a source,
 * and can clear them again. inject must run before the fields are used, and reset leaves both
 * fields null.
 */
package com.ralnetix.lc.smartcommunity.mine.shopduanorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class ShopOrderAdvanceOutFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopOrderAdvanceOutFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_shop_advance, "field 'recyclerShopAdvance'");
    target.recyclerShopAdvance = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_shop_advance, "field 'refreshShopAdvance'");
    target.refreshShopAdvance = (SmartRefreshLayout) view;
  }

  /**
   * Nulling both fields lets request callbacks in the fragment that arrive late see that the view
   * is gone.
   */
  public static void reset(ShopOrderAdvanceOutFragment target) {
    target.recyclerShopAdvance = null;
    target.refreshShopAdvance = null;
  }
}

/*
 * Binds ShopOrderDaiInFragment's order RecyclerView and SmartRefreshLayout from the layout source
 * into its fields by id, and nulls both in reset. inject must run before the fragment uses either
 * view. A missing id fails the bind instead of leaving a field null.
 */
package com.ralnetix.lc.smartcommunity.mine.shopduanorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class ShopOrderDaiInFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.shopduanorder.ShopOrderDaiInFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_shop_dai_in, "field 'recyclerShopDaiIn'");
    target.recyclerShopDaiIn = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_shop_dai_in, "field 'refreshShopDaiIn'");
    target.refreshShopDaiIn = (SmartRefreshLayout) view;
  }

  /**
   * Nulling the fields is what lets the fragment's late network callbacks detect a torn-down view.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.mine.shopduanorder.ShopOrderDaiInFragment target) {
    target.recyclerShopDaiIn = null;
    target.refreshShopDaiIn = null;
  }
}

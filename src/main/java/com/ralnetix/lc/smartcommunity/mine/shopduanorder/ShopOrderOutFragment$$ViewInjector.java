/*
 * Looks up the recycler and refresh views by id in the given source and stores them in the
 * fragment's fields. reset sets both back to null so that later callbacks can tell the views are
 * gone.
 */
package com.ralnetix.lc.smartcommunity.mine.shopduanorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class ShopOrderOutFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopOrderOutFragment target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the error names the quoted field.
    view = finder.findRequiredView(source, R.id.recycler_shop_out, "field 'recyclerShopOut'");
    target.recyclerShopOut = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_shop_out, "field 'refreshShopOut'");
    target.refreshShopOut = (SmartRefreshLayout) view;
  }

  public static void reset(ShopOrderOutFragment target) {
    target.recyclerShopOut = null;
    target.refreshShopOut = null;
  }
}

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

public class ShopOrderInFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopOrderInFragment target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the error names the quoted field.
    view = finder.findRequiredView(source, R.id.recycler_shop_into, "field 'recyclerShopInto'");
    target.recyclerShopInto = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_shop_into, "field 'refreshShopInto'");
    target.refreshShopInto = (SmartRefreshLayout) view;
  }

  public static void reset(ShopOrderInFragment target) {
    target.recyclerShopInto = null;
    target.refreshShopInto = null;
  }
}

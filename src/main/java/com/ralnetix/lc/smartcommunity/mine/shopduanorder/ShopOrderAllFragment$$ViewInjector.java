/*
 * Binds the two views ShopOrderAllFragment uses, its order RecyclerView and its
 * SmartRefreshLayout, from a layout source into the fragment's fields by id, and clears them again
 * in reset.
 */
package com.ralnetix.lc.smartcommunity.mine.shopduanorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class ShopOrderAllFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.shopduanorder.ShopOrderAllFragment target, Object source) {
    View view;
    // findRequiredView fails the bind instead of returning null when the id is absent, so inject
    // must run before the fragment touches either field.
    view = finder.findRequiredView(source, R.id.recycler_shop_all, "field 'recyclerShopAll'");
    target.recyclerShopAll = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_shop_all, "field 'refreshShopAll'");
    target.refreshShopAll = (SmartRefreshLayout) view;
  }

  /**
   * Nulling both fields lets later network callbacks detect that the view has been torn down.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.mine.shopduanorder.ShopOrderAllFragment target) {
    target.recyclerShopAll = null;
    target.refreshShopAll = null;
  }
}

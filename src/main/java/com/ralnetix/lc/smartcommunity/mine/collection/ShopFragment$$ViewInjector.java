/*
 * Binds the RecyclerView with id list_view_shop from the given source into
 * ShopFragment.listViewShop through the ButterKnife finder, and reset sets that field back to null
 * so no stale view is kept.
 */
package com.ralnetix.lc.smartcommunity.mine.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class ShopFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view_shop, "field 'listViewShop'");
    target.listViewShop = (RecyclerView) view;
  }

  public static void reset(ShopFragment target) {
    target.listViewShop = null;
  }
}

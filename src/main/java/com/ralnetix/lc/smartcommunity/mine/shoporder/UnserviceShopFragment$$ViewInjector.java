/*
 * Binds the fragment's order RecyclerView and refresh layout from an inflated layout by id, where
 * a missing id makes the required lookup fail, and sets both fields back to null on reset.
 */
package com.ralnetix.lc.smartcommunity.mine.shoporder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class UnserviceShopFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.shoporder.UnserviceShopFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view_un_service_shop, "field 'listViewUnServiceShop'");
    target.listViewUnServiceShop = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_un_service_shop, "field 'refreshUnServiceShop'");
    target.refreshUnServiceShop = (SmartRefreshLayout) view;
  }

  /**
   * The fragment's callback tests the list field for null, so replies that arrive after this reset
   * are ignored instead of touching a destroyed view.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.mine.shoporder.UnserviceShopFragment target) {
    target.listViewUnServiceShop = null;
    target.refreshUnServiceShop = null;
  }
}

/*
 * Binds the fragment's RecyclerView and pull-to-refresh layout from an inflated layout by id,
 * where a missing id makes the required lookup fail, and clears both references when the view is
 * torn down.
 */
package com.ralnetix.lc.smartcommunity.mine.shoporder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class UnEnsureShopFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.shoporder.UnEnsureShopFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view_un_ensure_shop, "field 'listViewUnEnsureShop'");
    target.listViewUnEnsureShop = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_un_ensure_shop, "field 'refreshUnEnsureShop'");
    target.refreshUnEnsureShop = (SmartRefreshLayout) view;
  }

  /**
   * Clearing both fields lets the fragment's request callbacks skip stopping the refresh and
   * updating the list once the view is gone.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.mine.shoporder.UnEnsureShopFragment target) {
    target.listViewUnEnsureShop = null;
    target.refreshUnEnsureShop = null;
  }
}

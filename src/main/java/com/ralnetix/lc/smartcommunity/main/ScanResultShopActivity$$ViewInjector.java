/*
 * Binds ScanResultShopActivity's title bar, shop RecyclerView and not-verified layout by id,
 * casting each view to its field's type. reset sets those three fields back to null. Each lookup
 * requires its id to exist in the source.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class ScanResultShopActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ScanResultShopActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_shop, "field 'titleShop'");
    target.titleShop = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.recycler_shop, "field 'recyclerShop'");
    target.recyclerShop = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.layout_un_vertify, "field 'layoutUnVertify'");
    target.layoutUnVertify = (LinearLayout) view;
  }

  public static void reset(ScanResultShopActivity target) {
    target.titleShop = null;
    target.recyclerShop = null;
    target.layoutUnVertify = null;
  }
}

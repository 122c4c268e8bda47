/*
 * Binds the three views of the shop order screen into the activity's fields, and reset clears them
 * again. inject needs the activity's layout to be set already.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class ShopOrderActivity$$ViewInjector {
  /**
   * Looks up each id in source and casts it to the field's declared type. findRequiredView fails
   * with the quoted field name if an id is absent, so the layout must contain all three views.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.ShopOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_shop_order, "field 'titleShopOrder'");
    target.titleShopOrder = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.shop_order_tab_layout, "field 'shopOrderTabLayout'");
    target.shopOrderTabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.shop_order_view_pager, "field 'shopOrderViewPager'");
    target.shopOrderViewPager = (ViewPager) view;
  }

  public static void reset(com.ralnetix.lc.smartcommunity.mine.ShopOrderActivity target) {
    target.titleShopOrder = null;
    target.shopOrderTabLayout = null;
    target.shopOrderViewPager = null;
  }
}

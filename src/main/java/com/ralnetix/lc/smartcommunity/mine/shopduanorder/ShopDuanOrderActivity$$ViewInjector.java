/*
 * Binds the activity's title bar, tab strip and pager from the source by id, casting each to its
 * widget type, and reset nulls all three fields.
 */
package com.ralnetix.lc.smartcommunity.mine.shopduanorder;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class ShopDuanOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopDuanOrderActivity target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails during inject, and the
    // error names the quoted field.
    view = finder.findRequiredView(source, R.id.title_shop_duan_order, "field 'titleShopDuanOrder'");
    target.titleShopDuanOrder = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.shop_duan_order_tab_layout, "field 'shopDuanOrderTabLayout'");
    target.shopDuanOrderTabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.shop_duan_order_view_pager, "field 'shopDuanOrderViewPager'");
    target.shopDuanOrderViewPager = (ViewPager) view;
  }

  public static void reset(ShopDuanOrderActivity target) {
    target.titleShopDuanOrder = null;
    target.shopDuanOrderTabLayout = null;
    target.shopDuanOrderViewPager = null;
  }
}

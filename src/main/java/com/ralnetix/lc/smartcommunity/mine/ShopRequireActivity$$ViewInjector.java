/*
 * Binds the shop requirement screen's title bar, tab strip and pager into the activity, and reset
 * sets them back to null. inject expects the activity's layout to be set already.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class ShopRequireActivity$$ViewInjector {
  /**
   * Each lookup fails with the quoted field name if its id is not in the layout. The view found is
   * cast to the field's declared type.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.ShopRequireActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_shop_register, "field 'titleShopRegister'");
    target.titleShopRegister = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.require_shop_tab_layout, "field 'requireShopTabLayout'");
    target.requireShopTabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.require_shop_view_pager, "field 'requireShopViewPager'");
    target.requireShopViewPager = (ViewPager) view;
  }

  public static void reset(com.ralnetix.lc.smartcommunity.mine.ShopRequireActivity target) {
    target.titleShopRegister = null;
    target.requireShopTabLayout = null;
    target.requireShopViewPager = null;
  }
}

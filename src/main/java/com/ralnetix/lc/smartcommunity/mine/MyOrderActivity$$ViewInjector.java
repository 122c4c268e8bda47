/*
 * Binds MyOrderActivity's title bar, tab layout and view pager from its layout by id, and reset
 * clears the same three fields to null.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class MyOrderActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field name when an id is absent, so the casts never run
   * on a missing view.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.MyOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_my_register_order, "field 'titleMyRegisterOrder'");
    target.titleMyRegisterOrder = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.my_order_tab_layout, "field 'myOrderTabLayout'");
    target.myOrderTabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.my_order_view_pager, "field 'myOrderViewPager'");
    target.myOrderViewPager = (ViewPager) view;
  }

  public static void reset(com.ralnetix.lc.smartcommunity.mine.MyOrderActivity target) {
    target.titleMyRegisterOrder = null;
    target.myOrderTabLayout = null;
    target.myOrderViewPager = null;
  }
}

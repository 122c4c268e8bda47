/*
 * Looks up DuanOderActivity's tab strip, pager and title bar by id in the given source, casts each
 * to its field type, and reset sets all three fields back to null.
 */
package com.ralnetix.lc.smartcommunity.mine.duanorder;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class DuanOderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DuanOderActivity target, Object source) {
    View view;
    // Each lookup throws if its id is absent, so all three views must exist in the layout the
    // activity sets.
    view = finder.findRequiredView(source, R.id.order_tab_layout, "field 'orderTabLayout'");
    target.orderTabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.duan_order_view_pager, "field 'duanOrderViewPager'");
    target.duanOrderViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.title_duan_order, "field 'titleDuanOrder'");
    target.titleDuanOrder = (CommonTitleBar) view;
  }

  public static void reset(DuanOderActivity target) {
    target.orderTabLayout = null;
    target.duanOrderViewPager = null;
    target.titleDuanOrder = null;
  }
}

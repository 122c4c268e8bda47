/*
 * Binds OrderFragment's tab bar and pager by id, failing inside inject if either view is missing
 * or of another widget type. reset clears both fields once the fragment's view is destroyed.
 */
package com.ralnetix.lc.smartcommunity.main.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class OrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.fragment.OrderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_tab_layout, "field 'orderTabLayout'");
    target.orderTabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.order_view_pager, "field 'orderViewPager'");
    target.orderViewPager = (ViewPager) view;
  }

  /**
   * Only the field references are dropped; the views and their adapter are not touched.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.main.fragment.OrderFragment target) {
    target.orderTabLayout = null;
    target.orderViewPager = null;
  }
}

/*
 * Binds MyRequireActivity's title bar, TabLayout and ViewPager by id, casting each to its
 * title-bar or support-library type, and reset nulls the same three fields.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class MyRequireActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.MyRequireActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_require_dating, "field 'titleRequireDating'");
    target.titleRequireDating = (com.wuhenzhizao.titlebar.widget.CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.require_dating_tab_layout, "field 'requireDatingTabLayout'");
    // TabLayout comes from the design support library and the pager from support v4, matching the
    // types MyRequireActivity pairs through setupWithViewPager.
    target.requireDatingTabLayout = (android.support.design.widget.TabLayout) view;
    view = finder.findRequiredView(source, R.id.require_dating_view_pager, "field 'requireDatingViewPager'");
    target.requireDatingViewPager = (android.support.v4.view.ViewPager) view;
  }

  public static void reset(com.ralnetix.lc.smartcommunity.main.MyRequireActivity target) {
    target.titleRequireDating = null;
    target.requireDatingTabLayout = null;
    target.requireDatingViewPager = null;
  }
}

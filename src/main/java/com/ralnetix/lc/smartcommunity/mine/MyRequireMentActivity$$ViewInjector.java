/*
 * Binds the three views of MyRequireMentActivity's layout to its fields and clears them again:
 * inject looks up each id through the finder and casts the result to the field's type, and reset
 * sets the same fields back to null.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class MyRequireMentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.MyRequireMentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_my_register, "field 'titleMyRegister'");
    target.titleMyRegister = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.require_tab_layout, "field 'requireTabLayout'");
    target.requireTabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.require_view_pager, "field 'requireViewPager'");
    target.requireViewPager = (ViewPager) view;
  }

  /**
   * Nulls exactly the fields that inject sets, so a binding added to one method must be added to
   * the other.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.mine.MyRequireMentActivity target) {
    target.titleMyRegister = null;
    target.requireTabLayout = null;
    target.requireViewPager = null;
  }
}

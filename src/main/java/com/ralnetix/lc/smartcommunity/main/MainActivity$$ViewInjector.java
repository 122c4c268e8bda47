/*
 * Binds MainActivity's pager, three tab buttons and their RadioGroup to the views in source by id,
 * and reset nulls the same five fields. The pager is cast to the app's MyViewPager, so the layout
 * must use that class for viewpager_main.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_main, "field 'viewpagerMain'");
    target.viewpagerMain = (com.ralnetix.lc.smartcommunity.custom.MyViewPager) view;
    view = finder.findRequiredView(source, R.id.main_tab_main, "field 'mainTabMain'");
    target.mainTabMain = (android.widget.RadioButton) view;
    view = finder.findRequiredView(source, R.id.main_tab_luntan, "field 'mainTabLuntan'");
    target.mainTabLuntan = (android.widget.RadioButton) view;
    view = finder.findRequiredView(source, R.id.main_tab_mine, "field 'mainTabMine'");
    target.mainTabMine = (android.widget.RadioButton) view;
    view = finder.findRequiredView(source, R.id.main_tab_group, "field 'mainTabGroup'");
    // This RadioGroup is the one MainActivity registers as the source of its checked-change
    // events.
    target.mainTabGroup = (android.widget.RadioGroup) view;
  }

  /**
   * After reset the activity holds no view references, so any use of these fields before another
   * inject meets null.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.main.MainActivity target) {
    target.viewpagerMain = null;
    target.mainTabMain = null;
    target.mainTabLuntan = null;
    target.mainTabMine = null;
    target.mainTabGroup = null;
  }
}

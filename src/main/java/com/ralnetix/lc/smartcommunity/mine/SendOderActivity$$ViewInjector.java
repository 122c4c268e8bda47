/*
 * Attaches SendOderActivity's title bar, tab layout and view pager to its fields, and reset nulls
 * those three fields again.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class SendOderActivity$$ViewInjector {
  /**
   * Each lookup is required, so the layout set in onCreate must contain all three ids before
   * ButterKnife.inject runs.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.SendOderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_send_order, "field 'titleSendOrder'");
    target.titleSendOrder = (com.wuhenzhizao.titlebar.widget.CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.send_order_tab_layout, "field 'sendOrderTabLayout'");
    target.sendOrderTabLayout = (android.support.design.widget.TabLayout) view;
    view = finder.findRequiredView(source, R.id.send_order_view_pager, "field 'sendOrderViewPager'");
    target.sendOrderViewPager = (android.support.v4.view.ViewPager) view;
  }

  /**
   * Clears the three references. The adapter and the tab setup done by the activity are left
   * unchanged.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.mine.SendOderActivity target) {
    target.titleSendOrder = null;
    target.sendOrderTabLayout = null;
    target.sendOrderViewPager = null;
  }
}

/*
 * Binds MySendActivity's title bar, tab layout, view pager and btnAddSendServe to its fields. A
 * click on btnAddSendServe calls the target's no-argument onViewClicked, so the clicked view is
 * not passed on. reset sets the four fields back to null but leaves the click listener on the
 * button.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class MySendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.MySendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_my_send, "field 'titleMySend'");
    target.titleMySend = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.my_send_tab_layout, "field 'mySendTabLayout'");
    target.mySendTabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.my_send_view_pager, "field 'mySendViewPager'");
    target.mySendViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.btn_add_send_serve, "field 'btnAddSendServe' and method 'onViewClicked'");
    target.btnAddSendServe = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The listener holds target directly, so it keeps calling onViewClicked on this instance
          // for as long as the button keeps the listener.
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.ralnetix.lc.smartcommunity.mine.MySendActivity target) {
    target.titleMySend = null;
    target.mySendTabLayout = null;
    target.mySendViewPager = null;
    target.btnAddSendServe = null;
  }
}

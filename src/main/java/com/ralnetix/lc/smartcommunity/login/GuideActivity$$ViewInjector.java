/*
 * Binds the guide screen's pager and start button to the activity's fields by id, and sends
 * start-button clicks to onViewClicked, which takes no argument. reset clears both fields.
 */
package com.ralnetix.lc.smartcommunity.login;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class GuideActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.login.GuideActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_view_pager, "field 'guideViewPager'");
    target.guideViewPager = (ViewPager) view;
    // The description names both the field and the click method, so a missing id reports which
    // binding failed.
    view = finder.findRequiredView(source, R.id.guide_btn_start, "field 'guideBtnStart' and method 'onViewClicked'");
    target.guideBtnStart = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.ralnetix.lc.smartcommunity.login.GuideActivity target) {
    target.guideViewPager = null;
    target.guideBtnStart = null;
  }
}

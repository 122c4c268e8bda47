/*
 * Attaches ServeConditionActivity's title bar and WebView to its fields, and reset nulls both
 * fields.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class ServeConditionActivity$$ViewInjector {
  /**
   * Both lookups are required, so the layout must contain both ids when the activity calls
   * ButterKnife.inject.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.ServeConditionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_serve_condition, "field 'titleServeCondition'");
    target.titleServeCondition = (com.wuhenzhizao.titlebar.widget.CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.web_view_serve_condition, "field 'webViewServeCondition'");
    target.webViewServeCondition = (android.webkit.WebView) view;
  }

  /**
   * Clears the two view references. The page already loaded in the WebView is not touched.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.mine.ServeConditionActivity target) {
    target.titleServeCondition = null;
    target.webViewServeCondition = null;
  }
}

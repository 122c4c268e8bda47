/*
 * Binds UserGuideActivity's title bar and WebView to its fields, and reset nulls both. No
 * listeners are attached, so target need not be final.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class UserGuideActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, UserGuideActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_support, "field 'titleSupport'");
    target.titleSupport = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.web_view_user_guide, "field 'webViewUserGuide'");
    target.webViewUserGuide = (WebView) view;
  }

  public static void reset(UserGuideActivity target) {
    target.titleSupport = null;
    target.webViewUserGuide = null;
  }
}

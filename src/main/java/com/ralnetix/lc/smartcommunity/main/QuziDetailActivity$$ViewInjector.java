/*
 * Binds the web view with id web_view_detail to QuziDetailActivity.webViewDetail, casting it to
 * WebView; reset sets that single field back to null.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class QuziDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.QuziDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view_detail, "field 'webViewDetail'");
    target.webViewDetail = (WebView) view;
  }

  public static void reset(com.ralnetix.lc.smartcommunity.main.QuziDetailActivity target) {
    target.webViewDetail = null;
  }
}

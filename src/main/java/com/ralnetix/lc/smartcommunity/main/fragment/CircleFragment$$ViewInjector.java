/*
 * Binds CircleFragment's list WebView from the inflated fragment view and nulls it on reset, which
 * onDestroyView triggers.
 */
package com.ralnetix.lc.smartcommunity.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class CircleFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final CircleFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view_quanzi, "field 'webViewQuanzi'");
    target.webViewQuanzi = (android.webkit.WebView) view;
  }

  public static void reset(CircleFragment target) {
    target.webViewQuanzi = null;
  }
}

/*
 * Binds WaterElecFeeActivity's title bar and its web view. inject finds each required view by id,
 * casts it and stores it in the activity's field. reset sets both fields to null again.
 */
package com.ralnetix.lc.smartcommunity.main.thirdPublic;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class WaterElecFeeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.thirdPublic.WaterElecFeeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_public, "field 'titlePublic'");
    target.titlePublic = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.web_view_hua, "field 'webViewHua'");
    target.webViewHua = (WebView) view;
  }

  public static void reset(com.ralnetix.lc.smartcommunity.main.thirdPublic.WaterElecFeeActivity target) {
    target.titlePublic = null;
    target.webViewHua = null;
  }
}

/*
 * Binds the banner-detail screen's back image, title text and web view from a source onto an
 * activity's fields, and routes taps on the back image to the activity's onViewClicked; reset
 * drops the same three references.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class BinnnerDetailActivity$$ViewInjector {
  /**
   * The target is final because the anonymous click listener captures it; findRequiredView fails
   * with the quoted description if an id is missing from the source, so every id must exist in the
   * inflated layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.BinnnerDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_banner_detail_back, "field 'ivBannerDetailBack' and method 'onViewClicked'");
    target.ivBannerDetailBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_binner_detail, "field 'tvBinnerDetail'");
    target.tvBinnerDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.web_view_binnerDetail, "field 'webViewBinnerDetail'");
    target.webViewBinnerDetail = (WebView) view;
  }

  public static void reset(com.ralnetix.lc.smartcommunity.main.BinnnerDetailActivity target) {
    target.ivBannerDetailBack = null;
    target.tvBinnerDetail = null;
    target.webViewBinnerDetail = null;
  }
}

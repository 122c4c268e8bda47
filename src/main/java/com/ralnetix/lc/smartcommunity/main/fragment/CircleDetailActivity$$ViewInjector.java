/*
 * Binds CircleDetailActivity's web view, back image and title text view from a source view, wires
 * a click on the back image to onViewClicked, and nulls those three fields again on reset.
 */
package com.ralnetix.lc.smartcommunity.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class CircleDetailActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final CircleDetailActivity target, Object source) {
    View view;
    // The description string names the field (and method) this view serves, for the error reported
    // when the id is absent; the found view is then cast to the field's type.
    view = finder.findRequiredView(source, R.id.web_circle_detail, "field 'webCircleDetail'");
    target.webCircleDetail = (android.webkit.WebView) view;
    view = finder.findRequiredView(source, R.id.tv_circle_back, "field 'tvCircleBack' and method 'onViewClicked'");
    target.tvCircleBack = (android.widget.ImageView) view;
    view.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(
          android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.edt_search_content, "field 'edtSearchContent'");
    target.edtSearchContent = (android.widget.TextView) view;
  }

  /**
   * Drops the activity's references to its bound views.
   */
  public static void reset(CircleDetailActivity target) {
    target.webCircleDetail = null;
    target.tvCircleBack = null;
    target.edtSearchContent = null;
  }
}

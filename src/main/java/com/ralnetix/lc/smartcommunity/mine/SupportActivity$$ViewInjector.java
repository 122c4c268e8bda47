/*
 * Binds SupportActivity's title bar and three row layouts to its fields and routes clicks on the
 * rows to the activity. inject looks up each view by id, stores it on target and, for each of the
 * three rows, attaches a listener that forwards the clicked view to onViewClicked; reset nulls the
 * four fields.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class SupportActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final SupportActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_support, "field 'titleSupport'");
    target.titleSupport = (CommonTitleBar) view;
    // The description names both the field and the handler so a lookup failure message points at
    // both.
    view = finder.findRequiredView(source, R.id.layout_service_condition, "field 'layoutServiceCondition' and method 'onViewClicked'");
    target.layoutServiceCondition = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // The clicked view is passed through unchanged, so onViewClicked can tell the rows apart
          // by getId().
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_about_us, "field 'layoutAboutUs' and method 'onViewClicked'");
    target.layoutAboutUs = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_user_guide, "field 'layoutUserGuide' and method 'onViewClicked'");
    target.layoutUserGuide = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; listeners set by inject stay attached to the views.
   */
  public static void reset(SupportActivity target) {
    target.titleSupport = null;
    target.layoutServiceCondition = null;
    target.layoutAboutUs = null;
    target.layoutUserGuide = null;
  }
}

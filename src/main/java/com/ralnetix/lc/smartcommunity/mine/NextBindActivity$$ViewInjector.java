/*
 * Attaches NextBindActivity's views to its fields and sends clicks on its two buttons to the same
 * onViewClicked(View). reset nulls all six fields again.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class NextBindActivity$$ViewInjector {
  /**
   * Runs after the activity's layout is set. Each lookup is required, so a missing id fails at
   * inject time and the message names the field it was meant for.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.NextBindActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bind_phone_next, "field 'titleBindPhoneNext'");
    target.titleBindPhoneNext = (com.wuhenzhizao.titlebar.widget.CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.edt_bind_phone, "field 'edtBindPhone'");
    target.edtBindPhone = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.viewOne = view;
    view = finder.findRequiredView(source, R.id.edt_bind_code_next, "field 'edtBindCodeNext'");
    target.edtBindCodeNext = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.btn_bind_code_next, "field 'btnBindCodeNext' and method 'onViewClicked'");
    target.btnBindCodeNext = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The clicked view is passed on so that onViewClicked can tell the two buttons apart by
          // id.
          target.onViewClicked(p0);
        }
      });
    // The second button reuses the same handler, so both listeners call one method. Only getId()
    // separates the request-code path from the finish path.
    view = finder.findRequiredView(source, R.id.btn_bind_finish, "field 'btnBindFinish' and method 'onViewClicked'");
    target.btnBindFinish = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the six view fields. The listeners stay on the button views.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.mine.NextBindActivity target) {
    target.titleBindPhoneNext = null;
    target.edtBindPhone = null;
    target.viewOne = null;
    target.edtBindCodeNext = null;
    target.btnBindCodeNext = null;
    target.btnBindFinish = null;
  }
}

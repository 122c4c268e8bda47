/*
 * Binds BindPhoneActivity's title bar, phone and code inputs, divider view and two buttons, and
 * routes both button clicks to onViewClicked with the clicked view. inject runs when the activity
 * calls ButterKnife.inject(this), and reset nulls the same six fields.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class BindPhoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.BindPhoneActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if an id is missing from the layout.
    view = finder.findRequiredView(source, R.id.title_bind_phone, "field 'titleBindPhone'");
    target.titleBindPhone = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.edt_bind_phone, "field 'edtBindPhone'");
    target.edtBindPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    // viewOne is kept as a plain View, so no cast is needed.
    target.viewOne = view;
    view = finder.findRequiredView(source, R.id.edt_bind_code, "field 'edtBindCode'");
    target.edtBindCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_bind_code, "field 'btnBindCode' and method 'onViewClicked'");
    target.btnBindCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The clicked view is passed on so onViewClicked can switch on its id. The next button's
          // listener below does the same.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_bind_next, "field 'btnBindNext' and method 'onViewClicked'");
    target.btnBindNext = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(com.ralnetix.lc.smartcommunity.mine.BindPhoneActivity target) {
    target.titleBindPhone = null;
    target.edtBindPhone = null;
    target.viewOne = null;
    target.edtBindCode = null;
    target.btnBindCode = null;
    target.btnBindNext = null;
  }
}

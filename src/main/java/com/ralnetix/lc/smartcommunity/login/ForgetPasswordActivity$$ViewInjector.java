/*
 * Binds the password-recovery screen's title bar, two text inputs and two buttons to the
 * activity's fields by view id, and sends clicks on both buttons to one handler. inject needs the
 * layout already set so the ids can be found, and reset drops every reference inject stored.
 */
package com.ralnetix.lc.smartcommunity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class ForgetPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.login.ForgetPasswordActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is not in the source. A
    // renamed or removed view therefore shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.title_forget_ps, "field 'titleForgetPs'");
    target.titleForgetPs = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.edt_forget_tel, "field 'edtForgetTel'");
    target.edtForgetTel = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_forget_ps_code, "field 'edtForgetPsCode'");
    target.edtForgetPsCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_forget_get_code, "field 'btnForgetGetCode' and method 'onViewClicked'");
    target.btnForgetGetCode = (Button) view;
    // Both buttons share onViewClicked and pass the clicked view along, so the handler tells them
    // apart by its id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears the same five fields that inject filled, so the activity stops holding its views once
   * this is called.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.login.ForgetPasswordActivity target) {
    target.titleForgetPs = null;
    target.edtForgetTel = null;
    target.edtForgetPsCode = null;
    target.btnForgetGetCode = null;
    target.btnNext = null;
  }
}

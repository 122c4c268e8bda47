/*
 * Binds the reset-password screen's title bar, two password fields and submit button to
 * ResetPasswordActivity's fields, and forwards clicks on the button to onViewClicked; reset clears
 * the same four fields.
 */
package com.ralnetix.lc.smartcommunity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class ResetPasswordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.login.ResetPasswordActivity target, Object source) {
    View view;
    // Each required lookup fails with the quoted description if the ID is absent from the views of
    // source.
    view = finder.findRequiredView(source, R.id.title_reset_ps, "field 'titleResetPs'");
    target.titleResetPs = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.edt_new_ps, "field 'edtNewPs'");
    target.edtNewPs = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_ensure_ps, "field 'edtEnsurePs'");
    target.edtEnsurePs = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_commit_ps, "field 'btnCommitPs' and method 'onViewClicked'");
    target.btnCommitPs = (Button) view;
    // The clicked view is dropped because onViewClicked takes no argument; the submit button is
    // its only caller here.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.ralnetix.lc.smartcommunity.login.ResetPasswordActivity target) {
    target.titleResetPs = null;
    target.edtNewPs = null;
    target.edtEnsurePs = null;
    target.btnCommitPs = null;
  }
}

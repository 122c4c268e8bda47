/*
 * Binds the views of RegisterActivity's layout to the activity's fields and wires its clickable
 * views to one shared handler. inject looks up each view by resource ID in source, casts it to the
 * field's type and stores it on target. For the four views that accept clicks it also installs a
 * listener that forwards the clicked view to target.onViewClicked, which tells them apart by ID.
 * reset clears the same fields, so inject must run after the layout is inflated, and reset only
 * once the views are no longer used.
 */
package com.ralnetix.lc.smartcommunity.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class RegisterActivity$$ViewInjector {
  /**
   * source is the object whose view tree is searched; RegisterActivity passes itself through
   * ButterKnife.inject(this). Every lookup is required, so a missing ID stops injection with an
   * error whose text is the quoted description. A view whose type differs from the field's type
   * fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.login.RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_login_title, "field 'tvLoginTitle'");
    target.tvLoginTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon'");
    target.ivUserIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.edt_register_username, "field 'edtRegisterUsername'");
    target.edtRegisterUsername = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_clear_register_username, "field 'ivClearRegisterUsername' and method 'onViewClicked'");
    target.ivClearRegisterUsername = (ImageView) view;
    // The listener passes the clicked view p0 on because onViewClicked switches on its ID; all
    // four listeners in this method call that same method.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_username, "field 'layoutUsername'");
    target.layoutUsername = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.edt_get_code, "field 'edtGetCode'");
    target.edtGetCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_getCode, "field 'layoutGetCode'");
    target.layoutGetCode = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_user_ps_again, "field 'ivUserPsAgain'");
    target.ivUserPsAgain = (ImageView) view;
    view = finder.findRequiredView(source, R.id.edt_register_password_again, "field 'edtRegisterPasswordAgain'");
    target.edtRegisterPasswordAgain = (EditText) view;
    view = finder.findRequiredView(source, R.id.layout_ps_again, "field 'layoutPsAgain'");
    target.layoutPsAgain = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_user_ps, "field 'ivUserPs'");
    target.ivUserPs = (ImageView) view;
    view = finder.findRequiredView(source, R.id.edt_register_password, "field 'edtRegisterPassword'");
    target.edtRegisterPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.layout_ps, "field 'layoutPs'");
    target.layoutPs = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.btn_register_registe, "field 'btnRegisterRegiste' and method 'onViewClicked'");
    target.btnRegisterRegiste = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.radio_xieyi, "field 'radioXieyi'");
    target.radioXieyi = (CheckBox) view;
    // Clicks are taken by the whole agreement row, not by the checkbox above it; the checkbox is
    // only stored here, and the activity tracks its state with a listener set in onCreate.
    view = finder.findRequiredView(source, R.id.layout_xieyi, "field 'layoutXieyi' and method 'onViewClicked'");
    target.layoutXieyi = (LinearLayout) view;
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
   * Sets every injected field to null so the activity holds no view references; the click
   * listeners stay attached to the views themselves.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.login.RegisterActivity target) {
    target.tvLoginTitle = null;
    target.ivUserIcon = null;
    target.edtRegisterUsername = null;
    target.ivClearRegisterUsername = null;
    target.layoutUsername = null;
    target.edtGetCode = null;
    target.btnGetCode = null;
    target.layoutGetCode = null;
    target.ivUserPsAgain = null;
    target.edtRegisterPasswordAgain = null;
    target.layoutPsAgain = null;
    target.ivUserPs = null;
    target.edtRegisterPassword = null;
    target.layoutPs = null;
    target.btnRegisterRegiste = null;
    target.radioXieyi = null;
    target.layoutXieyi = null;
  }
}

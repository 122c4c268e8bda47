/*
 * Binds the views of ApiWeiActivity's layout to its fields and wires up its commit button. It runs
 * when the activity calls ButterKnife.inject(this). inject looks up each id in the source, casts
 * the view to the field's type and stores it on the target. reset clears each of those fields
 * again. Both methods must stay in step with the annotated fields in the activity.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class ApiWeiActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.ApiWeiActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a layout missing
    // any of these ten views stops injection.
    view = finder.findRequiredView(source, R.id.title_api_wei, "field 'titleApiWei'");
    target.titleApiWei = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.edt_account, "field 'edtAccount'");
    target.edtAccount = (EditText) view;
    view = finder.findRequiredView(source, R.id.layout_car_name, "field 'layoutCarName'");
    target.layoutCarName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.edt_nick_name, "field 'edtNickName'");
    target.edtNickName = (EditText) view;
    view = finder.findRequiredView(source, R.id.layout_car_numner, "field 'layoutCarNumner'");
    target.layoutCarNumner = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.edt_type, "field 'edtType'");
    target.edtType = (EditText) view;
    view = finder.findRequiredView(source, R.id.layout_car_type, "field 'layoutCarType'");
    target.layoutCarType = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.edt_num, "field 'edtNum'");
    target.edtNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.layout_phone_number, "field 'layoutPhoneNumber'");
    target.layoutPhoneNumber = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_commit_api, "field 'btnCommitApi' and method 'onViewClicked'");
    target.btnCommitApi = (Button) view;
    // A click on the commit button goes straight to onViewClicked, which takes no arguments, so
    // the clicked view is not passed on.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Sets all ten injected fields back to null so the target no longer refers to the inflated
   * views.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.mine.ApiWeiActivity target) {
    target.titleApiWei = null;
    target.edtAccount = null;
    target.layoutCarName = null;
    target.edtNickName = null;
    target.layoutCarNumner = null;
    target.edtType = null;
    target.layoutCarType = null;
    target.edtNum = null;
    target.layoutPhoneNumber = null;
    target.btnCommitApi = null;
  }
}

/*
 * Attaches MyWeiZHiDetailActivity's layout views to its fields and routes the submit button's
 * click to the activity. inject looks up each id in source through the finder, casts the view to
 * the field's type and stores it. reset nulls the same thirteen fields.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class MyWeiZHiDetailActivity$$ViewInjector {
  /**
   * The activity calls this through ButterKnife.inject(this) after setContentView, so source must
   * already hold the inflated layout. Every lookup is required, so an id missing from the layout
   * fails here, and the quoted text names the field it was meant for.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.MyWeiZHiDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_wei_api_wei, "field 'titleWeiApiWei'");
    target.titleWeiApiWei = (com.wuhenzhizao.titlebar.widget.CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.edt_wei_account, "field 'edtWeiAccount'");
    target.edtWeiAccount = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.layout_car_name, "field 'layoutCarName'");
    target.layoutCarName = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line_card_name, "field 'lineCardName'");
    // The separator views keep the plain View type, so no cast is applied to them.
    target.lineCardName = view;
    view = finder.findRequiredView(source, R.id.edt_wei_nick_name, "field 'edtWeiNickName'");
    target.edtWeiNickName = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.layout_car_numner, "field 'layoutCarNumner'");
    target.layoutCarNumner = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line_card_number, "field 'lineCardNumber'");
    target.lineCardNumber = view;
    view = finder.findRequiredView(source, R.id.edt_wei_type, "field 'edtWeiType'");
    target.edtWeiType = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.layout_car_type, "field 'layoutCarType'");
    target.layoutCarType = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line_car_type, "field 'lineCarType'");
    target.lineCarType = view;
    view = finder.findRequiredView(source, R.id.edt_wei_num, "field 'edtWeiNum'");
    target.edtWeiNum = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.layout_phone_number, "field 'layoutPhoneNumber'");
    target.layoutPhoneNumber = (android.widget.LinearLayout) view;
    // The description names both the field and the click method because this one view fills both.
    view = finder.findRequiredView(source, R.id.btn_wei_commit_api, "field 'btnWeiCommitApi' and method 'onViewClicked'");
    target.btnWeiCommitApi = (android.widget.Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The clicked view is dropped because onViewClicked takes no argument and reads the form
          // fields itself.
          target.onViewClicked();
        }
      });
  }

  /**
   * Clears only the view references that inject stored; the click listener already set on the
   * button stays on that view.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.mine.MyWeiZHiDetailActivity target) {
    target.titleWeiApiWei = null;
    target.edtWeiAccount = null;
    target.layoutCarName = null;
    target.lineCardName = null;
    target.edtWeiNickName = null;
    target.layoutCarNumner = null;
    target.lineCardNumber = null;
    target.edtWeiType = null;
    target.layoutCarType = null;
    target.lineCarType = null;
    target.edtWeiNum = null;
    target.layoutPhoneNumber = null;
    target.btnWeiCommitApi = null;
  }
}

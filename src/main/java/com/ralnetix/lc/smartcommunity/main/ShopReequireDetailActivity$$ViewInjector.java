/*
 * Connects ShopReequireDetailActivity to its inflated layout. inject looks up each view by
 * resource id, casts it to the type of the matching field and stores it there, and makes taps on
 * the receive-order button call the activity's onViewClicked. reset sets the same 22 fields back
 * to null. ButterKnife.inject in the activity's onCreate reaches inject, so the layout must be set
 * before that call.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class ShopReequireDetailActivity$$ViewInjector {
  /**
   * findRequiredView fails the whole injection when an id is absent from source, and the quoted
   * text names the field and method in that error. One View local is reused for every lookup.
   */
  public static void inject(ButterKnife.Finder finder, final ShopReequireDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_xuqiu_content, "field 'tvXuqiuContent'");
    // Every cast has to agree with the field type declared in the activity. A layout element of an
    // unrelated class makes the cast throw ClassCastException.
    target.tvXuqiuContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_xuqiu_price, "field 'tvXuqiuPrice'");
    target.tvXuqiuPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_xuqiu_time, "field 'tvXuqiuTime'");
    target.tvXuqiuTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_xuqiu_user_name, "field 'tvXuqiuUserName'");
    target.tvXuqiuUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_receive_order_xuqiu, "field 'btnReceiveOrderXuqiu' and method 'onViewClicked'");
    target.btnReceiveOrderXuqiu = (Button) view;
    // The listener ignores which view was clicked and calls onViewClicked with no argument, so the
    // activity's flag chooses the action.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xuqiu_address, "field 'tvXuqiuAddress'");
    target.tvXuqiuAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_xuqiu_tel, "field 'tvXuqiuTel'");
    target.tvXuqiuTel = (TextView) view;
    view = finder.findRequiredView(source, R.id.grid_view_xuqiu_img, "field 'gridViewXuqiuImg'");
    target.gridViewXuqiuImg = (GridView) view;
    view = finder.findRequiredView(source, R.id.tv_xuqiu_serve_time, "field 'tvXuqiuServeTime'");
    target.tvXuqiuServeTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_xuqiu_detail, "field 'titleXuqiuDetail'");
    target.titleXuqiuDetail = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.yes_re, "field 'yesRe'");
    target.yesRe = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.no_re, "field 'noRe'");
    target.noRe = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_choose_re, "field 'radioChooseRe'");
    target.radioChooseRe = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.edt_remark, "field 'edtRemark'");
    // edtRemark is typed as TextView, so the cast also accepts an EditText, which extends
    // TextView.
    target.edtRemark = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_tel_user, "field 'layoutTelUser'");
    target.layoutTelUser = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_re_remark, "field 'tvReRemark'");
    // tvReRemark is a LinearLayout field, so R.id.tv_re_remark must resolve to a LinearLayout or a
    // subclass of it in the layout.
    target.tvReRemark = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_serve_address, "field 'layoutServeAddress'");
    target.layoutServeAddress = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_serve_tel, "field 'layoutServeTel'");
    target.layoutServeTel = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.yes_re_user, "field 'yesReUser'");
    target.yesReUser = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.no_re_user, "field 'noReUser'");
    target.noReUser = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.radio_choose_user, "field 'radioChooseUser'");
    target.radioChooseUser = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.layout_shopper_user, "field 'layoutShopperUser'");
    target.layoutShopperUser = (LinearLayout) view;
  }

  /**
   * Clears only the fields, and the click listener added in inject stays on the button. Any later
   * use of these fields in the activity throws NullPointerException.
   */
  public static void reset(ShopReequireDetailActivity target) {
    target.tvXuqiuContent = null;
    target.tvXuqiuPrice = null;
    target.tvXuqiuTime = null;
    target.tvXuqiuUserName = null;
    target.btnReceiveOrderXuqiu = null;
    target.tvXuqiuAddress = null;
    target.tvXuqiuTel = null;
    target.gridViewXuqiuImg = null;
    target.tvXuqiuServeTime = null;
    target.titleXuqiuDetail = null;
    target.yesRe = null;
    target.noRe = null;
    target.radioChooseRe = null;
    target.edtRemark = null;
    target.layoutTelUser = null;
    target.tvReRemark = null;
    target.layoutServeAddress = null;
    target.layoutServeTel = null;
    target.yesReUser = null;
    target.noReUser = null;
    target.radioChooseUser = null;
    target.layoutShopperUser = null;
  }
}

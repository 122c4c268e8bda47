/*
 * Binds the activity's layout views into its fields and wires up their clicks, as the ButterKnife
 * injection step run from onCreate. inject looks up each id in source through the Finder, casts
 * the view to the field's declared widget type and stores it on target. Seven of the views also
 * get a click listener that forwards the clicked view to target.onViewClicked, so that one method
 * branches on the view id. reset clears every field that inject sets.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class AddRequirementActivity$$ViewInjector {
  /**
   * source is what the Finder searches, for an activity its content view. target is declared final
   * because the anonymous click listeners capture it.
   */
  public static void inject(ButterKnife.Finder finder, final AddRequirementActivity target, Object source) {
    View view;
    // A required lookup fails when the id is missing from the layout rather than yielding null;
    // the quoted text names the field in that failure's message.
    view = finder.findRequiredView(source, R.id.title_add_require, "field 'titleAddRequire'");
    target.titleAddRequire = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.edt_add_name, "field 'edtAddName'");
    target.edtAddName = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_add_tel, "field 'edtAddTel'");
    target.edtAddTel = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_add_des, "field 'edtAddDes'");
    target.edtAddDes = (EditText) view;
    // edtAddQuyu is stored as a TextView, not an EditText. Both it and layputAddQuyu send taps to
    // the same handler, which treats the two ids alike.
    view = finder.findRequiredView(source, R.id.edt_add_quyu, "field 'edtAddQuyu' and method 'onViewClicked'");
    target.edtAddQuyu = (TextView) view;
    // The listener passes the tapped view through unchanged, so onViewClicked can branch on its
    // id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layput_add_quyu, "field 'layputAddQuyu' and method 'onViewClicked'");
    target.layputAddQuyu = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_add_detail_address, "field 'edtAddDetailAddress'");
    target.edtAddDetailAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_add_money, "field 'edtAddMoney'");
    target.edtAddMoney = (EditText) view;
    // The spinner gets no listener here; its adapter and selection listener are set in the
    // activity's onCreate.
    view = finder.findRequiredView(source, R.id.spin_type, "field 'spinType'");
    target.spinType = (Spinner) view;
    view = finder.findRequiredView(source, R.id.iv_add_picture, "field 'ivAddPicture' and method 'onViewClicked'");
    target.ivAddPicture = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_add_pictures, "field 'layoutAddPictures'");
    target.layoutAddPictures = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_auto_send, "field 'btnAutoSend' and method 'onViewClicked'");
    target.btnAutoSend = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_choose_by_hands, "field 'btnChooseByHands' and method 'onViewClicked'");
    target.btnChooseByHands = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add_start_time, "field 'tvAddStartTime' and method 'onViewClicked'");
    target.tvAddStartTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_add_end_time, "field 'edtAddEndTime' and method 'onViewClicked'");
    target.edtAddEndTime = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The activity uses rlMain only as the anchor parent for the time-picker popup.
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.rlMain = (RelativeLayout) view;
  }

  /**
   * Drops every injected view reference so the target no longer holds the views. Listeners already
   * attached to the views are not removed.
   */
  public static void reset(AddRequirementActivity target) {
    target.titleAddRequire = null;
    target.edtAddName = null;
    target.edtAddTel = null;
    target.edtAddDes = null;
    target.edtAddQuyu = null;
    target.layputAddQuyu = null;
    target.edtAddDetailAddress = null;
    target.edtAddMoney = null;
    target.spinType = null;
    target.ivAddPicture = null;
    target.layoutAddPictures = null;
    target.btnAutoSend = null;
    target.btnChooseByHands = null;
    target.tvAddStartTime = null;
    target.edtAddEndTime = null;
    target.rlMain = null;
  }
}

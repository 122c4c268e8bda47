/*
 * Binds YuYueActivity's view fields to the views in its inflated layout and sends clicks from
 * seven of those views to the activity's one onViewClicked handler. inject looks up each view by
 * id through the Finder, casts it to the field's type, stores it on the target and, for the
 * clickable ones, attaches a listener that forwards the clicked view. reset clears the same
 * fourteen fields again. inject has to run after the layout is in place, because every lookup is
 * required.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

/**
 * Holds the ButterKnife bindings for YuYueActivity as static methods, so no instance of this class
 * is ever created.
 */
public class YuYueActivity$$ViewInjector {
  /**
   * Binds fields in the order they are declared on the activity, reusing one local for each
   * lookup. findRequiredView fails with an error that quotes the description string when the id is
   * missing from source. A view whose class does not match its field fails at the cast with a
   * ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final YuYueActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_yu_yue, "field 'titleYuYue'");
    target.titleYuYue = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.edt_quyu, "field 'edtQuyu'");
    target.edtQuyu = (EditText) view;
    // The description names both the field and the handler because this view is stored and also
    // wired for clicks.
    view = finder.findRequiredView(source, R.id.iv_clear_quyu, "field 'ivClearQuyu' and method 'onViewClicked'");
    target.ivClearQuyu = (ImageView) view;
    // Each listener keeps a reference to target through the final parameter and passes the clicked
    // view on, so onViewClicked can tell the views apart by id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_detail_address, "field 'edtDetailAddress'");
    target.edtDetailAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_clear_address, "field 'ivClearAddress' and method 'onViewClicked'");
    target.ivClearAddress = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_phone_number, "field 'edtPhoneNumber'");
    target.edtPhoneNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_clear_number, "field 'ivClearNumber' and method 'onViewClicked'");
    target.ivClearNumber = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_add_time, "field 'layoutAddTime' and method 'onViewClicked'");
    target.layoutAddTime = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The root layout is stored only as a field; the activity uses it as the anchor for its bottom
    // popup.
    view = finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    target.rlMain = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.edt_mark, "field 'edtMark'");
    target.edtMark = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Only the container is bound here; the rows added to it at runtime are found by the activity
    // itself.
    view = finder.findRequiredView(source, R.id.layout_container, "field 'layoutContainer'");
    target.layoutContainer = (LinearLayout) view;
  }

  /**
   * Sets every field bound by inject back to null. The click listeners that inject attached stay
   * on the views.
   */
  public static void reset(YuYueActivity target) {
    target.titleYuYue = null;
    target.edtQuyu = null;
    target.ivClearQuyu = null;
    target.edtDetailAddress = null;
    target.ivClearAddress = null;
    target.edtPhoneNumber = null;
    target.ivClearNumber = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.layoutAddTime = null;
    target.rlMain = null;
    target.edtMark = null;
    target.btnPay = null;
    target.layoutContainer = null;
  }
}

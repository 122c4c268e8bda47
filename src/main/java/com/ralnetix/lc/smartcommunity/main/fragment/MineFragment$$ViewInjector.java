/*
 * Binds the views of MineFragment's inflated layout to its fields and hooks thirteen of them to
 * its click handler. inject looks up each view by resource id, casts it to the field's widget type
 * and stores it on the target. For each clickable view it then sets a listener that forwards the
 * tapped view to onViewClicked, which tells the views apart by id. reset clears every field that
 * inject set, so it belongs after the view hierarchy is gone, and inject must run again before the
 * fields are read.
 */
package com.ralnetix.lc.smartcommunity.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

/**
 * Static helper with no state of its own: all results are written into the MineFragment passed in,
 * so one injector can serve any number of fragment instances.
 */
public class MineFragment$$ViewInjector {
  /**
   * The finder decides how ids are resolved against source, which is the inflated root view here.
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails inside inject
   * instead of leaving a null field. The description string is only used to name the field in that
   * failure.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.fragment.MineFragment target, Object source) {
    View view;
    // Assigns are done one view at a time through the shared local, so the casts depend on the
    // layout using exactly these widget types; a mismatch throws ClassCastException at this point,
    // not later.
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_mine_photo, "field 'ivMinePhoto'");
    target.ivMinePhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout_person_photo, "field 'layoutPersonPhoto'");
    target.layoutPersonPhoto = (RelativeLayout) view;
    // Views whose description also names onViewClicked get both the field assignment and a click
    // listener, thirteen in all, matching the id list on the fragment's handler.
    view = finder.findRequiredView(source, R.id.tv_edt_info, "field 'tvEdtInfo' and method 'onViewClicked'");
    target.tvEdtInfo = (TextView) view;
    // The anonymous listener captures target, which is why the parameter is final; the listener
    // keeps the fragment reachable for as long as the view lives.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // Passes the clicked view itself so the single handler can switch on its id to pick the
          // screen to open.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_changes_content, "field 'tvChangesContent'");
    target.tvChangesContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_my_register, "field 'layoutMyRegister' and method 'onViewClicked'");
    target.layoutMyRegister = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_my_send, "field 'layoutMySend' and method 'onViewClicked'");
    target.layoutMySend = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_my_collection, "field 'layoutMyCollection' and method 'onViewClicked'");
    target.layoutMyCollection = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_my_packet, "field 'layoutMyPacket' and method 'onViewClicked'");
    target.layoutMyPacket = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_my_card, "field 'layoutMyCard' and method 'onViewClicked'");
    target.layoutMyCard = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_my_setting, "field 'layoutMySetting' and method 'onViewClicked'");
    target.layoutMySetting = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_msg_count, "field 'tvMsgCount'");
    target.tvMsgCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_money, "field 'tvUserMoney'");
    target.tvUserMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_xuqiu_count, "field 'tvXuqiuCount'");
    target.tvXuqiuCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_msg, "field 'layoutMsg' and method 'onViewClicked'");
    target.layoutMsg = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_rest_money, "field 'layoutRestMoney' and method 'onViewClicked'");
    target.layoutRestMoney = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_xuqiu_count, "field 'layoutXuqiuCount' and method 'onViewClicked'");
    target.layoutXuqiuCount = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Bound as a field only, with no listener, so taps on this layout reach no handler here.
    view = finder.findRequiredView(source, R.id.layout_normal_user, "field 'layoutNormalUser'");
    target.layoutNormalUser = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_my_duan_order, "field 'layoutMyDuanOrder' and method 'onViewClicked'");
    target.layoutMyDuanOrder = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_message, "field 'layoutMessage' and method 'onViewClicked'");
    target.layoutMessage = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_shiming, "field 'layoutShiming' and method 'onViewClicked'");
    target.layoutShiming = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Sets all twenty-three injected fields back to null. It does not touch the listeners, which
   * stay on the old views. Code that runs late, such as network callbacks, must therefore check
   * these fields for null after this has run.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.main.fragment.MineFragment target) {
    target.tvNickname = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivMinePhoto = null;
    target.layoutPersonPhoto = null;
    target.tvEdtInfo = null;
    target.tvChangesContent = null;
    target.layoutMyRegister = null;
    target.layoutMySend = null;
    target.layoutMyCollection = null;
    target.layoutMyPacket = null;
    target.layoutMyCard = null;
    target.layoutMySetting = null;
    target.tvMsgCount = null;
    target.tvUserMoney = null;
    target.tvXuqiuCount = null;
    target.layoutMsg = null;
    target.layoutRestMoney = null;
    target.layoutXuqiuCount = null;
    target.layoutNormalUser = null;
    target.layoutMyDuanOrder = null;
    target.layoutMessage = null;
    target.layoutShiming = null;
  }
}

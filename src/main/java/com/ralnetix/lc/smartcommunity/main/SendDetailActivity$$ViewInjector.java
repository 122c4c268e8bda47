/*
 * Binds each view of the send-detail layout to the matching field of a SendDetailActivity, and
 * clears those fields again. inject looks up every id through the ButterKnife finder, casts the
 * found view to the field's type and stores it on the target. The last binding also makes a click
 * on the order button call target.onViewClicked. reset nulls the same fourteen fields, so it pairs
 * with an earlier inject on that target.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class SendDetailActivity$$ViewInjector {
  /**
   * source is the object the finder searches, such as the activity when called through
   * ButterKnife.inject(this); findRequiredView fails instead of returning null when an id is
   * missing, and its third argument only names the field in that error.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.SendDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_send_detail, "field 'titleSendDetail'");
    // Each cast throws ClassCastException if the layout puts a different view type behind the id,
    // so the layout and the field types must agree.
    target.titleSendDetail = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.tv_send_address, "field 'tvSendAddress'");
    target.tvSendAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_send_type, "field 'tvSendType'");
    target.tvSendType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_send_name, "field 'tvSendName'");
    target.tvSendName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_send_number, "field 'tvSendNumber'");
    target.tvSendNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddress'");
    target.tvReceiveAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_receive_name, "field 'tvReceiveName'");
    target.tvReceiveName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_receive_number, "field 'tvReceiveNumber'");
    target.tvReceiveNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_receive_time, "field 'tvReceiveTime'");
    target.tvReceiveTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_paotui_fee, "field 'tvPaotuiFee'");
    target.tvPaotuiFee = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler_view_detail_photo, "field 'recyclerViewDetailPhoto'");
    target.recyclerViewDetailPhoto = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_receiver_order, "field 'btnReceiverOrder' and method 'onViewClicked'");
    target.btnReceiverOrder = (Button) view;
    // target is final so the anonymous listener can reach it; the clicked view p0 is ignored and
    // every click goes to the one method.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener set in inject stays on the button view.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.main.SendDetailActivity target) {
    target.titleSendDetail = null;
    target.tvSendAddress = null;
    target.tvSendType = null;
    target.tvSendName = null;
    target.tvSendNumber = null;
    target.tvReceiveAddress = null;
    target.tvReceiveName = null;
    target.tvReceiveNumber = null;
    target.tvReceiveTime = null;
    target.tvShopName = null;
    target.tvPaotuiFee = null;
    target.recyclerViewDetailPhoto = null;
    target.tvRemark = null;
    target.btnReceiverOrder = null;
  }
}

/*
 * Connects MyOrderDetailActivity to its inflated layout. inject looks up each of twelve views by
 * id through the finder, casts it to the field's declared type and stores it on the target; reset
 * clears those same fields back to null. Three of the views (the shop link, the phone number and
 * the state button) also get a click listener that forwards the tapped view to
 * target.onViewClicked, which then switches on its id. inject must run before any bound field is
 * read, and after reset every field is null, so nothing may touch them afterward.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class MyOrderDetailActivity$$ViewInjector {
  /**
   * Each lookup is required: the finder gets a description of the field, and of the method where
   * one is wired, to name in its error when the id is absent from source. The casts assume the
   * layout declares each id with a matching widget type, and a mismatch throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final MyOrderDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_my_order_detail, "field 'titleMyOrderDetail'");
    target.titleMyOrderDetail = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.tv_order_shop_name, "field 'tvOrderShopName'");
    target.tvOrderShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onViewClicked'");
    target.tvShop = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tvAllPrice'");
    target.tvAllPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_add_order_time, "field 'tvAddOrderTime'");
    target.tvAddOrderTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'");
    target.tvOrderState = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_view_yuyue_time, "field 'listViewYuyueTime'");
    target.listViewYuyueTime = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_order_count, "field 'tvOrderCount'");
    target.tvOrderCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_address, "field 'tvOrderAddress'");
    target.tvOrderAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_tel, "field 'tvOrderTel' and method 'onViewClicked'");
    target.tvOrderTel = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_order_state, "field 'btnOrderState' and method 'onViewClicked'");
    target.btnOrderState = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order_remark, "field 'tvOrderRemark'");
    target.tvOrderRemark = (TextView) view;
  }

  /**
   * Releases the references taken by inject; the click listeners set on the views are not removed
   * here.
   */
  public static void reset(MyOrderDetailActivity target) {
    target.titleMyOrderDetail = null;
    target.tvOrderShopName = null;
    target.tvShop = null;
    target.tvAllPrice = null;
    target.tvAddOrderTime = null;
    target.tvOrderState = null;
    target.listViewYuyueTime = null;
    target.tvOrderCount = null;
    target.tvOrderAddress = null;
    target.tvOrderTel = null;
    target.btnOrderState = null;
    target.tvOrderRemark = null;
  }
}

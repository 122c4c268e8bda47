/*
 * Binds seventeen views of the shopper profile screen into ShopperInfoActivity. Clicks on nine of
 * them go to the single onViewClicked handler, which tells them apart by view id. inject resolves
 * each id in source, stores the cast view in the matching field and attaches a listener to the
 * clickable ones. reset sets every bound field back to null. Both methods touch the same set of
 * fields, so a field added to one needs the same entry in the other.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class ShopperInfoActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it. They call back into the
   * activity instance that was bound here.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.ShopperInfoActivity target, Object source) {
    View view;
    // The four text views filled from the merchant info reply are bound without listeners.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_phone, "field 'tvShopPhone'");
    target.tvShopPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = (TextView) view;
    // The holder, photo and photo container views are bound for display only, with no click
    // handling attached.
    view = finder.findRequiredView(source, R.id.layout_holder, "field 'layoutHolder'");
    target.layoutHolder = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_mine_photo, "field 'ivMinePhoto'");
    target.ivMinePhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout_person_photo, "field 'layoutPersonPhoto'");
    target.layoutPersonPhoto = (RelativeLayout) view;
    // Bound and made clickable: the listener hands the clicked view to onViewClicked, which
    // switches on its id to choose the next screen.
    view = finder.findRequiredView(source, R.id.tv_edt_info_shop, "field 'tvEdtInfoShop' and method 'onViewClicked'");
    target.tvEdtInfoShop = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_require_shop, "field 'layoutRequireShop' and method 'onViewClicked'");
    target.layoutRequireShop = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_my_send_service_shop, "field 'layoutMySendServiceShop' and method 'onViewClicked'");
    target.layoutMySendServiceShop = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Unlike its neighbours this view gets no listener, so taps on it reach no handler here.
    view = finder.findRequiredView(source, R.id.layout_unnormal_user, "field 'layoutUnnormalUser'");
    target.layoutUnnormalUser = (LinearLayout) view;
    // The orders and short-order entries are both clickable. The activity shows one and hides the
    // other based on the shop category in the reply.
    view = finder.findRequiredView(source, R.id.layout_orders_shop, "field 'layoutOrdersShop' and method 'onViewClicked'");
    target.layoutOrdersShop = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_my_service_shop, "field 'layoutMyServiceShop' and method 'onViewClicked'");
    target.layoutMyServiceShop = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_my_setting_shop, "field 'layoutMySettingShop' and method 'onViewClicked'");
    target.layoutMySettingShop = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The back icon goes through the same handler, which finishes the activity for this id.
    view = finder.findRequiredView(source, R.id.iv_shop_info_back, "field 'ivShopInfoBack' and method 'onViewClicked'");
    target.ivShopInfoBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_shop_duan_order, "field 'layoutShopDuanOrder' and method 'onViewClicked'");
    target.layoutShopDuanOrder = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Last binding; its click carries the loaded shop id to the shop screen.
    view = finder.findRequiredView(source, R.id.tv_my_shop, "field 'tvMyShop' and method 'onViewClicked'");
    target.tvMyShop = (TextView) view;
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
   * Clears all seventeen fields so the activity no longer holds the views. Listeners already set
   * on the views are left in place.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.mine.ShopperInfoActivity target) {
    target.tvName = null;
    target.tvShopName = null;
    target.tvShopPhone = null;
    target.tvShopAddress = null;
    target.layoutHolder = null;
    target.ivMinePhoto = null;
    target.layoutPersonPhoto = null;
    target.tvEdtInfoShop = null;
    target.layoutRequireShop = null;
    target.layoutMySendServiceShop = null;
    target.layoutUnnormalUser = null;
    target.layoutOrdersShop = null;
    target.layoutMyServiceShop = null;
    target.layoutMySettingShop = null;
    target.ivShopInfoBack = null;
    target.layoutShopDuanOrder = null;
    target.tvMyShop = null;
  }
}

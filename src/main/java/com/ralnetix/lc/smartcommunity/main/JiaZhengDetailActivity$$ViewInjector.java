/*
 * Binds the detail screen's views to the activity's fields and wires up its clickable views.
 * inject looks up each view by resource id in the given source through the finder, casts it to the
 * field's declared type and stores it on the target. Nine of the views also get a click listener
 * that forwards to the target's single onViewClicked handler, which tells them apart by view id.
 * reset is the counterpart of inject: it sets every field that inject filled back to null.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.MyAdGallery;

/**
 * Holds no state of its own; both methods are static and write only into the target passed in.
 */
public class JiaZhengDetailActivity$$ViewInjector {
  /**
   * The lookups run in a fixed order. findRequiredView fails with an error when an id is absent
   * from source, so a layout lacking one of these ids stops binding at that point: earlier fields
   * are already set and later ones are left untouched. Each cast likewise throws if the layout
   * declares a different widget type, for example if binner_jz_detail were a plain ImageView
   * rather than a MyAdGallery.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.JiaZhengDetailActivity target, Object source) {
    View view;
    // The third argument is only the description used in the error raised for a missing view; it
    // has no effect on which view is found.
    view = finder.findRequiredView(source, R.id.binner_jz_detail, "field 'binnerJzDetail'");
    target.binnerJzDetail = (MyAdGallery) view;
    view = finder.findRequiredView(source, R.id.layout_ovall_jia_zheng, "field 'layoutOvallJiaZheng'");
    target.layoutOvallJiaZheng = (LinearLayout) view;
    // The local view is reused for every lookup, so a clickable view's listener must be attached
    // right after its own lookup, before view is reassigned to the next one.
    view = finder.findRequiredView(source, R.id.iv_jz_back, "field 'ivJzBack' and method 'onViewClicked'");
    target.ivJzBack = (ImageView) view;
    // The anonymous listener captures target, which is why that parameter is final. Every such
    // listener passes the clicked view through unchanged, so onViewClicked can switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_jz_share, "field 'ivJzShare' and method 'onViewClicked'");
    target.ivJzShare = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_service_type, "field 'tvServiceType'");
    target.tvServiceType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jz_score, "field 'tvJzScore'");
    target.tvJzScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jz_comment, "field 'tvJzComment' and method 'onViewClicked'");
    target.tvJzComment = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_jz_service_area, "field 'tvJzServiceArea'");
    target.tvJzServiceArea = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jz_shop_address, "field 'tvJzShopAddress'");
    target.tvJzShopAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_jz_phone, "field 'ivJzPhone' and method 'onViewClicked'");
    target.ivJzPhone = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_jz_service_scope, "field 'tvJzServiceScope'");
    target.tvJzServiceScope = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jz_fee_unit, "field 'tvJzFeeUnit'");
    target.tvJzFeeUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jz_comment_count, "field 'tvJzCommentCount'");
    target.tvJzCommentCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_comment_photo, "field 'ivCommentPhoto'");
    target.ivCommentPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_name, "field 'tvCommentName'");
    target.tvCommentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvCommentContent'");
    target.tvCommentContent = (TextView) view;
    // layoutAllComment is both stored and made clickable. The activity later sets its visibility,
    // and while it is GONE it receives no clicks.
    view = finder.findRequiredView(source, R.id.layout_all_comment, "field 'layoutAllComment' and method 'onViewClicked'");
    target.layoutAllComment = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_enter_shop, "field 'tvEnterShop'");
    target.tvEnterShop = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection'");
    target.tvCollection = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_jz_single, "field 'btnJzSingle' and method 'onViewClicked'");
    target.btnJzSingle = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_jz_period, "field 'btnJzPeriod' and method 'onViewClicked'");
    target.btnJzPeriod = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_btn, "field 'layoutBtn'");
    target.layoutBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_jz_fee_diacount, "field 'tvJzFeeDiacount'");
    target.tvJzFeeDiacount = (TextView) view;
    view = finder.findRequiredView(source, R.id.layout_discount, "field 'layoutDiscount'");
    target.layoutDiscount = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_prices, "field 'tvPrices'");
    target.tvPrices = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_enter_shop, "field 'ivEnterShop'");
    target.ivEnterShop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout_enter_shop, "field 'layoutEnterShop' and method 'onViewClicked'");
    target.layoutEnterShop = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_collection, "field 'ivCollection'");
    target.ivCollection = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout_collection, "field 'layoutCollection' and method 'onViewClicked'");
    target.layoutCollection = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View view) {
          target.onViewClicked(view);
        }
      });
    // layoutCommentContent is bound last here, although the activity declares it earlier. The
    // order matters only for which fields are already set when a lookup fails.
    view = finder.findRequiredView(source, R.id.layout_comment_content, "field 'layoutCommentContent'");
    target.layoutCommentContent = (LinearLayout) view;
  }

  /**
   * Clears each field that inject set, in inject's order except for layoutCommentContent. The
   * listeners inject attached stay on the views, because reset touches only the fields.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.main.JiaZhengDetailActivity target) {
    target.binnerJzDetail = null;
    target.layoutOvallJiaZheng = null;
    target.ivJzBack = null;
    target.tvTitle = null;
    target.ivJzShare = null;
    target.tvServiceType = null;
    target.tvJzScore = null;
    target.tvJzComment = null;
    target.tvJzServiceArea = null;
    target.tvJzShopAddress = null;
    target.ivJzPhone = null;
    target.tvJzServiceScope = null;
    target.tvJzFeeUnit = null;
    target.tvJzCommentCount = null;
    target.ivCommentPhoto = null;
    target.tvCommentName = null;
    target.tvCommentContent = null;
    target.layoutAllComment = null;
    target.tvEnterShop = null;
    target.tvCollection = null;
    target.btnJzSingle = null;
    target.btnJzPeriod = null;
    target.layoutBtn = null;
    target.tvJzFeeDiacount = null;
    target.layoutDiscount = null;
    target.tvPrices = null;
    target.ivEnterShop = null;
    target.layoutEnterShop = null;
    target.ivCollection = null;
    target.layoutCollection = null;
    target.layoutCommentContent = null;
  }
}

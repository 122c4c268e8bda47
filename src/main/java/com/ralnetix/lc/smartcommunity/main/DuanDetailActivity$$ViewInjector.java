/*
 * Binds the rental detail layout's views to DuanDetailActivity's fields and attaches click
 * forwarding, then clears the fields again. ButterKnife.inject(this) in the activity's onCreate
 * runs inject after setContentView, because every lookup searches the inflated hierarchy in source
 * for an existing id. inject assigns fields in a fixed order and wires eight ids to the single
 * onViewClicked method. reset undoes only the field assignments; the listeners stay on the views.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class DuanDetailActivity$$ViewInjector {
  /**
   * Each findRequiredView call throws if source has no view with that id, and its quoted text
   * names the field and method in the error. The cast that follows needs the view to be the
   * field's type, or a subclass of it. A failure part way through stops injection, so later fields
   * stay null.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.DuanDetailActivity target, Object source) {
    View view;
    // target is the activity itself; its fields are assigned directly from this class, so they
    // must not be private.
    view = finder.findRequiredView(source, R.id.binner_duan_detail, "field 'binnerDuanDetail'");
    target.binnerDuanDetail = (com.ralnetix.lc.smartcommunity.custom.MyAdGallery) view;
    view = finder.findRequiredView(source, R.id.layout_ovall_duan, "field 'layoutOvallDuan'");
    target.layoutOvallDuan = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_duan_back, "field 'ivDuanBack' and method 'onViewClicked'");
    target.ivDuanBack = (android.widget.ImageView) view;
    // Eight views get a listener here: back, comment, phone, collection, buy, map, share and
    // calendar. Each listener forwards to the same onViewClicked, and the activity tells them
    // apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The clicked view is passed through unchanged as p0, so the switch on getId in
          // onViewClicked decides the action.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_duan_title, "field 'tvDuanTitle'");
    target.tvDuanTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_service_type, "field 'tvServiceType'");
    target.tvServiceType = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_duan_score, "field 'tvDuanScore'");
    target.tvDuanScore = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_duan_comment, "field 'tvDuanComment' and method 'onViewClicked'");
    target.tvDuanComment = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_duan_address, "field 'tvDuanAddress'");
    target.tvDuanAddress = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_duan_phone, "field 'ivDuanPhone' and method 'onViewClicked'");
    // The phone id is bound to a TextView field, so the layout must define that id as a TextView
    // or a subclass for this cast to succeed.
    target.ivDuanPhone = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_duan_biaoqian_one, "field 'tvDuanBiaoqianOne'");
    target.tvDuanBiaoqianOne = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_duan_diacount, "field 'tvDuanDiacount'");
    target.tvDuanDiacount = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.layout_discount, "field 'layoutDiscount'");
    target.layoutDiscount = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_duan_prices, "field 'tvDuanPrices'");
    target.tvDuanPrices = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jz_fee_unit, "field 'tvJzFeeUnit'");
    target.tvJzFeeUnit = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.edt_duan_count, "field 'edtDuanCount'");
    // These EditText bindings are filled from the server by the activity and then disabled, so
    // they only display text.
    target.edtDuanCount = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.edt_time_stay, "field 'edtTimeStay'");
    target.edtTimeStay = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.edt_time_out, "field 'edtTimeOut'");
    target.edtTimeOut = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.edt_time_into, "field 'edtTimeInto'");
    target.edtTimeInto = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.edt_water_air, "field 'edtWaterAir'");
    target.edtWaterAir = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.edt_else, "field 'edtElse'");
    target.edtElse = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.edt_duan_cent_rmb, "field 'edtDuanCentRmb'");
    target.edtDuanCentRmb = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_duan_collection, "field 'ivDuanCollection'");
    target.ivDuanCollection = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_duan_collection, "field 'tvDuanCollection'");
    target.tvDuanCollection = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.layout_collection, "field 'layoutCollection' and method 'onViewClicked'");
    target.layoutCollection = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_duan_pay_price, "field 'tvDuanPayPrice'");
    target.tvDuanPayPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btn_duan_buy, "field 'btnDuanBuy' and method 'onViewClicked'");
    target.btnDuanBuy = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_btn, "field 'layoutBtn'");
    target.layoutBtn = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_duan_detail, "field 'layoutDuanDetail'");
    target.layoutDuanDetail = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.duan_maps, "field 'duanMaps' and method 'onViewClicked'");
    // The map view gets an ordinary view click listener here. This is separate from the BaiduMap
    // map-click listener the activity registers in onCreate.
    target.duanMaps = (com.baidu.mapapi.map.MapView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recycler_duan_dec, "field 'recyclerDuanDec'");
    // The activity also looks up the two room list ids again with findViewById. It sets layout
    // managers and adapters through those references, which point to the same views as these
    // fields.
    target.recyclerDuanDec = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.recycler_zhoubian_room_list, "field 'recyclerZhoubianRoomList'");
    target.recyclerZhoubianRoomList = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.recycler_room_list, "field 'recyclerRoomList'");
    target.recyclerRoomList = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.iv_duan_share, "field 'ivDuanShare' and method 'onViewClicked'");
    target.ivDuanShare = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_days, "field 'tvDays'");
    target.tvDays = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.layout_calender, "field 'layoutCalender' and method 'onViewClicked'");
    target.layoutCalender = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_zhoubian_no_data, "field 'tvZhoubianNoData'");
    // Both no-data images are shown by the activity only when the matching list in the detail
    // response is null.
    target.tvZhoubianNoData = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_room_no_data, "field 'tvRoomNoData'");
    target.tvRoomNoData = (android.widget.ImageView) view;
  }

  /**
   * Nulls every field injected above, in the same order, so the views can be released with the
   * layout. It does not remove the click listeners, and those listeners still hold target.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.main.DuanDetailActivity target) {
    target.binnerDuanDetail = null;
    target.layoutOvallDuan = null;
    target.ivDuanBack = null;
    target.tvDuanTitle = null;
    target.tvServiceType = null;
    target.tvDuanScore = null;
    target.tvDuanComment = null;
    target.tvDuanAddress = null;
    target.ivDuanPhone = null;
    target.tvDuanBiaoqianOne = null;
    target.tvDuanDiacount = null;
    target.layoutDiscount = null;
    target.tvDuanPrices = null;
    target.tvJzFeeUnit = null;
    target.edtDuanCount = null;
    target.edtTimeStay = null;
    target.edtTimeOut = null;
    target.edtTimeInto = null;
    target.edtWaterAir = null;
    target.edtElse = null;
    target.edtDuanCentRmb = null;
    target.ivDuanCollection = null;
    target.tvDuanCollection = null;
    target.layoutCollection = null;
    target.tvDuanPayPrice = null;
    target.btnDuanBuy = null;
    target.layoutBtn = null;
    target.layoutDuanDetail = null;
    target.duanMaps = null;
    target.recyclerDuanDec = null;
    target.recyclerZhoubianRoomList = null;
    target.recyclerRoomList = null;
    target.ivDuanShare = null;
    target.tvStartTime = null;
    target.tvDays = null;
    target.tvEndTime = null;
    target.layoutCalender = null;
    target.tvZhoubianNoData = null;
    target.tvRoomNoData = null;
  }
}

/*
 * Generated ButterKnife-style binder for TobeShopperActivity. inject resolves each view id inside
 * the given source, casts it to the declared field type and stores it on the activity. Four of
 * those views (ivOne, btnCommitShopInfo, ivShopPhoto, tvShopQuyu) also get click listeners that
 * forward to target.onViewClicked. reset nulls the same set of fields so the activity stops
 * holding view references. The activity calls inject right after setContentView, because every
 * lookup here expects the inflated layout to already contain the ids.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class TobeShopperActivity$$ViewInjector {
  /**
   * Walks the ids in a fixed order, reusing one local view variable for every lookup. target is
   * final so the anonymous listeners below can capture it. The description string on each call
   * names the field, plus the method when a listener is wired. It is passed to findRequiredView
   * alongside the id and is used to identify the binding when that id cannot be resolved in
   * source.
   */
  public static void inject(ButterKnife.Finder finder, final TobeShopperActivity target, Object source) {
    View view;
    // The cast on the next line must match the field's declared type in the activity. If the
    // layout uses a different widget class under this id, the cast fails with a ClassCastException
    // during inject.
    view = finder.findRequiredView(source, R.id.title_my_register, "field 'titleMyRegister'");
    target.titleMyRegister = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.iv_register_state, "field 'ivRegisterState'");
    target.ivRegisterState = (ImageView) view;
    view = finder.findRequiredView(source, R.id.spin_type, "field 'spinType'");
    target.spinType = (Spinner) view;
    view = finder.findRequiredView(source, R.id.edt_shop_name, "field 'edtShopName'");
    target.edtShopName = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_shop_address, "field 'edtShopAddress'");
    target.edtShopAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_shop_number, "field 'edtShopNumber'");
    target.edtShopNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_person_number, "field 'edtPersonNumber'");
    target.edtPersonNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_id_card, "field 'edtIdCard'");
    target.edtIdCard = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_shop_certificate, "field 'edtShopCertificate'");
    target.edtShopCertificate = (EditText) view;
    // This description mentions both the field and onViewClicked, since this view is bound as a
    // field and also receives a click listener.
    view = finder.findRequiredView(source, R.id.iv_one, "field 'ivOne' and method 'onViewClicked'");
    target.ivOne = (ImageView) view;
    // Every listener passes the clicked view itself to onViewClicked. The activity then tells the
    // four clickable views apart by calling getId on it.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.grid_view_picture, "field 'gridViewPicture'");
    target.gridViewPicture = (GridView) view;
    // The submit button is routed through the same onViewClicked as the image and region views.
    view = finder.findRequiredView(source, R.id.btn_commit_shop_info, "field 'btnCommitShopInfo' and method 'onViewClicked'");
    target.btnCommitShopInfo = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Bound and wired the same way as ivOne, so clicks on the shop photo also reach onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_shop_photo, "field 'ivShopPhoto' and method 'onViewClicked'");
    target.ivShopPhoto = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_type, "field 'layoutType'");
    target.layoutType = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_type, "field 'viewType'");
    // Divider-style fields are declared as plain View, so they are assigned without any cast.
    target.viewType = view;
    view = finder.findRequiredView(source, R.id.layout_shop_name, "field 'layoutShopName'");
    target.layoutShopName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_shop_name, "field 'viewShopName'");
    target.viewShopName = view;
    view = finder.findRequiredView(source, R.id.layout_shop_address, "field 'layoutShopAddress'");
    target.layoutShopAddress = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_shop_address, "field 'viewShopAddress'");
    target.viewShopAddress = view;
    view = finder.findRequiredView(source, R.id.layout_shop_number, "field 'layoutShopNumber'");
    target.layoutShopNumber = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_shop_number, "field 'viewShopNumber'");
    target.viewShopNumber = view;
    view = finder.findRequiredView(source, R.id.layout_person_number, "field 'layoutPersonNumber'");
    target.layoutPersonNumber = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_person_number, "field 'viewPersonNumber'");
    target.viewPersonNumber = view;
    view = finder.findRequiredView(source, R.id.layout_id_card, "field 'layoutIdCard'");
    target.layoutIdCard = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_id_card, "field 'viewIdCard'");
    target.viewIdCard = view;
    view = finder.findRequiredView(source, R.id.layout_shop_certificate, "field 'layoutShopCertificate'");
    target.layoutShopCertificate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_shop_certificate, "field 'viewShopCertificate'");
    target.viewShopCertificate = view;
    view = finder.findRequiredView(source, R.id.layout_register_state, "field 'layoutRegisterState'");
    target.layoutRegisterState = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_gray, "field 'viewGray'");
    target.viewGray = view;
    view = finder.findRequiredView(source, R.id.layout_shop_photo, "field 'layoutShopPhoto'");
    target.layoutShopPhoto = (LinearLayout) view;
    // The region text view is the last of the four views that get a click listener.
    view = finder.findRequiredView(source, R.id.tv_shop_quyu, "field 'tvShopQuyu' and method 'onViewClicked'");
    target.tvShopQuyu = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_shop_quyu, "field 'layoutShopQuyu'");
    target.layoutShopQuyu = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_add_pic_register, "field 'layoutAddPicRegister'");
    target.layoutAddPicRegister = (LinearLayout) view;
  }

  /**
   * Clears exactly the fields that inject assigns, including the four with click listeners. The
   * listeners themselves stay attached to the views.
   */
  public static void reset(TobeShopperActivity target) {
    target.titleMyRegister = null;
    target.ivRegisterState = null;
    target.spinType = null;
    target.edtShopName = null;
    target.edtShopAddress = null;
    target.edtShopNumber = null;
    target.edtPersonNumber = null;
    target.edtIdCard = null;
    target.edtShopCertificate = null;
    target.ivOne = null;
    target.gridViewPicture = null;
    target.btnCommitShopInfo = null;
    target.ivShopPhoto = null;
    target.layoutType = null;
    target.viewType = null;
    target.layoutShopName = null;
    target.viewShopName = null;
    target.layoutShopAddress = null;
    target.viewShopAddress = null;
    target.layoutShopNumber = null;
    target.viewShopNumber = null;
    target.layoutPersonNumber = null;
    target.viewPersonNumber = null;
    target.layoutIdCard = null;
    target.viewIdCard = null;
    target.layoutShopCertificate = null;
    target.viewShopCertificate = null;
    target.layoutRegisterState = null;
    target.viewGray = null;
    target.layoutShopPhoto = null;
    target.tvShopQuyu = null;
    target.layoutShopQuyu = null;
    target.layoutAddPicRegister = null;
  }
}

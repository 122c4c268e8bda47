/*
 * Binds ShopperInfoEditActivity's views by resource id through ButterKnife's Finder, and unbinds
 * them again. inject looks up each required view, casts it into the matching field of the target,
 * and routes clicks on the save button and on the add-shop-photo layout to the target's single
 * onViewClicked method. reset sets each field that inject assigned back to null.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class ShopperInfoEditActivity$$ViewInjector {
  /**
   * findRequiredView fails when the id is not in the layout, and the quoted string names the field
   * (and method) in that error. Every cast here must match the view type that the layout declares.
   */
  public static void inject(ButterKnife.Finder finder, final ShopperInfoEditActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_shop_edt_info, "field 'titleShopEdtInfo'");
    target.titleShopEdtInfo = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.edt_shop_info_name, "field 'edtShopInfoName'");
    target.edtShopInfoName = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_shop_info_number, "field 'edtShopInfoNumber'");
    target.edtShopInfoNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_shop_info_quyu, "field 'edtShopInfoQuyu'");
    target.edtShopInfoQuyu = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_shop_info_jieshao, "field 'edtShopInfoJieshao'");
    target.edtShopInfoJieshao = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_ship_info_save, "field 'btnShipInfoSave' and method 'onViewClicked'");
    target.btnShipInfoSave = (Button) view;
    // Both listeners pass the clicked view to the same onViewClicked, which tells them apart by
    // view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // layoutAddFace and gridViewShopPhoto get no listener, so they are assigned directly without
    // the shared view variable.
    target.layoutAddFace = (LinearLayout) finder.findRequiredView(source, R.id.layout_add_face, "field 'layoutAddFace'");
    view = finder.findRequiredView(source, R.id.layout_faces, "field 'layoutFaces'");
    target.layoutFaces = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_add_shop_photo, "field 'layoutAddShopPhoto' and method 'onViewClicked'");
    target.layoutAddShopPhoto = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.gridViewShopPhoto = (GridView) finder.findRequiredView(source, R.id.grid_view_shop_photo, "field 'gridViewShopPhoto'");
  }

  /**
   * Clears all ten references that inject set. The click listeners stay on the views themselves.
   */
  public static void reset(ShopperInfoEditActivity target) {
    target.titleShopEdtInfo = null;
    target.edtShopInfoName = null;
    target.edtShopInfoNumber = null;
    target.edtShopInfoQuyu = null;
    target.edtShopInfoJieshao = null;
    target.btnShipInfoSave = null;
    target.layoutAddFace = null;
    target.layoutFaces = null;
    target.layoutAddShopPhoto = null;
    target.gridViewShopPhoto = null;
  }
}

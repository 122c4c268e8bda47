/*
 * Binds the views of the scan-result layout to ScanResultActivity's fields and connects the
 * confirm button's click to the activity's onViewClicked. reset clears the same eleven fields
 * again. inject must run after the layout is on the source, because each lookup expects its id to
 * be present.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.ListViewScroll;

public class ScanResultActivity$$ViewInjector {
  /**
   * Looks up each id in source through the finder and casts the view to the field's declared type,
   * so a different widget type in the layout fails at the cast. The quoted text names the field,
   * and the method where there is one, for the error the finder reports when an id is missing.
   */
  public static void inject(ButterKnife.Finder finder, final ScanResultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_shenfen, "field 'titleShenfen'");
    target.titleShenfen = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.layout_un_vertify, "field 'layoutUnVertify'");
    target.layoutUnVertify = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_xiaoqu, "field 'tvXiaoqu'");
    target.tvXiaoqu = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_user_shop_photo, "field 'ivUserShopPhoto'");
    target.ivUserShopPhoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_info, "field 'tvUserInfo'");
    target.tvUserInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_type, "field 'tvShopType'");
    target.tvShopType = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shop_tel, "field 'tvShopTel'");
    target.tvShopTel = (TextView) view;
    // The confirm button is both stored and given a click listener, so its lookup description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.btn_ensure_info, "field 'btnEnsureInfo' and method 'onViewClicked'");
    target.btnEnsureInfo = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // Passes the clicked view on so onViewClicked can switch on its id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_vertified, "field 'layoutVertified'");
    target.layoutVertified = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.recycler_order, "field 'recyclerOrder'");
    target.recyclerOrder = (ListViewScroll) view;
  }

  /**
   * Nulls every field that inject set, in the same order, so the activity stops holding the views.
   */
  public static void reset(ScanResultActivity target) {
    target.titleShenfen = null;
    target.layoutUnVertify = null;
    target.tvXiaoqu = null;
    target.ivUserShopPhoto = null;
    target.tvUserInfo = null;
    target.tvShopType = null;
    target.tvShopName = null;
    target.tvShopTel = null;
    target.btnEnsureInfo = null;
    target.layoutVertified = null;
    target.recyclerOrder = null;
  }
}

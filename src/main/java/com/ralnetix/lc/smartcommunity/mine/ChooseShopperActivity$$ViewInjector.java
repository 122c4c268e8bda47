/*
 * Binds ChooseShopperActivity's seven views by resource id and routes clicks on its confirm and
 * search buttons to the activity's single onViewClicked method. ButterKnife's findRequiredView
 * fails with the quoted description when a view is missing from the source, so the layout must
 * hold every one of these ids. reset nulls all seven fields.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class ChooseShopperActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChooseShopperActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_choose_shopper, "field 'titleChooseShopper'");
    target.titleChooseShopper = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.list_view_choose_shopper, "field 'listViewChooseShopper'");
    target.listViewChooseShopper = (ListView) view;
    view = finder.findRequiredView(source, R.id.btn_choose_shopper_comfirm, "field 'btnChooseShopperComfirm' and method 'onViewClicked'");
    target.btnChooseShopperComfirm = (Button) view;
    // The listener passes the clicked view on unchanged, so onViewClicked tells the buttons apart
    // by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_search_content, "field 'edtSearchContent'");
    target.edtSearchContent = (EditText) view;
    // The search button gets its own listener object, but it calls the same handler as the confirm
    // button.
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = (ImageView) view;
  }

  /**
   * Called to drop the activity's references to the views; it clears every field that inject
   * filled.
   */
  public static void reset(ChooseShopperActivity target) {
    target.titleChooseShopper = null;
    target.listViewChooseShopper = null;
    target.btnChooseShopperComfirm = null;
    target.edtSearchContent = null;
    target.btnSearch = null;
    target.layoutSearch = null;
    target.viewEmpty = null;
  }
}

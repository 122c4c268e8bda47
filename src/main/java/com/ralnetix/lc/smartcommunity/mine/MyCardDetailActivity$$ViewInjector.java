/*
 * Binds the thirteen views of MyCardDetailActivity's layout to its fields by id: four EditTexts,
 * four LinearLayouts, three plain views and the commit button. Only the commit button gets a
 * listener, and it calls the activity's onViewClicked. reset nulls the same thirteen fields.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class MyCardDetailActivity$$ViewInjector {
  /**
   * Each lookup is required. findRequiredView throws when source has no view with that id and puts
   * the quoted description in its message, so the layout must hold all thirteen ids before inject
   * runs.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.MyCardDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_detail_my_card, "field 'titleDetailMyCard'");
    target.titleDetailMyCard = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.edt_detail_card_name, "field 'edtDetailCardName'");
    target.edtDetailCardName = (EditText) view;
    view = finder.findRequiredView(source, R.id.layout_car_name, "field 'layoutCarName'");
    target.layoutCarName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line_card_name, "field 'lineCardName'");
    // The line_* views are stored as plain View with no cast, so any view type in the layout fits
    // these fields.
    target.lineCardName = view;
    view = finder.findRequiredView(source, R.id.edt_detail_card_number, "field 'edtDetailCardNumber'");
    target.edtDetailCardNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.layout_car_numner, "field 'layoutCarNumner'");
    target.layoutCarNumner = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line_card_number, "field 'lineCardNumber'");
    target.lineCardNumber = view;
    view = finder.findRequiredView(source, R.id.edt_detail_card_type, "field 'edtDetailCardType'");
    target.edtDetailCardType = (EditText) view;
    view = finder.findRequiredView(source, R.id.layout_car_type, "field 'layoutCarType'");
    target.layoutCarType = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.line_car_type, "field 'lineCarType'");
    target.lineCarType = view;
    view = finder.findRequiredView(source, R.id.edt_detail_phone_number, "field 'edtDetailPhoneNumber'");
    target.edtDetailPhoneNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.layout_phone_number, "field 'layoutPhoneNumber'");
    target.layoutPhoneNumber = (LinearLayout) view;
    // The listener captures target, so clicks keep reaching the activity until the view is
    // discarded; reset does not remove it.
    view = finder.findRequiredView(source, R.id.btn_detail_commit_card, "field 'btnDetailCommitCard' and method 'onViewClicked'");
    target.btnDetailCommitCard = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * After reset every bound field is null, so code that touches them must run between inject and
   * reset.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.mine.MyCardDetailActivity target) {
    target.titleDetailMyCard = null;
    target.edtDetailCardName = null;
    target.layoutCarName = null;
    target.lineCardName = null;
    target.edtDetailCardNumber = null;
    target.layoutCarNumner = null;
    target.lineCardNumber = null;
    target.edtDetailCardType = null;
    target.layoutCarType = null;
    target.lineCarType = null;
    target.edtDetailPhoneNumber = null;
    target.layoutPhoneNumber = null;
    target.btnDetailCommitCard = null;
  }
}

/*
 * Binds five views of MyRestMoneyActivity's layout to its fields and gives btnGetMoney,
 * layoutGetMoneyRecord and layoutMoneyDetail one click listener each. All three listeners forward
 * the clicked view to target.onViewClicked, which picks its action from the view's id, so one
 * handler serves all three. reset sets the same five fields back to null.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class MyRestMoneyActivity$$ViewInjector {
  /**
   * target is final because the anonymous listeners capture it; they go on calling onViewClicked
   * on that instance even after reset nulls the fields, since reset does not remove the listeners.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.MyRestMoneyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_rest_money, "field 'titleRestMoney'");
    target.titleRestMoney = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.tv_rest_money, "field 'tvRestMoney'");
    target.tvRestMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_get_money, "field 'btnGetMoney' and method 'onViewClicked'");
    target.btnGetMoney = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // view is reused for every lookup, so each listener is attached right after its own lookup and
    // before view is reassigned.
    view = finder.findRequiredView(source, R.id.layout_get_money_record, "field 'layoutGetMoneyRecord' and method 'onViewClicked'");
    target.layoutGetMoneyRecord = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_money_detail, "field 'layoutMoneyDetail' and method 'onViewClicked'");
    target.layoutMoneyDetail = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(com.ralnetix.lc.smartcommunity.mine.MyRestMoneyActivity target) {
    target.titleRestMoney = null;
    target.tvRestMoney = null;
    target.btnGetMoney = null;
    target.layoutGetMoneyRecord = null;
    target.layoutMoneyDetail = null;
  }
}

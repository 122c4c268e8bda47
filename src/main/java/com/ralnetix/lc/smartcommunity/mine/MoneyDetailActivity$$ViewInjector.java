/*
 * Binds and clears the two view fields of MoneyDetailActivity. inject finds the title bar and the
 * list view by id and casts each into its field, and reset nulls both fields.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class MoneyDetailActivity$$ViewInjector {
  /**
   * Each cast assumes the layout gives that id the matching view type.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.MoneyDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_money_detail, "field 'titleMoneyDetail'");
    target.titleMoneyDetail = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.list_view_money_detail, "field 'listViewMoneyDetail'");
    target.listViewMoneyDetail = (ListView) view;
  }

  /**
   * Undoes inject by clearing the same two fields.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.mine.MoneyDetailActivity target) {
    target.titleMoneyDetail = null;
    target.listViewMoneyDetail = null;
  }
}

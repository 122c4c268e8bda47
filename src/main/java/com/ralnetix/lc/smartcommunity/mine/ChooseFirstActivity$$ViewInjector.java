/*
 * Binds ChooseFirstActivity's title bar and region list to its fields when
 * ButterKnife.inject(this) runs. findRequiredView fails on a missing id.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class ChooseFirstActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.ChooseFirstActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_choose_first, "field 'titleChooseFirst'");
    target.titleChooseFirst = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.list_view_region, "field 'listViewRegion'");
    target.listViewRegion = (ListView) view;
  }

  /**
   * Drops both view references from the activity.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.mine.ChooseFirstActivity target) {
    target.titleChooseFirst = null;
    target.listViewRegion = null;
  }
}

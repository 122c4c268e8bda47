/*
 * Binds the nearby-listings screen's views. inject finds the title bar, the list and the refresh
 * layout by id in the source, casts each to its field's type and stores it on the target; reset
 * nulls the same three fields.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class DuanZhouActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, DuanZhouActivity target, Object source) {
    View view;
    // Each description string names its field, so ButterKnife's error for a missing id shows which
    // binding failed.
    view = finder.findRequiredView(source, R.id.title_duan_zhou_room, "field 'titleDuanZhouRoom'");
    target.titleDuanZhouRoom = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.recycler_zhou_room, "field 'recyclerZhouRoom'");
    target.recyclerZhouRoom = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_zhou_room, "field 'refreshZhouRoom'");
    target.refreshZhouRoom = (SmartRefreshLayout) view;
  }

  public static void reset(DuanZhouActivity target) {
    target.titleDuanZhouRoom = null;
    target.recyclerZhouRoom = null;
    target.refreshZhouRoom = null;
  }
}

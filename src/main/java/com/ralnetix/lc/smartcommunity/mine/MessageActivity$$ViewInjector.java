/*
 * Binds and clears the three view fields of MessageActivity. inject looks up each view by id in
 * the source, casts it and stores it in the matching field of the target. reset sets the same
 * three fields back to null.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class MessageActivity$$ViewInjector {
  /**
   * The quoted field text names which field a missing required view belongs to. Each cast assumes
   * the layout declares that id with the matching view type.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.MessageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_msg, "field 'titleMsg'");
    target.titleMsg = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.recycler_msg, "field 'recyclerMsg'");
    target.recyclerMsg = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_layout_msg, "field 'refreshLayoutMsg'");
    target.refreshLayoutMsg = (SmartRefreshLayout) view;
  }

  /**
   * Clears only the fields that inject set, so the activity stops holding references to its views.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.mine.MessageActivity target) {
    target.titleMsg = null;
    target.recyclerMsg = null;
    target.refreshLayoutMsg = null;
  }
}

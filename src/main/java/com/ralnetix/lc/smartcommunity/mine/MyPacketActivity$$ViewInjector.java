/*
 * Binds MyPacketActivity's title bar, list and refresh layout from source by id, casting each to
 * its field type; every lookup is required. reset sets the same three fields back to null.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class MyPacketActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyPacketActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_my_packet, "field 'titleMyPacket'");
    target.titleMyPacket = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.list_view_packet, "field 'listViewPacket'");
    target.listViewPacket = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_packet, "field 'refreshPacket'");
    target.refreshPacket = (SmartRefreshLayout) view;
  }

  /**
   * After reset the three fields are null, so nothing may read them until inject runs again.
   */
  public static void reset(MyPacketActivity target) {
    target.titleMyPacket = null;
    target.listViewPacket = null;
    target.refreshPacket = null;
  }
}

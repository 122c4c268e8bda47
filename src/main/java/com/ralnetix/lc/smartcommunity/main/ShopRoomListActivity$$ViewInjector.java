/*
 * Binds the title bar, list and refresh layout of the shop room screen to the fields of a
 * ShopRoomListActivity through findRequiredView, casting each to its field type. reset later sets
 * those three fields back to null.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class ShopRoomListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.ShopRoomListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_duan_shop_room, "field 'titleDuanShopRoom'");
    target.titleDuanShopRoom = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.recycler_shop_room, "field 'recyclerShopRoom'");
    target.recyclerShopRoom = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_shop_room, "field 'refreshShopRoom'");
    target.refreshShopRoom = (SmartRefreshLayout) view;
  }

  /**
   * Clears only the three fields; the views themselves are left untouched.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.main.ShopRoomListActivity target) {
    target.titleDuanShopRoom = null;
    target.recyclerShopRoom = null;
    target.refreshShopRoom = null;
  }
}

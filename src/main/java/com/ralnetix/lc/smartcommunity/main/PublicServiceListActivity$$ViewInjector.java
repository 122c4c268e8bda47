/*
 * Binds the title bar and recycler view of PublicServiceListActivity's layout to that activity's
 * fields. Each view is looked up by resource id and cast to its field's type, and reset sets both
 * fields back to null.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class PublicServiceListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.PublicServiceListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_service_rang, "field 'titleServiceRang'");
    target.titleServiceRang = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.service_rang_recycler, "field 'serviceRangRecycler'");
    target.serviceRangRecycler = (RecyclerView) view;
  }

  /**
   * After reset, the activity must not use either view field until inject runs again.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.main.PublicServiceListActivity target) {
    target.titleServiceRang = null;
    target.serviceRangRecycler = null;
  }
}

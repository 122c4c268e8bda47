/*
 * Binds ChooseRegionActivity's title bar and region list from the given source by resource id,
 * casting each found view to its field type; reset sets both fields back to null so the activity
 * no longer holds the views.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class ChooseRegionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChooseRegionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_choose_region, "field 'titleChooseRegion'");
    target.titleChooseRegion = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.list_region, "field 'listRegion'");
    target.listRegion = (ExpandableListView) view;
  }

  public static void reset(ChooseRegionActivity target) {
    target.titleChooseRegion = null;
    target.listRegion = null;
  }
}

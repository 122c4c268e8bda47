/*
 * Binds the two views that ReDaiWanGFragment uses. inject looks up the list and the
 * pull-to-refresh layout in the inflated source by id and casts each into the fragment's field.
 * reset sets both fields back to null, which the fragment's network callbacks check for.
 */
package com.ralnetix.lc.smartcommunity.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class ReDaiWanGFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.fragment.ReDaiWanGFragment target, Object source) {
    View view;
    // The quoted field name goes into the error ButterKnife reports when this id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.recycler_re_dai_finish, "field 'recyclerReDaiFinish'");
    target.recyclerReDaiFinish = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_re_dai_finish, "field 'refreshReDaiFinish'");
    target.refreshReDaiFinish = (SmartRefreshLayout) view;
  }

  public static void reset(com.ralnetix.lc.smartcommunity.mine.fragment.ReDaiWanGFragment target) {
    target.recyclerReDaiFinish = null;
    target.refreshReDaiFinish = null;
  }
}

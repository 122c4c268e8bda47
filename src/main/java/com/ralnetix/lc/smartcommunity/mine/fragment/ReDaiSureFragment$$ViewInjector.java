/*
 * Binds ReDaiSureFragment's two views: inject finds the list and the refresh layout by id in the
 * source and casts them into the target's fields, and reset sets both fields back to null.
 */
package com.ralnetix.lc.smartcommunity.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class ReDaiSureFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.fragment.ReDaiSureFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is absent; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.recycler_re_dai_sure, "field 'recyclerReDaiSure'");
    target.recyclerReDaiSure = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_re_dai_sure, "field 'refreshReDaiSure'");
    target.refreshReDaiSure = (SmartRefreshLayout) view;
  }

  /**
   * Runs from onDestroyView, so later network callbacks can see null and know the views are gone.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.mine.fragment.ReDaiSureFragment target) {
    target.recyclerReDaiSure = null;
    target.refreshReDaiSure = null;
  }
}

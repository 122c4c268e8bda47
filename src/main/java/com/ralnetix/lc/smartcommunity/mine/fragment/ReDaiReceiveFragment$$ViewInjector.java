/*
 * Binds only the refresh layout of ReDaiReceiveFragment and nulls it on reset; the fragment finds
 * its RecyclerView itself.
 */
package com.ralnetix.lc.smartcommunity.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class ReDaiReceiveFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.fragment.ReDaiReceiveFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_re_dai_receive, "field 'refreshReDaiReceive'");
    target.refreshReDaiReceive = (SmartRefreshLayout) view;
  }

  public static void reset(com.ralnetix.lc.smartcommunity.mine.fragment.ReDaiReceiveFragment target) {
    target.refreshReDaiReceive = null;
  }
}

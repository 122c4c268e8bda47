/*
 * Wires the fragment's two injected view fields: inject finds each view by resource id in the
 * source and casts it into the target's field, and reset sets both back to null when the view is
 * torn down.
 */
package com.ralnetix.lc.smartcommunity.main.fragment.requiredating;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class JiazhengFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.fragment.requiredating.JiazhengFragment target, Object source) {
    View view;
    // The quoted text names the field this lookup fills, for the library's error if the id is
    // absent.
    view = finder.findRequiredView(source, R.id.recycler_jiazheng_list, "field 'recyclerJiazhengList'");
    target.recyclerJiazhengList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_shop_require, "field 'refreshShopRequire'");
    target.refreshShopRequire = (SmartRefreshLayout) view;
  }

  public static void reset(com.ralnetix.lc.smartcommunity.main.fragment.requiredating.JiazhengFragment target) {
    target.recyclerJiazhengList = null;
    target.refreshShopRequire = null;
  }
}

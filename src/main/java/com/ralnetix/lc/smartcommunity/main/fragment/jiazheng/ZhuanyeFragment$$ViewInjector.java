/*
 * Binds ZhuanyeFragment's recycler: inject finds the required recycler_view_zhuanye view in the
 * source and stores it as an XRecyclerView in the fragment's field, and reset sets that field back
 * to null.
 */
package com.ralnetix.lc.smartcommunity.main.fragment.jiazheng;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralnetix.lc.smartcommunity.R;

public class ZhuanyeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ZhuanyeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_zhuanye, "field 'recyclerViewZhuanye'");
    target.recyclerViewZhuanye = (XRecyclerView) view;
  }

  public static void reset(ZhuanyeFragment target) {
    target.recyclerViewZhuanye = null;
  }
}

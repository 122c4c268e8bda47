/*
 * Binds the RecyclerView with id list_view_jzwx from the given source into
 * JZWXFragment.listViewJzwx through the ButterKnife finder, and reset sets that field back to null
 * so no stale view is kept.
 */
package com.ralnetix.lc.smartcommunity.mine.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class JZWXFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final JZWXFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view_jzwx, "field 'listViewJzwx'");
    target.listViewJzwx = (RecyclerView) view;
  }

  public static void reset(JZWXFragment target) {
    target.listViewJzwx = null;
  }
}

/*
 * Binds DuanFragment's RecyclerView field for ButterKnife. inject finds list_view_duan in the
 * source and casts it. reset nulls the field so the destroyed view is not retained.
 */
package com.ralnetix.lc.smartcommunity.mine.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class DuanFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.collection.DuanFragment target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, naming the field in its message.
    view = finder.findRequiredView(source, R.id.list_view_duan, "field 'listViewDuan'");
    target.listViewDuan = (RecyclerView) view;
  }

  public static void reset(com.ralnetix.lc.smartcommunity.mine.collection.DuanFragment target) {
    target.listViewDuan = null;
  }
}

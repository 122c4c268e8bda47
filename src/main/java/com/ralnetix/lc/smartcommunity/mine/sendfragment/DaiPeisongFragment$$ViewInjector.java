/*
 * Binds the fragment's list view by id as a required view and casts it into the field; reset sets
 * that field back to null when the view goes away.
 */
package com.ralnetix.lc.smartcommunity.mine.sendfragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class DaiPeisongFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DaiPeisongFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view_dai_peisong, "field 'listViewDaiPeisong'");
    target.listViewDaiPeisong = (ListView) view;
  }

  public static void reset(DaiPeisongFragment target) {
    target.listViewDaiPeisong = null;
  }
}

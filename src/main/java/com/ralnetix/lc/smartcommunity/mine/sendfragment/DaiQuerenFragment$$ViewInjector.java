/*
 * Looks up the list view the fragment requires, failing with the given field description if it is
 * absent, and stores it; reset clears the reference.
 */
package com.ralnetix.lc.smartcommunity.mine.sendfragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class DaiQuerenFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DaiQuerenFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view_dai_queren, "field 'listViewDaiQueren'");
    target.listViewDaiQueren = (ListView) view;
  }

  public static void reset(DaiQuerenFragment target) {
    target.listViewDaiQueren = null;
  }
}

/*
 * Binds and unbinds the fragment's list view: inject looks up the required view by id and casts it
 * into the field, and reset clears that field again.
 */
package com.ralnetix.lc.smartcommunity.mine.sendfragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class DaiJiedanFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DaiJiedanFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view_dai_jiedan, "field 'listViewDaiJiedan'");
    target.listViewDaiJiedan = (ListView) view;
  }

  public static void reset(DaiJiedanFragment target) {
    target.listViewDaiJiedan = null;
  }
}

/*
 * Binds PeiSongDaiSendFragment's single ListView field to its view by id and clears it again.
 */
package com.ralnetix.lc.smartcommunity.mine.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

// Generated code from Butter Knife. Do not modify!
public class PeiSongDaiSendFragment$$ViewInjector {
  /**
   * Looks up list_view_peisong_dai in source and casts it to ListView, and a missing view fails
   * with the quoted field name.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.fragment.PeiSongDaiSendFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view_peisong_dai, "field 'listViewPeisongDai'");
    target.listViewPeisongDai = (ListView) view;
  }

  /**
   * Leaves the field null after the view is destroyed.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.mine.fragment.PeiSongDaiSendFragment target) {
    target.listViewPeisongDai = null;
  }
}

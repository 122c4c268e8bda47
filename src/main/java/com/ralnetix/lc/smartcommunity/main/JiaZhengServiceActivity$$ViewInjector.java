/*
 * Binds the activity's view fields to views found in the given source and wires up click handling.
 * inject looks up each required view by id, casts it to the field's type and stores it on the
 * target. reset sets the same fourteen fields back to null. Two of the views, the selectable
 * service-type text and the no-data publish image, also get a click listener that forwards to the
 * target's onViewClicked, which tells them apart by view id. inject must run after the layout
 * holding these ids is in place on the source.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.MyAdGallery;
import com.ralnetix.lc.smartcommunity.custom.SmoothScrollLayout;

public class JiaZhengServiceActivity$$ViewInjector {
  /**
   * Each lookup passes the finder a description naming the field. ButterKnife's required lookup
   * fails with that description when the id is missing instead of leaving the field null, so a
   * layout lacking any of these ids stops injection at that lookup.
   */
  public static void inject(ButterKnife.Finder finder, final JiaZhengServiceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_main_jz, "field 'titleMainJz'");
    target.titleMainJz = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.tv_serve_type, "field 'tvServeType'");
    target.tvServeType = (TextView) view;
    view = finder.findRequiredView(source, R.id.recycler_jzwx, "field 'recyclerJzwx'");
    target.recyclerJzwx = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refreshr_jzwx, "field 'refreshrJzwx'");
    target.refreshrJzwx = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.tv_serve_type_chooseable, "field 'tvServeTypeChooseable' and method 'onViewClicked'");
    target.tvServeTypeChooseable = (TextView) view;
    // The listener captures the final target, so the click reaches the activity that was injected.
    // It passes the clicked view along so onViewClicked can switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.layout1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.binner_jz_serve_no_data, "field 'binnerJzServeNoData'");
    target.binnerJzServeNoData = (MyAdGallery) view;
    view = finder.findRequiredView(source, R.id.layout_ovall_jz_serve_no_data, "field 'layoutOvallJzServeNoData'");
    target.layoutOvallJzServeNoData = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.smoothScrollLayout_jw_no_data, "field 'smoothScrollLayoutJwNoData'");
    target.smoothScrollLayoutJwNoData = (SmoothScrollLayout) view;
    view = finder.findRequiredView(source, R.id.layout_hongbao, "field 'layoutHongbao'");
    target.layoutHongbao = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_jzwx_require_no_data, "field 'ivJzwxRequireNoData' and method 'onViewClicked'");
    target.ivJzwxRequireNoData = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_no_data_visibility, "field 'layoutNoDataVisibility'");
    target.layoutNoDataVisibility = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.recycler_type, "field 'recyclerType'");
    target.recyclerType = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.layout_spinner, "field 'layoutSpinner'");
    target.layoutSpinner = (LinearLayout) view;
  }

  /**
   * Releases the view references held by the target. After this call the fields are null and must
   * be injected again before any of them is used.
   */
  public static void reset(JiaZhengServiceActivity target) {
    target.titleMainJz = null;
    target.tvServeType = null;
    target.recyclerJzwx = null;
    target.refreshrJzwx = null;
    target.tvServeTypeChooseable = null;
    target.layout1 = null;
    target.binnerJzServeNoData = null;
    target.layoutOvallJzServeNoData = null;
    target.smoothScrollLayoutJwNoData = null;
    target.layoutHongbao = null;
    target.ivJzwxRequireNoData = null;
    target.layoutNoDataVisibility = null;
    target.recyclerType = null;
    target.layoutSpinner = null;
  }
}

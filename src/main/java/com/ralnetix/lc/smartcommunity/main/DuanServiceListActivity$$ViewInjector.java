/*
 * Binds the list screen's views to the activity. inject looks up each required view by id in the
 * given source, casts it to the field's type and stores it on the target. For the back icon and
 * the two sort labels it also attaches a click listener that passes the tapped view to
 * onViewClicked. reset nulls the same six fields, so the activity stops holding the views after
 * unbinding.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class DuanServiceListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DuanServiceListActivity target, Object source) {
    View view;
    // The text passed to findRequiredView names the field and the method, so ButterKnife's error
    // for a missing id shows which binding needed it.
    view = finder.findRequiredView(source, R.id.tv_defult, "field 'tvDefult' and method 'onViewClicked'");
    target.tvDefult = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // One handler serves all three clickable views and tells them apart by view id.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xiao, "field 'tvXiao' and method 'onViewClicked'");
    target.tvXiao = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recycler_duan, "field 'recyclerDuan'");
    target.recyclerDuan = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.refresh_main_duan, "field 'refreshMainDuan'");
    target.refreshMainDuan = (SmartRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.iv_duan_list_back, "field 'ivDuanListBack' and method 'onViewClicked'");
    target.ivDuanListBack = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_search_duan, "field 'edtSearchDuan'");
    target.edtSearchDuan = (EditText) view;
  }

  public static void reset(DuanServiceListActivity target) {
    target.tvDefult = null;
    target.tvXiao = null;
    target.recyclerDuan = null;
    target.refreshMainDuan = null;
    target.ivDuanListBack = null;
    target.edtSearchDuan = null;
  }
}

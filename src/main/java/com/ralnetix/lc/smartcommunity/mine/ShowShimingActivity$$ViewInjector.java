/*
 * Binds the views of ShowShimingActivity's layout to its fields and clears them again. inject
 * looks up each of the eight views by resource id in source, casts it to the field's declared type
 * and stores it on target; reset sets the same eight fields back to null.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class ShowShimingActivity$$ViewInjector {
  /**
   * Runs when the activity calls ButterKnife.inject, so the layout must already be set; a missing
   * id or a view of another type fails here, not later.
   */
  public static void inject(ButterKnife.Finder finder, final ShowShimingActivity target, Object source) {
    View view;
    // The quoted description only feeds the error message findRequiredView throws when the id is
    // absent.
    view = finder.findRequiredView(source, R.id.title_shiming, "field 'titleShiming'");
    target.titleShiming = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'tvBirth'");
    target.tvBirth = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_id_card, "field 'tvIdCard'");
    target.tvIdCard = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_min, "field 'tvMin'");
    target.tvMin = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_id_card, "field 'ivIdCard'");
    target.ivIdCard = (ImageView) view;
  }

  public static void reset(ShowShimingActivity target) {
    target.titleShiming = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvBirth = null;
    target.tvIdCard = null;
    target.tvMin = null;
    target.tvAddress = null;
    target.ivIdCard = null;
  }
}

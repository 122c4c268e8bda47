/*
 * Binds RangServiceActivity's title bar, banner image, description text and ranking list to its
 * fields by resource id, casting each view to its field's type; reset sets all four back to null.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class RangServiceActivity$$ViewInjector {
  /**
   * Each lookup is required, so the source layout must contain all four ids; the quoted
   * description names the field in the finder's error when one is missing.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.RangServiceActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_service_rang, "field 'titleServiceRang'");
    target.titleServiceRang = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.iv_rang_type, "field 'ivRangType'");
    target.ivRangType = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_rang_type, "field 'tvRangType'");
    target.tvRangType = (TextView) view;
    view = finder.findRequiredView(source, R.id.rang_type_list_view, "field 'rangTypeListView'");
    target.rangTypeListView = (ListView) view;
  }

  public static void reset(com.ralnetix.lc.smartcommunity.main.RangServiceActivity target) {
    target.titleServiceRang = null;
    target.ivRangType = null;
    target.tvRangType = null;
    target.rangTypeListView = null;
  }
}

/*
 * Binds the three views of MyCollectionActivity's layout to its fields by id, and clears them
 * again; inject needs the content view already set, and reset nulls the same three fields.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class MyCollectionActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a missing id fails at once with the quoted field
   * name instead of leaving a null field; the view is then cast to the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.MyCollectionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_my_collection, "field 'titleMyCollection'");
    target.titleMyCollection = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.my_collection_tab_layout, "field 'myCollectionTabLayout'");
    target.myCollectionTabLayout = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.my_collection_view_pager, "field 'myCollectionViewPager'");
    target.myCollectionViewPager = (ViewPager) view;
  }

  public static void reset(com.ralnetix.lc.smartcommunity.mine.MyCollectionActivity target) {
    target.titleMyCollection = null;
    target.myCollectionTabLayout = null;
    target.myCollectionViewPager = null;
  }
}

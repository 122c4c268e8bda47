/*
 * Binds the three views of MyCardActivity's layout to its fields by id and routes clicks on the
 * add-card row to the activity's onViewClicked; reset clears the same three fields. inject must
 * run after the layout is set, since every lookup is required.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class MyCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.MyCardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_my_card, "field 'titleMyCard'");
    target.titleMyCard = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.layout_add_card, "field 'layoutAddCard' and method 'onViewClicked'");
    target.layoutAddCard = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.lv_my_card, "field 'lvMyCard'");
    target.lvMyCard = (ListView) view;
  }

  /**
   * Drops the references set by inject; afterwards the fields stay null until inject runs again.
   */
  public static void reset(com.ralnetix.lc.smartcommunity.mine.MyCardActivity target) {
    target.titleMyCard = null;
    target.layoutAddCard = null;
    target.lvMyCard = null;
  }
}

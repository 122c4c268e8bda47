/*
 * Binds MainSendActivity's title bar, list and publish button by id and routes clicks on that
 * button to the activity's onViewClicked; reset nulls the three fields.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class MainSendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.MainSendActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_main_send_dai, "field 'titleMainSendDai'");
    target.titleMainSendDai = (com.wuhenzhizao.titlebar.widget.CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.main_send_list_dai, "field 'mainSendListDai'");
    target.mainSendListDai = (android.widget.ListView) view;
    // The description names both the field and the click method, because this one view serves
    // both.
    view = finder.findRequiredView(source, R.id.btn_fabu_service, "field 'btnFabuService' and method 'onViewClicked'");
    target.btnFabuService = (android.widget.Button) view;
    // The listener captures target and keeps calling onViewClicked on that activity; reset clears
    // the fields but leaves this listener attached to the view.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.ralnetix.lc.smartcommunity.main.MainSendActivity target) {
    target.titleMainSendDai = null;
    target.mainSendListDai = null;
    target.btnFabuService = null;
  }
}

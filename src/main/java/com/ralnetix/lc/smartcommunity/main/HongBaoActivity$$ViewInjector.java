/*
 * Connects HongBaoActivity's two view fields to the views of its layout and clears them again:
 * inject looks each view up by id and casts it, and reset sets both fields back to null.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class HongBaoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.HongBaoActivity target, Object source) {
    View view;
    // The cast on the next line fails at runtime if the view with this id is not a WebView.
    view = finder.findRequiredView(source, R.id.web_view_red_packet, "field 'webViewRedPacket'");
    target.webViewRedPacket = (android.webkit.WebView) view;
    view = finder.findRequiredView(source, R.id.title_red_packet, "field 'titleRedPacket'");
    target.titleRedPacket = (com.wuhenzhizao.titlebar.widget.CommonTitleBar) view;
  }

  public static void reset(com.ralnetix.lc.smartcommunity.main.HongBaoActivity target) {
    target.webViewRedPacket = null;
    target.titleRedPacket = null;
  }
}

/*
 * Binds the fragment's list view from an inflated layout by its id, and on reset sets that field
 * back to null so the fragment's request callback can tell the view is gone and skip updating it.
 */
package com.ralnetix.lc.smartcommunity.mine.shoporder;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ralnetix.lc.smartcommunity.R;

public class UnCommentShopFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.shoporder.UnCommentShopFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view_un_comment_shop, "field 'listViewUnCommentShop'");
    target.listViewUnCommentShop = (ListView) view;
  }

  public static void reset(com.ralnetix.lc.smartcommunity.mine.shoporder.UnCommentShopFragment target) {
    target.listViewUnCommentShop = null;
  }
}

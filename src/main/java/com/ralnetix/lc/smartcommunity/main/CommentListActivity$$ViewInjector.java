/*
 * Looks up the comment list screen's title bar, recycler view and empty-state image in a source
 * and assigns them to an activity's fields; reset sets the same three fields back to null. No
 * click listeners are attached here.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class CommentListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.ralnetix.lc.smartcommunity.main.CommentListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_comment_list, "field 'titleCommentList'");
    target.titleCommentList = (CommonTitleBar) view;
    // The XRecyclerView cast holds only if the layout declares that widget class under this id.
    view = finder.findRequiredView(source, R.id.recycler_comment_list, "field 'recyclerCommentList'");
    target.recyclerCommentList = (XRecyclerView) view;
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = (ImageView) view;
  }

  public static void reset(com.ralnetix.lc.smartcommunity.main.CommentListActivity target) {
    target.titleCommentList = null;
    target.recyclerCommentList = null;
    target.viewEmpty = null;
  }
}

/*
 * Binds the views of the comment screen's layout onto the matching fields of a CommentActivity and
 * wires the clickable ones back to it. inject looks up each view by resource id through the
 * ButterKnife Finder, casts it to the field's declared type and assigns it. Six of the views also
 * get a click listener that forwards to target.onViewClicked, where a switch on the view id picks
 * the action. reset sets every bound field back to null. inject must run after the layout is in
 * place, because every lookup is a required one.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class CommentActivity$$ViewInjector {
  /**
   * The Finder decides how source is searched; CommentActivity calls ButterKnife.inject(this), so
   * source is the activity itself. A cast fails with ClassCastException if the layout holds a
   * different view type under that id.
   */
  public static void inject(ButterKnife.Finder finder, final CommentActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_comment, "field 'titleComment'");
    target.titleComment = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.tv_comment_good, "field 'tvCommentGood'");
    target.tvCommentGood = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_middle, "field 'tvCommentMiddle'");
    target.tvCommentMiddle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_bad, "field 'tvCommentBad'");
    target.tvCommentBad = (TextView) view;
    view = finder.findRequiredView(source, R.id.edt_comment_content, "field 'edtCommentContent'");
    target.edtCommentContent = (EditText) view;
    // The description names both the field and the method because this view, unlike the plain text
    // and image fields, is also a click target.
    view = finder.findRequiredView(source, R.id.iv_comment_picture, "field 'ivCommentPicture' and method 'onViewClicked'");
    target.ivCommentPicture = (ImageView) view;
    // Every listener forwards to the same handler, so a new clickable view needs a matching case
    // in CommentActivity.onViewClicked or its clicks do nothing.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_comment_pictures, "field 'layoutCommentPictures'");
    target.layoutCommentPictures = (LinearLayout) view;
    // The RatingBar is routed through the same click handler as the buttons and rating rows.
    view = finder.findRequiredView(source, R.id.rate_bar_score, "field 'rateBarScore' and method 'onViewClicked'");
    target.rateBarScore = (RatingBar) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_comment_fabu, "field 'btnCommentFabu' and method 'onViewClicked'");
    target.btnCommentFabu = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_haoping, "field 'ivHaoping'");
    target.ivHaoping = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout_good, "field 'layoutGood' and method 'onViewClicked'");
    target.layoutGood = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_zhongping, "field 'ivZhongping'");
    target.ivZhongping = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout_middle, "field 'layoutMiddle' and method 'onViewClicked'");
    target.layoutMiddle = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_chaping, "field 'ivChaping'");
    target.ivChaping = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout_bad, "field 'layoutBad' and method 'onViewClicked'");
    target.layoutBad = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners set in inject stay attached to the
   * views themselves.
   */
  public static void reset(CommentActivity target) {
    target.titleComment = null;
    target.tvCommentGood = null;
    target.tvCommentMiddle = null;
    target.tvCommentBad = null;
    target.edtCommentContent = null;
    target.ivCommentPicture = null;
    target.layoutCommentPictures = null;
    target.rateBarScore = null;
    target.btnCommentFabu = null;
    target.ivHaoping = null;
    target.layoutGood = null;
    target.ivZhongping = null;
    target.layoutMiddle = null;
    target.ivChaping = null;
    target.layoutBad = null;
  }
}

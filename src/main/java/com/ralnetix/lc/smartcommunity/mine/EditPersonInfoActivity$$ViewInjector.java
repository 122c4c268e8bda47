/*
 * Binds the views of the profile-editing screen to EditPersonInfoActivity's fields and sends
 * clicks on the photo and the commit button to its onViewClicked method. inject runs after the
 * layout is set: it looks up each id in source, casts the view to the field's type and stores it.
 * reset nulls all six fields again.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class EditPersonInfoActivity$$ViewInjector {
  /**
   * Views are found, cast and stored one after another, so each id must exist in the source layout
   * with a widget of the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final EditPersonInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_mine_edit, "field 'titleMineEdit'");
    target.titleMineEdit = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.iv_user_photo, "field 'ivUserPhoto' and method 'onViewClicked'");
    target.ivUserPhoto = (ImageView) view;
    // The photo and the commit button share one handler, which tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_nick_name, "field 'edtNickName'");
    target.edtNickName = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_tel, "field 'edtTel'");
    target.edtTel = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_city, "field 'edtCity'");
    target.edtCity = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_commit_info, "field 'btnCommitInfo' and method 'onViewClicked'");
    target.btnCommitInfo = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Drops every view reference that inject stored.
   */
  public static void reset(EditPersonInfoActivity target) {
    target.titleMineEdit = null;
    target.ivUserPhoto = null;
    target.edtNickName = null;
    target.edtTel = null;
    target.edtCity = null;
    target.btnCommitInfo = null;
  }
}

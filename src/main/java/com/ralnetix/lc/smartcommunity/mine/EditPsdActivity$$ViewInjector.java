/*
 * Binds the password screen's title bar, three password fields and finish button to
 * EditPsdActivity, and forwards finish-button clicks to its onViewClicked. reset nulls those
 * fields again.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class EditPsdActivity$$ViewInjector {
  /**
   * Lookups run in field order, and each cast assumes the layout has a widget of the matching type
   * at that id.
   */
  public static void inject(ButterKnife.Finder finder, final EditPsdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_edt_psd, "field 'titleEdtPsd'");
    target.titleEdtPsd = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.edt_old_psd, "field 'edtOldPsd'");
    target.edtOldPsd = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_new_psd, "field 'edtNewPsd'");
    target.edtNewPsd = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_sure_psd, "field 'edtSurePsd'");
    target.edtSurePsd = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_psd_finish, "field 'btnPsdFinish' and method 'onViewClicked'");
    target.btnPsdFinish = (Button) view;
    // Only the finish button gets a listener; the three fields are only stored.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(EditPsdActivity target) {
    target.titleEdtPsd = null;
    target.edtOldPsd = null;
    target.edtNewPsd = null;
    target.edtSurePsd = null;
    target.btnPsdFinish = null;
  }
}

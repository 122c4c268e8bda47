/*
 * Binds AddCardActivity's title bar, its four text fields and its submit button by id, and wires
 * the button's click to the activity's onViewClicked. inject resolves each view with
 * findRequiredView and casts it into the matching field. The button's listener ignores the clicked
 * view and just calls back into the target, which is why the finder's description names both the
 * field and the method. reset sets all six view fields to null. It does not remove the click
 * listener, which stays attached to the button view.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class AddCardActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.AddCardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_add_my_card, "field 'titleAddMyCard'");
    target.titleAddMyCard = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.edt_card_name, "field 'edtCardName'");
    target.edtCardName = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_card_number, "field 'edtCardNumber'");
    target.edtCardNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_card_type, "field 'edtCardType'");
    target.edtCardType = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_phone_number, "field 'edtPhoneNumber'");
    target.edtPhoneNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_commit_card, "field 'btnCommitCard' and method 'onViewClicked'");
    target.btnCommitCard = (Button) view;
    // The listener captures the target through the final parameter, so clicking the button calls
    // onViewClicked on the activity it was bound to.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  public static void reset(com.ralnetix.lc.smartcommunity.mine.AddCardActivity target) {
    target.titleAddMyCard = null;
    target.edtCardName = null;
    target.edtCardNumber = null;
    target.edtCardType = null;
    target.edtPhoneNumber = null;
    target.btnCommitCard = null;
  }
}

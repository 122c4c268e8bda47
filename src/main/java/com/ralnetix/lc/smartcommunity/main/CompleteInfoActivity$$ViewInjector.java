/*
 * Finds the complete-info screen's title bar, name, number and address inputs, a layout container
 * and the complete button in a source, and stores them on an activity's fields. Only the button
 * gets a click listener, which calls the activity's onViewClicked; reset nulls all six fields. Any
 * id absent from the source makes findRequiredView fail with its quoted description.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class CompleteInfoActivity$$ViewInjector {
  /**
   * The target is declared final so the anonymous listener below can capture it.
   */
  public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.CompleteInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_complete_info, "field 'titleCompleteInfo'");
    target.titleCompleteInfo = (CommonTitleBar) view;
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
    target.edtName = (EditText) view;
    view = finder.findRequiredView(source, R.id.edt_number, "field 'edtNumber'");
    target.edtNumber = (EditText) view;
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
    // Binding order does not matter; edtAddress is found the same way after the button.
    view = finder.findRequiredView(source, R.id.edt_address, "field 'edtAddress'");
    target.edtAddress = (EditText) view;
  }

  public static void reset(com.ralnetix.lc.smartcommunity.main.CompleteInfoActivity target) {
    target.titleCompleteInfo = null;
    target.edtName = null;
    target.edtNumber = null;
    target.linearLayout = null;
    target.btnComplete = null;
    target.edtAddress = null;
  }
}

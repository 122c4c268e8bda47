/*
 * Binds the feedback screen's title bar, message, email and phone fields and submit button into
 * LeaveWordActivity by id through the finder. It makes the submit button call
 * target.onViewClicked() with no argument, because that method takes none. reset sets the five
 * fields back to null.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class LeaveWordActivity$$ViewInjector {
    /**
     * target is final because the click listener captures it. The view variable is reassigned for
     * each lookup, so the listener is attached right after the button's own lookup.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.LeaveWordActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_leave_word, "field 'titleLeaveWord'");
        target.titleLeaveWord = (CommonTitleBar) view;
        view = finder.findRequiredView(source, R.id.edt_leave_word, "field 'edtLeaveWord'");
        target.edtLeaveWord = (EditText) view;
        view = finder.findRequiredView(source, R.id.edt_email, "field 'edtEmail'");
        target.edtEmail = (EditText) view;
        view = finder.findRequiredView(source, R.id.edt_tel, "field 'edtTel'");
        target.edtTel = (EditText) view;
        view = finder.findRequiredView(source, R.id.btn_commit_word, "field 'btnCommitWord' and method 'onViewClicked'");
        target.btnCommitWord = (Button) view;
        view.setOnClickListener(
                new android.view.View.OnClickListener() {
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked();
                    }
                });
    }

    /**
     * Nulls exactly the fields that inject assigns; the two lists must be kept in step.
     */
    public static void reset(com.ralnetix.lc.smartcommunity.mine.LeaveWordActivity target) {
        target.titleLeaveWord = null;
        target.edtLeaveWord = null;
        target.edtEmail = null;
        target.edtTel = null;
        target.btnCommitWord = null;
    }
}

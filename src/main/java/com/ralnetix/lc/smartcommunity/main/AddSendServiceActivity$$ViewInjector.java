/*
 * Binds the views of the errand request screen into an AddSendServiceActivity and wires up its
 * click targets. inject looks up each view by resource id through the ButterKnife finder, casts it
 * to the field's type and stores it on the target. For seven of the thirteen views it also
 * installs a listener that passes the clicked view to target.onViewClicked, which then branches on
 * the view id. reset clears the same thirteen field references.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class AddSendServiceActivity$$ViewInjector {
    /**
     * The description string passed with each lookup matters only when the view is absent:
     * findRequiredView then fails with an exception naming that field. Injection stops at that
     * point, and fields assigned before it keep their values.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.AddSendServiceActivity target, Object source) {
        View view;
        // The cast on the next line must match the view's real class; a layout element of another
        // type raises ClassCastException here rather than at first use.
        view = finder.findRequiredView(source, R.id.title_main_add_send, "field 'titleMainAddSend'");
        target.titleMainAddSend = (CommonTitleBar) view;
        // Each click listener below passes the clicked view itself, so onViewClicked tells the
        // seven sources apart only by view.getId().
        view = finder.findRequiredView(source, R.id.tv_help_me_buy, "field 'tvHelpMeBuy' and method 'onViewClicked'");
        target.tvHelpMeBuy = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_help_me_send, "field 'tvHelpMeSend' and method 'onViewClicked'");
        target.tvHelpMeSend = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_help_me_get, "field 'tvHelpMeGet' and method 'onViewClicked'");
        target.tvHelpMeGet = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.edt_send_info, "field 'edtSendInfo' and method 'onViewClicked'");
        // edtSendInfo and edtReceiveInfo are held as TextView and act as click targets that open
        // another screen. The EditText fields bound after them are only read.
        target.edtSendInfo = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.edt_receive_info, "field 'edtReceiveInfo' and method 'onViewClicked'");
        target.edtReceiveInfo = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // These three inputs get no listener; the activity reads their text only when the submit
        // button is pressed.
        view = finder.findRequiredView(source, R.id.edt_get_time, "field 'edtGetTime'");
        target.edtGetTime = (EditText) view;
        view = finder.findRequiredView(source, R.id.edt_send_name, "field 'edtSendName'");
        target.edtSendName = (EditText) view;
        view = finder.findRequiredView(source, R.id.edt_send_paotui, "field 'edtSendPaotui'");
        target.edtSendPaotui = (EditText) view;
        view = finder.findRequiredView(source, R.id.iv_add_picture, "field 'ivAddPicture' and method 'onViewClicked'");
        target.ivAddPicture = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_add_picture, "field 'layoutAddPicture'");
        target.layoutAddPicture = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.edt_send_remark, "field 'edtSendRemark'");
        target.edtSendRemark = (EditText) view;
        view = finder.findRequiredView(source, R.id.btn_add_send_service, "field 'btnAddSendService' and method 'onViewClicked'");
        target.btnAddSendService = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Sets every injected field back to null so the activity no longer holds the views. The
     * listeners installed by inject stay on the views themselves, and reading these fields after
     * this call yields null.
     */
    public static void reset(com.ralnetix.lc.smartcommunity.main.AddSendServiceActivity target) {
        target.titleMainAddSend = null;
        target.tvHelpMeBuy = null;
        target.tvHelpMeSend = null;
        target.tvHelpMeGet = null;
        target.edtSendInfo = null;
        target.edtReceiveInfo = null;
        target.edtGetTime = null;
        target.edtSendName = null;
        target.edtSendPaotui = null;
        target.ivAddPicture = null;
        target.layoutAddPicture = null;
        target.edtSendRemark = null;
        target.btnAddSendService = null;
    }
}

/*
 * OkGo string callback that shows a progress dialog when the request starts and hides it when the
 * request finishes; subclasses still handle the response. The isShowing checks make extra start or
 * finish calls do nothing.
 */
package com.ralnetix.lc.smartcommunity.custom;

import android.app.Activity;
import android.app.ProgressDialog;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;

/**
 * 请求期间显示进度框的 StringCallback
 */
public abstract class StringDialogCallback extends StringCallback {

    private final ProgressDialog dialog;

    public StringDialogCallback(Activity activity, String message) {
        dialog = new ProgressDialog(activity);
        // Taps outside do not close the progress box, but the back key still can, since the dialog
        // stays cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(message);
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

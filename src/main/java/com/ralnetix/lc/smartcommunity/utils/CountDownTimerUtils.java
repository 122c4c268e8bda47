/*
 * Drives a verification-code button. While the timer runs the view is disabled and shows whole
 * seconds left, and at the end it is re-enabled. Callers must call start().
 */
package com.ralnetix.lc.smartcommunity.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerUtils extends CountDownTimer {

    private final TextView view;

    public CountDownTimerUtils(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // Integer division drops the fraction, so 59999 ms left shows as 59.
        view.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        view.setText("重新获取验证码");
        view.setEnabled(true);
    }
}

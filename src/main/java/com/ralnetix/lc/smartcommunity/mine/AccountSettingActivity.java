/*
 * Account settings menu with two tappable rows: one opens the password edit screen and the other
 * opens phone binding, both through BaseActivity's Go with false as the second argument.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.os.Bundle;
import android.view.View;

import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;

/**
 * 账户设置
 */
public class AccountSettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        setActivity(this);
        titleBar(R.id.title_account_setting, "账户设置");
        findViewById(R.id.layout_edit_psd).setOnClickListener(this);
        findViewById(R.id.layout_bind_phone).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both rows share this one listener and are told apart by view id; a click from any other
        // id does nothing.
        switch (view.getId()) {
            case R.id.layout_edit_psd:
                Go(EditPsdActivity.class, false);
                break;
            case R.id.layout_bind_phone:
                Go(BindPhoneActivity.class, false);
                break;
        }
    }
}

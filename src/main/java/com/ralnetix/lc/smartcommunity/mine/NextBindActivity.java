/*
 * Carries out the second step of binding a phone number: the user requests a verification code for
 * a number, types it in and finishes. The sendmsg callback stores the returned code and the number
 * it was sent for, and the finish branch compares the typed text with that stored code before
 * bindPhone posts the number. The code button must therefore succeed before finish can pass. On a
 * 200 reply the number is saved as "tel" in userInfo and the screen closes.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;
import com.ralnetix.lc.smartcommunity.utils.VertifyUtil;

public class NextBindActivity extends BaseActivity {


    @InjectView(R.id.title_bind_phone_next)
    CommonTitleBar titleBindPhoneNext;
    @InjectView(R.id.edt_bind_phone)
    EditText edtBindPhone;
    @InjectView(R.id.view_one)
    View viewOne;
    @InjectView(R.id.edt_bind_code_next)
    EditText edtBindCodeNext;
    @InjectView(R.id.btn_bind_code_next)
    Button btnBindCodeNext;
    @InjectView(R.id.btn_bind_finish)
    Button btnBindFinish;
    /**
     * Holds the code taken from the sendmsg response data. It stays null until a response arrives,
     * so a finish click before then always gets the mismatch message, because equals(null) is
     * false.
     */
    private String code;
    /**
     * The number the code was requested for. bindPhone submits this value, not the field's current
     * text, so editing the number after requesting a code still binds the earlier one.
     */
    private String codePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_next_bind);
        ButterKnife.inject(this);
        setActivity(this);
        titleBindPhoneNext.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Unlike the other screens, any title bar action closes this one, because the
                // action value is not checked.
                finish();
            }
        });
    }

    @OnClick({R.id.btn_bind_code_next, R.id.btn_bind_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind_code_next:
                String number = edtBindPhone.getText().toString();
                // The empty check runs first, so an empty number gets its own message before the
                // format check.
                if (number.equals("")) {
                    showInfo(this, "请输入手机号");
                } else if (!VertifyUtil.isMobileExact(number)) {
                    showInfo(this, "手机号格式有误");
                } else {
                    getNextCode(number);
                }
                break;
            case R.id.btn_bind_finish:
                // The check is a local string comparison against the stored code. Requesting a new
                // code replaces both code and codePhone.
                if (edtBindCodeNext.getText().toString().equals("")) {
                    showInfo(this, "请输入验证码");
                } else if (!edtBindCodeNext.getText().toString().equals(code)) {
                    showInfo(this, "验证码有误");
                } else {
                    bindPhone(codePhone);
                }
                break;
        }
    }

    private void getNextCode(final String phone) {
        OkGo.<String>post("https://api.community.example/home/user/sendmsg")
                .params("phone", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        response.body();
                        // The status is not checked here. Whatever data holds becomes the code,
                        // and the server message is shown in either case.
                        StringResponse stringResponse = GsonUtils.toBean(response.body(),StringResponse.class);
                        code = stringResponse.getData();
                        codePhone = phone;
                        showInfo(NextBindActivity.this, stringResponse.getMessage());
                    }
                });
    }

    private void bindPhone(final String phone) {
        // Opens the same userInfo preferences as the other screens. The token is read when the
        // request is built, and the same instance later stores "tel".
        final SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        OkGo.<String>post("https://api.community.example/index.php/home/userinfo/edit")
                .params("token", sharedPreferencesUtil.getValue("token", ""))
                .params("mobile", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        showInfo(NextBindActivity.this, stringResponse.getMessage());
                        // The server message is shown before the check. Only code "200" saves the
                        // number locally and closes the screen.
                        if (stringResponse.getCode().equals("200")) {
                            sharedPreferencesUtil.putValue("tel", phone);
                            finish();
                        }
                    }
                });
    }
}

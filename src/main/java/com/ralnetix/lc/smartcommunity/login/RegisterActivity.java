/*
 * Registration screen: the user enters a phone number, requests a verification code, types the
 * code and a password twice, ticks the service agreement and submits. All clicks reach
 * onViewClicked, which dispatches by view ID. Requesting a code posts the phone number and, on
 * success, saves the code returned by the server in the "userInfo" preferences under "code".
 * Submitting reads that saved value back and compares it with the typed code before calling
 * register. So getCode must succeed before registration can pass validation, and a successful
 * registration opens the login screen.
 */
package com.ralnetix.lc.smartcommunity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.entity.ObjectResponse;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.mine.ServeConditionActivity;
import com.ralnetix.lc.smartcommunity.utils.CountDownTimerUtils;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;
import com.ralnetix.lc.smartcommunity.utils.VertifyUtil;

public class RegisterActivity extends BaseActivity {

    @InjectView(R.id.tv_login_title)
    TextView tvLoginTitle;
    @InjectView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @InjectView(R.id.edt_register_username)
    EditText edtRegisterUsername;
    @InjectView(R.id.iv_clear_register_username)
    ImageView ivClearRegisterUsername;
    @InjectView(R.id.layout_username)
    RelativeLayout layoutUsername;
    @InjectView(R.id.edt_get_code)
    EditText edtGetCode;
    @InjectView(R.id.btn_get_code)
    Button btnGetCode;
    @InjectView(R.id.layout_getCode)
    LinearLayout layoutGetCode;
    @InjectView(R.id.iv_user_ps_again)
    ImageView ivUserPsAgain;
    @InjectView(R.id.edt_register_password_again)
    EditText edtRegisterPasswordAgain;
    @InjectView(R.id.layout_ps_again)
    RelativeLayout layoutPsAgain;
    @InjectView(R.id.iv_user_ps)
    ImageView ivUserPs;
    @InjectView(R.id.edt_register_password)
    EditText edtRegisterPassword;
    @InjectView(R.id.layout_ps)
    RelativeLayout layoutPs;
    @InjectView(R.id.btn_register_registe)
    Button btnRegisterRegiste;
    @InjectView(R.id.radio_xieyi)
    CheckBox radioXieyi;
    @InjectView(R.id.layout_xieyi)
    LinearLayout layoutXieyi;
    private SharedPreferencesUtil spUtils;
    /**
     * Mirrors the agreement checkbox: it starts false and changes only through the listener set in
     * onCreate, and registration is refused while it is false.
     */
    private boolean isChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView because injection searches this activity's inflated views,
        // and a required view that is not found stops with an error.
        ButterKnife.inject(this);
        spUtils = new SharedPreferencesUtil(this, "userInfo");
        radioXieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isChecked = true;
                } else {
                    isChecked = false;
                }
            }
        });
    }

    @OnClick({R.id.layout_xieyi, R.id.iv_clear_register_username, R.id.btn_get_code, R.id.btn_register_registe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_xieyi:
                Go(ServeConditionActivity.class, false);
                break;
            case R.id.iv_clear_register_username:
                edtRegisterUsername.setText("");
                break;
            case R.id.btn_get_code:
                // The phone field is validated here first, so no timer starts and no request is
                // sent for an empty or malformed number; the empty check comes before the format
                // check so each case gets its own message.
                String phone_code = edtRegisterUsername.getText().toString();
                if (phone_code.equals("")) {
                    showInfo(this, "手机号码不能为空");
                } else if (!VertifyUtil.isMobileExact(phone_code)) {
                    showInfo(this, "手机号码格式有误");
                } else {
                    //开启倒计时
                    CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(btnGetCode, 50000, 1000);
                    // The countdown on btnGetCode starts before the request is sent and does not
                    // depend on its outcome.
                    countDownTimerUtils.start();
                    getCode(phone_code);
                }
                break;
            case R.id.btn_register_registe:
                String phone = edtRegisterUsername.getText().toString();
                String getCode = edtGetCode.getText().toString();
                String ps = edtRegisterPassword.getText().toString();
                String ps_ensure = edtRegisterPasswordAgain.getText().toString();
                // Reads the code saved by getCode; when none has been fetched the default "" comes
                // back, and since getCode was already checked non-empty, a typed code such as
                // "1234" fails the comparison with "" and shows the wrong-code message.
                String code = spUtils.getValue("code", "");

                // Checks run in a fixed order and only the first failure is shown: empty fields,
                // phone format, password rule, password match, code match, then the agreement;
                // register is reached only when all of them pass.
                if (phone.equals("") || getCode.equals("") || ps.equals("") || ps_ensure.equals("")) {
                    showInfo(this, "请输入内容");
                } else if (!VertifyUtil.isMobileExact(phone)) {
                    showInfo(this, "手机号码格式有误");
                } else if (!VertifyUtil.checkPassword(ps)) {
                    showInfo(this, "密码格式不正确，密码需大于6位并包含数字字母");
                } else if (!ps.equals(ps_ensure)) {
                    showInfo(this, "密码不一致");
                } else if (!getCode.equals(code)) {
                    showInfo(this, "验证码有误");
                } else if (!isChecked) {
                    showInfo(this, "请选择服务协议");
                } else {
                    register(phone, ps, code);
                }
                break;
        }
    }

    //获取验证码
    public void getCode(String tel) {
        // onSuccess is the only callback overridden here, so a failed request leaves any earlier
        // saved code in place.
        OkGo.<String>post("https://smart-community.example/home/user/sendmsg")
                .params("phone", tel)
                .params("android", "android")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse getCodeResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        // Overwrites the previously saved code, so only the most recently returned
                        // code matches at registration.
                        spUtils.putValue("code", getCodeResponse.getData());
                        showInfo(RegisterActivity.this, getCodeResponse.getMessage());
                    }
                });
    }

    //注册
    public void register(String phone, String ps, String code) {
        // Posts the phone and password as "tel" and "pass"; the server's message is always shown,
        // and navigation to LoginActivity happens only when the response code is "200".
        OkGo.<String>post("https://smart-community.example/index.php/home/user/register")
                .params("tel", phone)
                .params("pass", ps)
                .params("android", "android")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ObjectResponse loginResponse = GsonUtils.toBean(response.body(), ObjectResponse.class);
                        showInfo(RegisterActivity.this, loginResponse.getMessage());
                        if (loginResponse.getCode().equals("200")) {
                            Go(LoginActivity.class, true);
                        }
                    }
                });
    }
}

/*
 * Runs the first step of password recovery: the user enters a phone number, requests a
 * verification code, and moves on to ResetPasswordActivity once the typed code matches.
 * onViewClicked checks the number before forgetPsGetCode posts it. The reply's data is kept both
 * in a field and in the userInfo preferences under "code", and the next button compares the input
 * against that stored value. The phone field holds the number from the last code request, and that
 * number is what gets handed to the next screen.
 */
package com.ralnetix.lc.smartcommunity.login;

import android.content.Intent;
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
import com.lzy.okgo.request.PostRequest;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.utils.CountDownTimerUtils;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;
import com.ralnetix.lc.smartcommunity.utils.VertifyUtil;

public class ForgetPasswordActivity extends BaseActivity {

    @InjectView(R.id.title_forget_ps)
    CommonTitleBar titleForgetPs;
    @InjectView(R.id.edt_forget_tel)
    EditText edtForgetTel;
    @InjectView(R.id.edt_forget_ps_code)
    EditText edtForgetPsCode;
    @InjectView(R.id.btn_forget_get_code)
    Button btnForgetGetCode;
    @InjectView(R.id.btn_next)
    Button btnNext;
    /**
     * Both start empty, and phone changes only when the get-code button passes its checks.
     */
    private String phone = "";
    private String code = "";

    private SharedPreferencesUtil sharedPreferencesUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.inject(this);
        // The userInfo file is shared with GuideActivity. Because the received code is written
        // there, it outlives this activity.
        sharedPreferencesUtil=new SharedPreferencesUtil(this,"userInfo");

        titleForgetPs.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }

            }
        });
    }

    private void forgetPsGetCode(String phone) {
        // The number and a fixed "android" parameter are sent as form fields. Only a successful
        // reply is handled here.
        PostRequest postRequest = (PostRequest) OkGo.post("https://community.example/home/user/sendmsg")
                .params("phone", phone);
        postRequest
                .params("android", "android")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply's data is taken as the code and saved under "code", replacing
                        // any earlier value. The server's message is shown unchanged.
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        code=stringResponse.getData();
                        sharedPreferencesUtil.putValue("code",code);
                        showInfo(ForgetPasswordActivity.this, stringResponse.getMessage());
                    }
                });
    }

    @OnClick({R.id.btn_forget_get_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_forget_get_code:
                 phone=edtForgetTel.getText().toString();
                // An empty number is rejected before the format check. Neither rejection starts
                // the timer or sends a request.
                if(phone.equals("")){
                    showInfo(ForgetPasswordActivity.this,"手机号码不能为空");
                }else if(!VertifyUtil.isMobileExact(phone)){
                    showInfo(ForgetPasswordActivity.this,"手机号码格式有误");
                }else {
                    // The timer is started on the button before the request goes out, so it runs
                    // whatever the reply turns out to be.
                    CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(btnForgetGetCode, 50000, 1000);
                    countDownTimerUtils.start();
                    forgetPsGetCode(phone);
                }
                break;
            case R.id.btn_next:
                // Passes only when the input is non-empty and equal to the stored code. If no code
                // was ever saved, the lookup returns the empty default and any non-empty input
                // fails the second test.
                if (edtForgetPsCode.getText().toString().equals("") || !edtForgetPsCode.getText().toString().equals(sharedPreferencesUtil.getValue("code", ""))) {
                    showInfo(ForgetPasswordActivity.this, "验证码有误");
                } else {
                    Intent intent = new Intent(ForgetPasswordActivity.this, ResetPasswordActivity.class);
                    // This is the number captured at the last code request, not the field's
                    // current text, so editing the field afterwards does not change what the next
                    // screen receives.
                    intent.putExtra("tel", phone);
                    startActivity(intent);
                }
                break;
        }
    }
}

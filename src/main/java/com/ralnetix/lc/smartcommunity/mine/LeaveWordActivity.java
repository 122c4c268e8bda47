/*
 * Collects a feedback message with a phone number and an optional email, then submits it. onCreate
 * loads the token from the "userInfo" preferences and prefills the phone field from the "userTel"
 * extra. onViewClicked validates the fields in order and only then calls commitWord, which posts
 * them. A 200 response shows the server message and closes the screen, while 288 clears stored
 * data and moves to LoginActivity.
 */
package com.ralnetix.lc.smartcommunity.mine;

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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;
import com.ralnetix.lc.smartcommunity.utils.VertifyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveWordActivity extends BaseActivity {

    @InjectView(R.id.title_leave_word)
    CommonTitleBar titleLeaveWord;
    @InjectView(R.id.edt_leave_word)
    EditText edtLeaveWord;
    @InjectView(R.id.edt_email)
    EditText edtEmail;
    @InjectView(R.id.edt_tel)
    EditText edtTel;
    @InjectView(R.id.btn_commit_word)
    Button btnCommitWord;

    private SharedPreferencesUtil sharedPreferencesUtil;
    private String token = "";
    private Intent intent;
    /**
     * Phone number passed in by the caller; the value "--" marks that none is known.
     */
    private String tel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_word);
        ButterKnife.inject(this);
        setActivity(LeaveWordActivity.this);
        sharedPreferencesUtil = new SharedPreferencesUtil(this,"userInfo");
        token = sharedPreferencesUtil.getValue("token","");
        titleLeaveWord.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        intent = getIntent();
        tel = intent.getStringExtra("userTel");
        // With "--" the field is left empty with a hint, instead of showing the marker as if it
        // were a number.
        if (tel.equals("--")){
            edtTel.setHint("手机号码");
        }else {
            edtTel.setText(tel);
        }
    }

    @OnClick(R.id.btn_commit_word)
    public void onViewClicked() {
        String content = edtLeaveWord.getText().toString();
        String email = edtEmail.getText().toString();
        String mobile = edtTel.getText().toString();
        // Checks stop at the first failure: message present, phone present, phone format through
        // VertifyUtil.isMobileExact, then email format only if an email was typed.
        if (content.equals("")) {
            showInfo(LeaveWordActivity.this, "请输入留言信息");
        } else if (mobile.equals("")) {
            showInfo(LeaveWordActivity.this, "请输入手机号码");
        } else if (!VertifyUtil.isMobileExact(mobile)){
            showInfo(LeaveWordActivity.this, "请输入正确的手机号码");
        }else if (!email.equals("")){
            if (!VertifyUtil.isEmail(email)){
                showInfo(LeaveWordActivity.this, "请输入正确的邮箱");
            }else {
                commitWord(token, content, email, mobile);
            }
        } else {
            commitWord(token, content, email, mobile);
        }
    }

    private void commitWord(String token, String content, String email, String mobile) {
        OkGo.<String>post("https://api.example/home/user/feedback")
                .params("token", token)
                .params("content", content)
                .params("email", email)
                .params("mobile", mobile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            // Reading code through toString matches whether the server sends it as
                            // a number or a string.
                            String code = js.get("code").toString();
                            if (code.equals("200")) {
                                showInfo(LeaveWordActivity.this,js.get("message").toString());
                                // The screen closes only on success, so on any other code the
                                // typed text stays for another attempt.
                                finish();
                            }else if (code.equals("288")){
                                showInfo(LeaveWordActivity.this,"登录失效，请重新登录!");
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class,true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}

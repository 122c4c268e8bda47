/*
 * Password reset screen: it takes the phone number from the launching intent, checks the new
 * password entered twice and posts it with that number to the server. It then opens the login
 * screen when the server answers with code "200". The title bar's left button closes the screen.
 */
package com.ralnetix.lc.smartcommunity.login;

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
import com.ralnetix.lc.smartcommunity.utils.VertifyUtil;

public class ResetPasswordActivity extends BaseActivity {

    @InjectView(R.id.title_reset_ps)
    CommonTitleBar titleResetPs;
    @InjectView(R.id.edt_new_ps)
    EditText edtNewPs;
    @InjectView(R.id.edt_ensure_ps)
    EditText edtEnsurePs;
    @InjectView(R.id.btn_commit_ps)
    Button btnCommitPs;
    private String tel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.inject(this);
        // getStringExtra returns null when the intent carries no "tel" extra, replacing the ""
        // default; the value is sent unchanged as "mobile" in commitPS.
        tel = getIntent().getStringExtra("tel");
        //标题栏点击事件
        titleResetPs.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left button of the title bar
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.btn_commit_ps)
    public void onViewClicked() {
        String ps = edtNewPs.getText().toString();
        String ensure_ps = edtEnsurePs.getText().toString();
        // Only the first failing check is shown: empty fields, then the password rule on the first
        // field, then equality; since both must match, the rule in effect applies to both.
        if (ps.equals("") || ensure_ps.equals("")) {
            showInfo(this, "密码不能为空");
        } else if (!VertifyUtil.checkPassword(ps)) {
            showInfo(this, "密码格式不正确，密码需大于6位并包含数字字母");
        } else if (!ps.equals(ensure_ps)) {
            showInfo(this, "密码不一致");
        } else {
            commitPS(tel, ps);
        }
    }

    //提交新密码
    private void commitPS(String mobile, String pass) {
        // Only onSuccess is overridden, so nothing here navigates on a failed request.
        OkGo.<String>post("https://smart-community.example/home/user/modify_pass")
                .params("mobile",mobile)
                .params("pass",pass)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse stringResponse=GsonUtils.toBean(response.body(),StringResponse.class);
                        showInfo(ResetPasswordActivity.this, stringResponse.getMessage());
                        // The server message is shown whatever the code; only "200" leads on to
                        // LoginActivity.
                        if(stringResponse.getCode().equals("200")){
                            Go(LoginActivity.class,false);
                        }
                    }
                });
    }
}

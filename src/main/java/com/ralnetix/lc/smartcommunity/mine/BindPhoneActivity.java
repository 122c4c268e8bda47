/*
 * Two-step phone check. The code button validates the number and asks the server to send a
 * verification code, keeping the code the server returns. The next button then compares the typed
 * code with it before opening NextBindActivity. The two steps share only the code field, so the
 * next step works only after a send request has succeeded.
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
import com.ralnetix.lc.smartcommunity.utils.VertifyUtil;

public class BindPhoneActivity extends BaseActivity {

    @InjectView(R.id.title_bind_phone)
    CommonTitleBar titleBindPhone;
    @InjectView(R.id.edt_bind_phone)
    EditText edtBindPhone;
    @InjectView(R.id.view_one)
    View viewOne;
    @InjectView(R.id.edt_bind_code)
    EditText edtBindCode;
    @InjectView(R.id.btn_bind_code)
    Button btnBindCode;
    @InjectView(R.id.btn_bind_next)
    Button btnBindNext;
    /**
     * Null until the first send request succeeds, and each later success replaces it.
     */
    private String code;//获取后台返回的验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.inject(this);
        setActivity(this);
        titleBindPhone.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    // Title bar action 2 closes the screen, and other actions are ignored.
                    finish();
                }
            }
        });

    }

    @OnClick({R.id.btn_bind_code, R.id.btn_bind_next})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.btn_bind_code:
                String number = edtBindPhone.getText().toString();
                if (number.equals("")) {
                    showInfo(this, "请输入手机号");
                } else if (!VertifyUtil.isMobileExact(number)) {
                    showInfo(this, "手机号格式有误");
                } else {
                    getNextCode(number);
                }
                break;
            case R.id.btn_bind_next:
                String codes = edtBindCode.getText().toString();
                // While code is still null, equals returns false for any input, so the next step
                // is refused until a code has arrived.
                if (!codes.equals(code)) {
                    showInfo(this, "验证码有误");
                } else {
                    //跳入下一个界面
                    Go(NextBindActivity.class, false);

                }
                break;
        }
    }

    //    获取验证码
    private void getNextCode(String phone) {
        OkGo.<String>post("https://server.example/home/user/sendmsg")
                .params("phone", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        response.body();
                        // Parses the body as StringResponse, stores its data as the expected code
                        // and shows the server's message as it is.
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);

                        code = stringResponse.getData();
                        showInfo(BindPhoneActivity.this, stringResponse.getMessage());
                    }
                });


    }

}

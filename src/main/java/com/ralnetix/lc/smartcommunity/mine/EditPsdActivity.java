/*
 * Changes the user's password. onViewClicked checks that all three fields are filled and that the
 * two new entries match, then commitPsd posts the stored phone number, the new password and the
 * old one. The code in the server's reply picks the outcome: 200 shows the server's message, 288
 * clears the saved user data and goes to login, and any other code shows a failure message.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPsdActivity extends BaseActivity {
    @InjectView(R.id.title_edt_psd)
    CommonTitleBar titleEdtPsd;
    @InjectView(R.id.edt_old_psd)
    EditText edtOldPsd;
    @InjectView(R.id.edt_new_psd)
    EditText edtNewPsd;
    @InjectView(R.id.edt_sure_psd)
    EditText edtSurePsd;
    @InjectView(R.id.btn_psd_finish)
    Button btnPsdFinish;

    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Phone number read from the userInfo preferences in onCreate; it identifies the account in
     * the request and is empty when none is stored.
     */
    private String tel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_psd);
        ButterKnife.inject(this);
        setActivity(this);
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        tel = sharedPreferencesUtil.getValue("tel", "");
        titleEdtPsd.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.btn_psd_finish)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_psd_finish:
                String old = edtOldPsd.getText().toString();
                String psdNew = edtNewPsd.getText().toString();
                String psdEnsure = edtSurePsd.getText().toString();
                // Example: old abc, new 1234, confirm 1243 passes the empty check but fails the
                // match, so nothing is sent. The old password is only checked for being empty
                // here.
                if (TextUtils.isEmpty(old)|| TextUtils.isEmpty(psdNew)
                        ||TextUtils.isEmpty(psdEnsure)){
                    showInfo(this,"页面内容不能为空");
                    return;
                }
                if (!psdNew.equals(psdEnsure)){
                    showInfo(this,"两次输入的密码不一致");
                    return;
                }
                commitPsd(tel,psdNew);
                break;
        }
    }


    private void commitPsd(String mobile,String pass){
        // old_pass is read from its field again at send time rather than passed in as an argument.
        OkGo.<String>post("https://backend.example/home/user/modify_pass")
                .params("mobile",mobile)
                .params("pass",pass)
                .params("old_pass",edtOldPsd.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // get("code").toString() accepts the code as a number or a string,
                            // both giving 200. A body that is not JSON, or one without a code key,
                            // ends in the catch, which only prints the stack trace and shows
                            // nothing.
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")){
                                StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                                showInfo(EditPsdActivity.this,stringResponse.getMessage());
                            }else if (code.equals("288")){
                                showInfo(EditPsdActivity.this, "登录失效，请重新登录!");
                                // Clearing the whole userInfo store removes the token and phone
                                // before LoginActivity opens.
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                            }else {
                                showInfo(EditPsdActivity.this, "密码修改失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

}

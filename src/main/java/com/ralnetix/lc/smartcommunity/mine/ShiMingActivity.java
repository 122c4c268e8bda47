/*
 * Real-name verification form. It checks the entered name and ID card number on the device, then
 * posts them together with the stored login token and reacts to the code field in the server's
 * reply. The "userInfo" preference store is created in onCreate, so the submit button only works
 * after onCreate has run; the submit path reads the token from this store and the expired-login
 * path clears it.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;
import com.ralnetix.lc.smartcommunity.utils.VertifyUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证
 */
public class ShiMingActivity extends BaseActivity {

    /**
     * Preference store named "userInfo"; it supplies the token and is cleared in full when the
     * server replies with code 288.
     */
    private SharedPreferencesUtil sharedPreferencesUtil;
    private EditText edtShimingName;
    private EditText edtShimingCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_ming);
        setActivity(this);
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        titleBar(R.id.title_shi_ming, "实名认证");
        edtShimingName = (EditText) findViewById(R.id.edt_shiming_name);
        edtShimingCard = (EditText) findViewById(R.id.edt_shiming_card);
        findViewById(R.id.btn_shiming_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so a value of only spaces counts as empty; for example "  "
                // becomes "" and triggers the name prompt.
                String name = edtShimingName.getText().toString().trim();
                String card = edtShimingCard.getText().toString().trim();
                if (name.equals("")) {
                    showInfo(ShiMingActivity.this, "请输入姓名");
                } else if (card.equals("")) {
                    showInfo(ShiMingActivity.this, "请输入身份证号");
                } else if (!VertifyUtil.isIDCard18(card) && !VertifyUtil.isIDCard15(card)) {
                    showInfo(ShiMingActivity.this, "身份证号格式有误");
                } else {
                    // The token defaults to an empty string when none has been stored.
                    commit(sharedPreferencesUtil.getValue("token", ""), name, card);
                }
            }
        });
    }

    private void commit(String token, String name, String card) {
        // Sends token, xingming (the name) and carnumber (the ID number) as form parameters; only
        // onSuccess is overridden here.
        OkGo.<String>post("https://community.example/home/user/add_shiming")
                .params("token", token)
                .params("xingming", name)
                .params("carnumber", card)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            // Code 288 is checked before any message is shown: the session is
                            // wiped and Go(LoginActivity, true) runs, and the return keeps the
                            // server message from also appearing.
                            if (code.equals("288")) {
                                showInfo(ShiMingActivity.this, "登录失效，请重新登录!");
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                                return;
                            }
                            // For every other code the server's message is shown; only "200" also
                            // closes the screen, so on failure the form stays filled for another
                            // try.
                            showInfo(ShiMingActivity.this, jsonObject.get("message").toString());
                            if (code.equals("200")) {
                                finish();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks code or message, throws here
                            // and is only logged.
                            e.printStackTrace();
                        }
                    }
                });
    }
}

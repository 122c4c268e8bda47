/*
 * Shows the user's balance and links to three related screens. onCreate reads the stored token
 * from the userInfo preferences and posts it to the server through OkGo. On a 200 reply, it puts
 * the returned data into tvRestMoney and keeps it in restMoney, which a click on btnGetMoney later
 * passes to GetMoneyActivity. A 288 code instead ends the session: it shows a notice, updates the
 * JPush alias, clears the preferences helper and goes to LoginActivity. The request is sent before
 * the title bar listener is set, and the reply arrives later through a callback.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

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

public class MyRestMoneyActivity extends BaseActivity {

    @InjectView(R.id.title_rest_money)
    CommonTitleBar titleRestMoney;
    @InjectView(R.id.tv_rest_money)
    TextView tvRestMoney;
    @InjectView(R.id.btn_get_money)
    Button btnGetMoney;
    @InjectView(R.id.layout_get_money_record)
    LinearLayout layoutGetMoneyRecord;
    @InjectView(R.id.layout_money_detail)
    LinearLayout layoutMoneyDetail;

    private SharedPreferencesUtil sharedPreferencesUtil;
    private String token = "";
    /**
     * Keeps its initial value until a 200 reply arrives, so a tap on btnGetMoney before then
     * passes that initial value as the "restMoney" extra.
     */
    private String restMoney = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rest_money);
        ButterKnife.inject(this);
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        getMoneyInfo(token);
        titleRestMoney.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title bar action 2 is handled here, and it closes the screen.
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    @OnClick({R.id.btn_get_money, R.id.layout_get_money_record, R.id.layout_money_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_money:
                Intent intent = new Intent(this, GetMoneyActivity.class);
                intent.putExtra("restMoney", restMoney);
                startActivity(intent);
                break;
            case R.id.layout_get_money_record:
                Go(GetMoneyRecordActivity.class, false);
                break;
            case R.id.layout_money_detail:
                Go(MoneyDetailActivity.class, false);
                break;
        }
    }

    private void getMoneyInfo(String token) {
        OkGo.<String>post("https://community.example/home/user/my_user_money")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response.body());
                            // object.get throws JSONException when the body has no code key, and
                            // the catch below then only prints the stack trace. Calling toString
                            // lets the comparison match whether the server sends the code as a
                            // number or as a string.
                            String code = object.get("code").toString();
                            if (code.equals("200")) {
                                // The same body is parsed a second time, into StringResponse, to
                                // read its data field.
                                StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                                restMoney = stringResponse.getData();
                                tvRestMoney.setText(restMoney);
                            } else if (code.equals("288")) {
                                showInfo(MyRestMoneyActivity.this, "登陆失效，请重新登录!");
                                JPushInterface.setAlias(MyRestMoneyActivity.this, "", null);
                                // Any code other than 200 and 288 falls through both branches and
                                // leaves the balance text unchanged.
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}

/*
 * Settings screen that opens the account and feedback screens, places calls to two phone numbers
 * fetched from the server, and logs out. onCreate reads the stored token and starts getTel, whose
 * reply fills serverTel and jiandouTel. The call rows read those fields at tap time, so they use
 * whatever the latest successful reply stored. Logout clears the stored user data and returns to
 * the login screen.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置界面
 */
public class MySettingActivity extends BaseActivity {


    @InjectView(R.id.title_my_Setting)
    CommonTitleBar titleMySetting;
    @InjectView(R.id.layout_account_setting)
    LinearLayout layoutAccountSetting;
    @InjectView(R.id.layout_support)
    LinearLayout layoutSupport;
    @InjectView(R.id.tv_quite_app)
    TextView tvQuiteApp;
    @InjectView(R.id.layout_server_num)
    LinearLayout layoutServerNum;
    @InjectView(R.id.layout_jiandu_tel)
    LinearLayout layoutJianduTel;
    /**
     * Both numbers stay empty until getTel receives a "200" reply, so a tap before that builds a
     * tel: URI with no number.
     */
    private String serverTel = "";
    private String jiandouTel = "";
    private SharedPreferencesUtil sharedPreferencesUtil;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        ButterKnife.inject(this);
        setActivity(this);
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        String token = sharedPreferencesUtil.getValue("token", "");

        titleMySetting.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                //左边按钮
                if (action == 2)
                    finish();

            }
        });
        getTel(token);
    }


    //我的设置
    @OnClick({R.id.layout_account_setting, R.id.layout_support, R.id.layout_server_num, R.id.layout_jiandu_tel,R.id.tv_quite_app})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_account_setting:
                //账户设置
                Go(AccountSettingActivity.class, false);
                break;
            case R.id.layout_support:
                //意见反馈
                Go(SupportActivity.class, false);
                break;
            case R.id.layout_server_num:
                //客服电话
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + serverTel));
                startActivity(intent);
                break;
            case R.id.layout_jiandu_tel:
                //监督电话
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + jiandouTel));
                startActivity(intent);
                break;
            case R.id.tv_quite_app:

                //退出APP
                sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
                sharedPreferencesUtil.clear();
                exit();
                MyApplication.Itemindex = 0;
                Go(LoginActivity.class, true);

                break;
        }
    }

    /**
     * 获取客服电话，监督电话
     * @param token
     */

    private void getTel(String token){
        OkGo.<String>post("https://service.example/home/index/back_mobile")//
                .params("token", token).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body());
                    String code = jsonObject1.get("code").toString();
                    // "data" is parsed before the code check, so a reply without a data object
                    // throws JSONException, and both numbers keep their previous values.
                    JSONObject jsonObject = new JSONObject(jsonObject1.get("data").toString());
                    // Expected shape: {"code":200,"data":{"kefu_mobile":…,"jiandu_mobile":…}}.
                    // toString accepts each value whether it is sent as a string or a number.
                    if (code.equals("200")) {
                      serverTel = jsonObject.get("kefu_mobile").toString();
                      jiandouTel = jsonObject.get("jiandu_mobile").toString();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }
}

/*
 * Screen for binding an account. It collects an account, a nickname, an account type and a bound
 * phone number, and posts them with the saved token and the type chosen by the caller. onCreate
 * reads the token from the "userInfo" preferences and the type from the intent. The commit button
 * runs onViewClicked, which checks the four inputs in order and only then calls commitCardInfo.
 * The response callback closes the screen on code "200" and sends the user to login on code "288".
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.ralnetix.lc.smartcommunity.utils.VertifyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiWeiActivity extends BaseActivity {

    @InjectView(R.id.title_api_wei)
    CommonTitleBar titleApiWei;
    @InjectView(R.id.edt_account)
    EditText edtAccount;
    @InjectView(R.id.layout_car_name)
    LinearLayout layoutCarName;
    @InjectView(R.id.edt_nick_name)
    EditText edtNickName;
    @InjectView(R.id.layout_car_numner)
    LinearLayout layoutCarNumner;
    @InjectView(R.id.edt_type)
    EditText edtType;
    @InjectView(R.id.layout_car_type)
    LinearLayout layoutCarType;
    @InjectView(R.id.edt_num)
    EditText edtNum;
    @InjectView(R.id.layout_phone_number)
    LinearLayout layoutPhoneNumber;
    @InjectView(R.id.btn_commit_api)
    Button btnCommitApi;

    /**
     * Opened on the "userInfo" file and kept so the "288" branch can clear it.
     */
    private SharedPreferencesUtil sharedPreferencesUtil;
    private Intent intent;
    /**
     * Both are filled once in onCreate and sent unchanged with every commit.
     */
    private String type = "";
    private String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api_wei);
        ButterKnife.inject(this);
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        intent = getIntent();
        type = intent.getStringExtra("type");
        // The launching intent must carry a "type" extra. "1" and "2" set the title text, and any
        // other value keeps the layout's title.
        if (type.equals("1")) {
            titleApiWei.getCenterTextView().setText("绑定微信号");
        } else if (type.equals("2")) {
            titleApiWei.getCenterTextView().setText("绑定支付宝");
        }

        titleApiWei.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title bar action 2 is handled, and it closes the screen.
                if (action == 2) {
                    finish();
                }

            }
        });

    }

    @OnClick(R.id.btn_commit_api)
    public void onViewClicked() {
        String name = edtAccount.getText().toString();
        String cardNum = edtNickName.getText().toString();
        String carType = edtType.getText().toString();
        String carPhone = edtNum.getText().toString();
        // The checks run in field order and stop at the first failure, so only one message shows
        // per tap. The phone number must be non-empty before VertifyUtil.isMobileExact sees it.
        if (name.equals("")) {
            showInfo(this, "请输入账号");
        } else if (cardNum.equals("")) {
            showInfo(this, "请输入昵称");
        } else if (carType.equals("")) {
            showInfo(this, "请输入账号类型");
        } else if (carPhone.equals("")) {
            showInfo(this, "请输入账号绑定的手机号");
        } else if (!VertifyUtil.isMobileExact(carPhone)) {
            showInfo(this, "手机号码格式有误");
        } else {
            commitCardInfo(token,type,name ,cardNum,carType,carPhone);
        }
    }

    //上传信息
    private void commitCardInfo(String token,String type, String name ,String card,String card_name,String mobile) {
        // Posts the form fields with the token and type. The request runs asynchronously, and the
        // screen stays open until the callback decides what to do.
        OkGo.<String>post("https://server.example/index.php/home/cash/add")
                .params("token",token)
                .params("type",type)
                .params("name",card)
                .params("card",name)
                .params("card_name",card_name)
                .params("mobile",mobile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try{
                            // The body is parsed as JSON only to read "code", which is compared as
                            // a string. A body with code 200 shows the success text and finishes
                            // the screen, and a body that is not JSON lands in the catch and shows
                            // the retry text. Any other code takes neither branch and leaves the
                            // screen as it is.
                            JSONObject json = new JSONObject(response.body());
                            String code = json.get("code").toString();
                            if(code.equals("200")){
                                StringResponse stringResponse = GsonUtils.toBean(response.body(),StringResponse.class);
                                showInfo(ApiWeiActivity.this,"添加成功");
                                finish();

                            }else if (code.equals("288")) {
                                showInfo(ApiWeiActivity.this,"登录失效，请重新登录!");
                                // Clears every saved preference and sets the JPush alias to an
                                // empty string before opening LoginActivity through Go.
                                sharedPreferencesUtil.clear();
                                JPushInterface.setAlias(ApiWeiActivity.this, "", null);
                                Go(LoginActivity.class,true);
                            }
                        }catch(JSONException e){
                            e.printStackTrace();
                            showInfo(ApiWeiActivity.this,"提交失败，请稍后重试");
                        }
                    }
                });
    }

}

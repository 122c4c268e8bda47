/*
 * Shows one saved card record, looked up by the card_id intent extra, and lets the user edit it
 * and send it back. onCreate loads the stored token and the extras, then calls getDetail, whose
 * callback fills four EditTexts from the parsed MyCard. The submit button runs onViewClicked,
 * which checks only the phone number before commitCardInfo posts the four values with the token
 * and card_id. Both callbacks treat code 200 as success. Code 288 wipes the userInfo preferences
 * and opens LoginActivity, and any other code shows the server's message.
 */
package com.ralnetix.lc.smartcommunity.mine;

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
import com.ralnetix.lc.smartcommunity.entity.MyCard;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;
import com.ralnetix.lc.smartcommunity.utils.VertifyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWeiZHiDetailActivity extends BaseActivity {

    @InjectView(R.id.title_wei_api_wei)
    CommonTitleBar titleWeiApiWei;
    @InjectView(R.id.edt_wei_account)
    EditText edtWeiAccount;
    @InjectView(R.id.layout_car_name)
    LinearLayout layoutCarName;
    @InjectView(R.id.line_card_name)
    View lineCardName;
    @InjectView(R.id.edt_wei_nick_name)
    EditText edtWeiNickName;
    @InjectView(R.id.layout_car_numner)
    LinearLayout layoutCarNumner;
    @InjectView(R.id.line_card_number)
    View lineCardNumber;
    @InjectView(R.id.edt_wei_type)
    EditText edtWeiType;
    @InjectView(R.id.layout_car_type)
    LinearLayout layoutCarType;
    @InjectView(R.id.line_car_type)
    View lineCarType;
    @InjectView(R.id.edt_wei_num)
    EditText edtWeiNum;
    @InjectView(R.id.layout_phone_number)
    LinearLayout layoutPhoneNumber;
    @InjectView(R.id.btn_wei_commit_api)
    Button btnWeiCommitApi;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Read once in onCreate from the userInfo preferences. It is sent only with the edit request;
     * getDetail posts card_id alone.
     */
    private String token = "";
    /**
     * Replaced in onCreate by the intent extra. getDetail uses it, and commitCardInfo sends it
     * again so the server edits the same record.
     */
    private String card_id = "";
    /**
     * Overwritten in onCreate by the "type" extra. No code shown here reads it afterwards.
     */
    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wei_zhi_detail);
        ButterKnife.inject(this);
        setActivity(this);
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        titleWeiApiWei.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 closes the screen. Every other title bar action falls through the
                // switch and does nothing.
                switch (action) {
                    case 2:
                        finish();
                        break;
                }
            }
        });
        card_id = getIntent().getStringExtra("card_id");
        type = getIntent().getStringExtra("type");
        // The detail request starts right away. Until its callback runs, the four fields keep
        // whatever the layout gives them.
        getDetail(card_id);
    }

    /**
     * The result arrives asynchronously through the callback. The body is parsed twice: once as a
     * raw JSONObject to read code, and once with Gson into MyCard, but only when code is 200.
     */
    private void getDetail(String card_id) {
        OkGo.<String>post("https://api.community.example/index.php/home/cash/detail")
                .params("card_id", card_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {

                            JSONObject jsonObject = new JSONObject(response.body());
                            // The code is compared as a string, so a numeric 200 and the text
                            // "200" take the same branch.
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                MyCard cardList = GsonUtils.toBean(response.body(),MyCard.class);
                                edtWeiAccount.setText(cardList.getData().getCard());
                                edtWeiType.setText(cardList.getData().getCard_name());
                                edtWeiNickName.setText(cardList.getData().getName());
                                edtWeiNum.setText(cardList.getData().getMobile());
                            } else if (code.equals("288")) {
                                showInfo(MyWeiZHiDetailActivity.this, "登录失效，请重新登录!");
                                // The alias call, the preference wipe and the redirect run in this
                                // order. The true argument to Go is passed through to
                                // BaseActivity.
                                JPushInterface.setAlias(MyWeiZHiDetailActivity.this, "", null);
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                            } else {
                                showInfo(MyWeiZHiDetailActivity.this, jsonObject.get("message").toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick(R.id.btn_wei_commit_api)
    public void onViewClicked() {
        String name = edtWeiNickName.getText().toString();
        String cardNum = edtWeiAccount.getText().toString();
        String carType = edtWeiType.getText().toString();
        String carPhone = edtWeiNum.getText().toString();
        // Only the phone number is checked. Name, card number and type are sent even when empty.
        if (!VertifyUtil.isMobileExact(carPhone)) {
            showInfo(this, "手机号码格式有误");
        } else {
            commitCardInfo(token, name, cardNum, carType, card_id, carPhone);
        }
    }

    /**
     * The parameter names are the server's form keys. The card value comes from edtWeiAccount and
     * card_name comes from edtWeiType, as onViewClicked passes them.
     */
    private void commitCardInfo(String token, String name, String card, String card_name, String card_id, String mobile) {
        OkGo.<String>post("https://api.community.example/index.php/home/cash/edit")
                .params("token", token)
                .params("name", name)
                .params("card", card)
                .params("card_name", card_name)
                .params("card_id", card_id)
                .params("mobile", mobile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            String code = js.get("code").toString();
                            if (code.equals("200")) {
                                StringResponse response1 = GsonUtils.toBean(response.body(),StringResponse.class);
                                // On success the screen shows the message and closes. Nothing from
                                // the parsed StringResponse is used.
                                showInfo(MyWeiZHiDetailActivity.this, "修改成功");
                                finish();
                            } else if (code.equals("288")) {
                                showInfo(MyWeiZHiDetailActivity.this, "登录失效，请重新登录!");
                                JPushInterface.setAlias(MyWeiZHiDetailActivity.this, "", null);
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                            } else {
                                showInfo(MyWeiZHiDetailActivity.this, js.get("message").toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}

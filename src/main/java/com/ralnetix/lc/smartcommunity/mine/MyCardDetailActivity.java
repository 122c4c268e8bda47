/*
 * Shows one saved bank card for editing and submits the changes. onCreate reads the token and the
 * card_id extra, then getDetail posts card_id to the detail endpoint and fills the name, card
 * type, card number and phone fields. While the number field changes, a Luhn check through
 * checkBankCard and getBankCardCheckCode decides whether BankInfoBean's bank name and card type
 * replace the type text. The commit button checks number and phone with VertifyUtil, and
 * commitCardInfo then posts the edit with type "0". Code 288 on either request clears the session
 * and opens login.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.ralnetix.lc.smartcommunity.utils.BankInfoBean;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;
import com.ralnetix.lc.smartcommunity.utils.VertifyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCardDetailActivity extends BaseActivity {

    @InjectView(R.id.title_detail_my_card)
    CommonTitleBar titleDetailMyCard;
    @InjectView(R.id.edt_detail_card_name)
    EditText edtDetailCardName;
    @InjectView(R.id.layout_car_name)
    LinearLayout layoutCarName;
    @InjectView(R.id.line_card_name)
    View lineCardName;
    @InjectView(R.id.edt_detail_card_number)
    EditText edtDetailCardNumber;
    @InjectView(R.id.layout_car_numner)
    LinearLayout layoutCarNumner;
    @InjectView(R.id.line_card_number)
    View lineCardNumber;
    @InjectView(R.id.edt_detail_card_type)
    EditText edtDetailCardType;
    @InjectView(R.id.layout_car_type)
    LinearLayout layoutCarType;
    @InjectView(R.id.line_car_type)
    View lineCarType;
    @InjectView(R.id.edt_detail_phone_number)
    EditText edtDetailPhoneNumber;
    @InjectView(R.id.layout_phone_number)
    LinearLayout layoutPhoneNumber;
    @InjectView(R.id.btn_detail_commit_card)
    Button btnDetailCommitCard;
    private String token = "";
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Set from the launch intent in onCreate and read again by commitCardInfo, which sends this
     * field.
     */
    private String card_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_detail);
        ButterKnife.inject(this);
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        titleDetailMyCard.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        // getStringExtra gives null if the launcher set no card_id extra.
        card_id = getIntent().getStringExtra("card_id");
        getDetail(card_id);
        edtDetailCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String huoqu = edtDetailCardNumber.getText().toString().trim();
                if (huoqu != null) {
                    if (checkBankCard(huoqu)) {
                        BankInfoBean bankinfobean = new BankInfoBean(huoqu);
                        edtDetailCardType.setText(bankinfobean.getBankName() + bankinfobean.getCardType());
                    }
                }

            }
        });
    }
    /**
     * Accepts only 15 to 19 characters, then compares the last character with the check digit
     * computed from the rest. A non-digit body yields 'N', which makes it return false. For
     * example, 79927398713 has a correct check digit of 3, but at 11 characters it is rejected by
     * the length test before any digit is computed.
     */
    public static boolean checkBankCard(String cardId) {
        char bit;
        if (cardId.length() < 15 || cardId.length() > 19) {
            return false;
        }
        char bit2;
        bit = getBankCardCheckCode(cardId.substring(0, cardId.length() - 1));
        if (bit == 'N') {
            return false;
        }

        bit2 = cardId.charAt(cardId.length() - 1);
        if (bit == bit2) {
            return true;
        }

        return false;
    }

    /**
     * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
     */
    public static char getBankCardCheckCode(String nonCheckCodeCardId){
        // Null, blank, or any non-digit character, including surrounding spaces since matches runs
        // on the untrimmed string, yields 'N'.
        if(nonCheckCodeCardId == null || nonCheckCodeCardId.trim().length()== 0
                || !nonCheckCodeCardId.matches("\\d+")) {
            //如果传的不是数据返回N
            return 'N';
        }
        char[] chs = nonCheckCodeCardId.trim().toCharArray();
        int luhmSum = 0;
        // Walks from the rightmost digit leftward, with j counting positions from the right, so
        // positions 0, 2, 4 and so on are doubled because the check digit will sit to their right.
        // A doubled value above 9 has its digits added: 8 becomes 16, then 1+6 = 7.
        for(int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if(j % 2 == 0) {
                k *= 2;
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // The check digit brings the total to a multiple of ten. For body 7992739871 the sum is
        // 67, 67 % 10 = 7 and 10 - 7 = 3, giving '3'; a sum ending in 0 gives '0', not 10.
        return (luhmSum % 10 == 0) ? '0' : (char)((10 - luhmSum % 10) + '0');
    }

    /**
     * Sends only card_id. On 200 the four fields are filled from the Gson-parsed MyCard. Other
     * codes show the server's message, and a body without code or message, or not in JSON, shows
     * the generic failure text.
     */
    private void getDetail(String card_id) {
        OkGo.<String>post("https://community.example/index.php/home/cash/detail")
                .params("card_id", card_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            String code = js.get("code").toString();
                            if (code.equals("200")) {
                                MyCard myCard = GsonUtils.toBean(response.body(), MyCard.class);
                                edtDetailCardName.setText(myCard.getData().getName());
                                edtDetailCardType.setText(myCard.getData().getCard_name());
                                edtDetailCardNumber.setText(myCard.getData().getCard());
                                edtDetailPhoneNumber.setText(myCard.getData().getMobile());
                            }else if (code.equals("288")) {
                                showInfo(MyCardDetailActivity.this,"登录失效，请重新登录!");
                                JPushInterface.setAlias(MyCardDetailActivity.this,"",null);
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                            }else {
                                showInfo(MyCardDetailActivity.this,js.get("message").toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showInfo(MyCardDetailActivity.this,"获取银行卡信息失败");
                        }
                    }
                });
    }

    /**
     * On 200 the screen closes and shows a success message, 288 clears the session as getDetail
     * does, and any other code shows the server's message.
     */
    private void commitCardInfo(String token, String name, String card, String card_name, String mobile) {
        OkGo.<String>post("https://community.example/index.php/home/cash/edit")
                .params("token", token)
                .params("type", "0")
                .params("card_id", card_id)
                .params("name", name)
                .params("card", card)
                .params("card_name", card_name)
                .params("mobile", mobile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            String code = js.get("code").toString();
                            if (code.equals("200")) {
                                StringResponse strn = GsonUtils.toBean(response.body(), StringResponse.class);
                                // finish only schedules the close, so showInfo still runs with
                                // this activity as its context.
                                finish();
                                showInfo(MyCardDetailActivity.this,"修改成功");
                            }else if (code.equals("288")) {
                                showInfo(MyCardDetailActivity.this,"登录失效，请重新登录!");
                                JPushInterface.setAlias(MyCardDetailActivity.this,"",null);
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                            }else {
                                showInfo(MyCardDetailActivity.this,js.get("message").toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showInfo(MyCardDetailActivity.this,"提交失败，请稍后重试");
                        }
                    }
                });
    }

    @OnClick(R.id.btn_detail_commit_card)
    public void onViewClicked() {
        // The name is sent as typed. The number is checked first, then the phone, so each tap
        // shows only the first failing field's message.
        String name = edtDetailCardName.getText().toString();
        String cardNum = edtDetailCardNumber.getText().toString();
        // This sends whatever the type field holds, including text the number watcher wrote.
        String carType = edtDetailCardType.getText().toString();
        String carPhone = edtDetailPhoneNumber.getText().toString();
        if(!VertifyUtil.checkBankCard(cardNum)){
            showInfo(this,"银行卡格式有误");
         }else if(!VertifyUtil.isMobileExact(carPhone)){
            showInfo(this,"手机号码格式有误");
         }else {
            commitCardInfo(token, name, cardNum, carType, carPhone);
        }
    }
}

/*
 * Lets a signed-in user add a bank card by entering the holder's name, card number, card type and
 * phone number, and posts them to the server with the stored token. While the card number is
 * typed, a Luhn check is run; once the number passes, the card type field is filled in from
 * BankInfoBean. Submitting checks the fields in a fixed order and shows the first problem it
 * finds; only a clean form reaches commitCardInfo. The server's reply code decides the outcome:
 * 200 closes the screen, and 288 clears the login state and returns to LoginActivity.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.ralnetix.lc.smartcommunity.utils.BankInfoBean;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;
import com.ralnetix.lc.smartcommunity.utils.VertifyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCardActivity extends BaseActivity {

    @InjectView(R.id.title_add_my_card)
    CommonTitleBar titleAddMyCard;
    @InjectView(R.id.edt_card_name)
    EditText edtCardName;
    @InjectView(R.id.edt_card_number)
    EditText edtCardNumber;
    @InjectView(R.id.edt_card_type)
    EditText edtCardType;
    @InjectView(R.id.edt_phone_number)
    EditText edtPhoneNumber;
    @InjectView(R.id.btn_commit_card)
    Button btnCommitCard;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * The token is loaded once in onCreate from the "userInfo" preferences, with an empty string
     * if none was stored, and is sent with every submit.
     */
    private String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        ButterKnife.inject(this);
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        titleAddMyCard.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // action 2: left button of the title bar
                if (action == 2) {
                    finish();
                }
            }
        });
        // Only afterTextChanged does work, so the type is re-derived after every edit to the
        // number.
        edtCardNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String huoqu = edtCardNumber.getText().toString().trim();
                if (null != huoqu) {

                    if (checkBankCard(huoqu)) {
                        BankInfoBean bankinfobean = new BankInfoBean(huoqu);
                        // The bank name and card type are joined with no separator. If the number
                        // fails the check, the field keeps whatever it held before.
                        edtCardType.setText( bankinfobean.getBankName() + bankinfobean.getCardType());
                    }
                }
            }
        });


    }

    /**
     * Returns true only for a 15 to 19 digit string whose last digit equals the Luhn check digit
     * computed from the digits before it. Shorter or longer input, and non-numeric input (where
     * the check digit comes back as 'N'), give false.
     */
    public static boolean checkBankCard(String bankCard) {
        boolean isPass = false;
        String cardNum = bankCard;

        if (cardNum.length() < 15 || cardNum.length() > 19) {// 不做处理
        } else {
            // For example, a 16-digit number sends its first 15 digits here, and the result is
            // compared with digit 16.
            char bit = getBankCardCheckCode(cardNum.substring(0, cardNum.length() - 1));

            if (bit == 'N') {
                isPass = false;
            } else {

                isPass = cardNum.charAt(cardNum.length() - 1) == bit;

            }
        }
        return isPass;
    }

    // Luhn check digit of the card number without its last digit, 'N' if the input is not numeric
    public static char getBankCardCheckCode(String nonCheckCodeBankCard) {
        if (nonCheckCodeBankCard == null
                || nonCheckCodeBankCard.trim().length() == 0
                || !nonCheckCodeBankCard.matches("\\d+")) {
            return 'N';
        }

        char[] chs = nonCheckCodeBankCard.trim().toCharArray();
        int luhmSum = 0;
        // The prefix's rightmost digit is the one doubled, because once the check digit is
        // appended it becomes the second digit from the right.
        boolean b = true;
        for (int i = chs.length - 1; i >= 0; i--) {
            int k;
            k = chs[i] - '0';


            if (b) {
                k *= 2;
                // A doubled value is reduced to the sum of its digits. For example, 7 doubles to
                // 14, which becomes 1 + 4 = 5.
                k = k / 10 + k % 10;
            }
            luhmSum += k;
            b = !b;
        }
        // For the prefix "7992739871", the sum is 67, so the check digit is 10 - 7 = 3. A sum that
        // is a multiple of 10 gives '0'.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }

    @OnClick(R.id.btn_commit_card)
    public void onViewClicked() {
        String name = edtCardName.getText().toString();
        String cardNum = edtCardNumber.getText().toString();
        String carType = edtCardType.getText().toString();
        String carPhone = edtPhoneNumber.getText().toString();

        // The checks use plain equals(""), so a field holding only spaces counts as filled. The
        // number and phone format checks are delegated to VertifyUtil.
        if (name.equals("")) {
            showInfo(this, "请输入持卡人姓名");
        } else if (cardNum.equals("")) {
            showInfo(this, "请输入卡号");
        } else if (carType.equals("")) {
            showInfo(this, "请输入银行卡类型");
        } else if (carPhone.equals("")) {
            showInfo(this, "请输入银行卡绑定的手机号");

        } else if (!VertifyUtil.checkBankCard(cardNum)) {
            showInfo(this, "银行卡格式有误");
        } else if (!VertifyUtil.isMobileExact(carPhone)) {
            showInfo(this, "手机号码格式有误");
        } else {
            commitCardInfo(token, name, cardNum, carType, carPhone);
        }
    }

    /**
     * Posts the form fields with "type" fixed to "0". A reply that is not JSON, or that lacks
     * "code", shows the failure message. Any code other than 200 or 288 shows nothing.
     */
    private void commitCardInfo(String token, String name, String card, String card_name, String mobile) {
        OkGo.<String>post("https://community.example/index.php/home/cash/add")
                .params("token", token)
                .params("type", "0")
                .params("name", name)
                .params("card", card)
                .params("card_name", card_name)
                .params("mobile", mobile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            String code = json.get("code").toString();
                            if (code.equals("200")) {
                                StringResponse mesages = GsonUtils.toBean(response.body(), StringResponse.class);
                                // The screen is closed first, and the success message is then
                                // shown using this activity as the context.
                                finish();
                                showInfo(AddCardActivity.this, "添加成功");
                            } else if (code.equals("288")) {
                                showInfo(AddCardActivity.this, "登录失效，请重新登录!");
                                // Code 288: the push alias is reset to empty, all stored user
                                // preferences are cleared, and LoginActivity is opened.
                                JPushInterface.setAlias(AddCardActivity.this, "", null);
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showInfo(AddCardActivity.this, "添加失败");
                        }
                    }
                });
    }
}

/*
 * Lets the user withdraw part or all of a balance. onCreate reads the available amount passed in
 * as "restMoney", shows it, prefills the amount field with it and loads the login token from the
 * "userInfo" preferences. Tapping the account label opens MyCardActivity for a result, and
 * onActivityResult stores the chosen cash_id and shows the account name. Both withdraw buttons
 * require that label to be non-empty before getMoney posts the request. Its response is handled by
 * code: 200 shows the server message, and 288 clears the stored login data and push alias.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

public class GetMoneyActivity extends BaseActivity {

    @InjectView(R.id.title_rest_money)
    CommonTitleBar titleRestMoney;
    @InjectView(R.id.tv_money_account)
    TextView tvMoneyAccount;
    @InjectView(R.id.edt_money)
    EditText edtMoney;
    @InjectView(R.id.tv_get_rest_money)
    TextView tvGetRestMoney;
    @InjectView(R.id.tv_get_all_rest_money)
    TextView tvGetAllRestMoney;
    @InjectView(R.id.btn_get_money)
    Button btnGetMoney;

    /**
     * Reused both for the incoming intent and for the card-picker intent.
     */
    private Intent intent;
    private String restMoney = "";
    private SharedPreferencesUtil sharedPreferencesUtil;
    private String token = "";
    /**
     * Withdrawal account id. It stays "" until onActivityResult receives one and is sent as
     * cash_id with every withdrawal.
     */
    private String cash_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money);
        ButterKnife.inject(this);
        setActivity(GetMoneyActivity.this);
        intent = getIntent();
        restMoney = intent.getStringExtra("restMoney");
        // The balance text is also the default amount, so pressing withdraw without editing
        // requests the whole balance.
        tvGetRestMoney.setText(restMoney);
        edtMoney.setText(restMoney);
        sharedPreferencesUtil = new SharedPreferencesUtil(GetMoneyActivity.this,"userInfo");
        token = sharedPreferencesUtil.getValue("token","");
        titleRestMoney.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action code 2 from the title bar closes the screen; other actions are
                // ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
    }


    @OnClick({R.id.tv_money_account, R.id.tv_get_all_rest_money, R.id.btn_get_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_money_account:
                intent = new Intent(this, MyCardActivity.class);
                // Request code 10 must match the check in onActivityResult; the "flag" extra of 1
                // is read by MyCardActivity.
                intent.putExtra("flag", 1);
                startActivityForResult(intent, 10);
                break;
            // This path checks the typed amount but sends restMoney, the balance received at
            // start.
            case R.id.tv_get_all_rest_money:
                String cash_names = tvMoneyAccount.getText().toString();
                String moneys = edtMoney.getText().toString();
                // Checks run in order and stop at the first failure: first an account must be
                // chosen, then the amount must not be zero.
                if (cash_names.equals("")) {
                    showInfo(GetMoneyActivity.this, "请选择提现账号");
                } else if (isZero(moneys)) {
                    showInfo(GetMoneyActivity.this, "提现金额必须大于0");
                } else if (moneys.equals("0.00")) {
                    showInfo(GetMoneyActivity.this, "提现金额必须大于0");
                } else {
                    getMoney(token, restMoney, "", cash_id);
                }
                break;
            case R.id.btn_get_money:
                String money = edtMoney.getText().toString();
                // Returns early so no amount message is shown while the account is still missing.
                if (tvMoneyAccount.getText().toString().equals("")) {
                    showInfo(GetMoneyActivity.this, "请选择提现账号");
                    return;
                }
                // Empty text is caught here because isZero returns false for text that is not a
                // number, such as "" or "abc"; "abc" therefore passes every check and is sent as
                // typed.
                if (money.equals("")) {
                    showInfo(GetMoneyActivity.this, "请输入提现金额");
                } else if (isZero(money)) {
                    showInfo(GetMoneyActivity.this, "提现金额必须大于0");
                } else if (money.equals("0.00")) {
                    showInfo(GetMoneyActivity.this, "提现金额必须大于0");
                } else {
                    getMoney(token, money, "", cash_id);
                }
                break;
        }
    }

    /**
     * The remark argument is not used; the remark parameter is always posted as an empty string.
     */
    private void getMoney(String token, String money, String remark, String id) {
        OkGo.<String>post("https://api.example/home/user/add_withdrawal")
                .params("token", token)
                .params("money", money)
                .params("remark", "")
                .params("cash_id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            // Reading code through get().toString() matches whether the server
                            // sends it as a JSON number or a string, e.g. 200 and "200" both
                            // match.
                            String code = js.get("code").toString();
                            if (code.equals("200")) {
                                StringResponse userResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                                showInfo(GetMoneyActivity.this,userResponse.getMessage());
                            }else if (code.equals("288")){
                                sharedPreferencesUtil.clear();
                                JPushInterface.setAlias(GetMoneyActivity.this,"",null);
                                showInfo(GetMoneyActivity.this,"登录失效，请重新登录!");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Parses the trimmed text as a BigDecimal so zero at any scale counts: "0", "0.00" and " 0 "
     * give true, while "0.01" gives false. Unparsable text returns false instead of throwing.
     */
    private static boolean isZero(String value) {
        try {
            return new BigDecimal(value.trim()).signum() == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the request-10 picker with result code 122 updates the account. Any
        // other result leaves the previous cash_id and label unchanged.
        if (requestCode == 10) {
            if (resultCode == 122) {
                cash_id = data.getStringExtra("cash_id");
                String cash_name = data.getStringExtra("cash_name");
                tvMoneyAccount.setText(cash_name);
            }
        }
    }
}

/*
 * Shows the user's withdrawal history. onCreate binds the views, sets an empty-state view, reads
 * the token from the "userInfo" preferences and immediately calls getMoneyRecord. That request
 * posts the token. On code 200 it parses the body into a MoneyResponse and hands its data list to
 * a new MoneyAdapter on the list view. On code 288 it clears the stored login data and push alias
 * and moves to LoginActivity.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.entity.Money;
import com.ralnetix.lc.smartcommunity.entity.MoneyResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.MoneyAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMoneyRecordActivity extends BaseActivity {

    @InjectView(R.id.title_money_record)
    CommonTitleBar titleMoneyRecord;
    @InjectView(R.id.list_view_money_record)
    ListView listViewMoneyRecord;

    private SharedPreferencesUtil sharedPreferencesUtil;
    private String token = "";
    /**
     * Replaced by the server list on success, so this initial empty list is never shown through an
     * adapter.
     */
    private List<Money> moneyList = new ArrayList<>();
    private MoneyAdapter moneyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money_record);
        ButterKnife.inject(this);
        setActivity(GetMoneyRecordActivity.this);
        // The ListView shows record_empty while it has no adapter or an empty one. This covers the
        // wait before the response as well as a failed or empty result.
        View view = findViewById(R.id.record_empty);
        listViewMoneyRecord.setEmptyView(view);
        sharedPreferencesUtil = new SharedPreferencesUtil(GetMoneyRecordActivity.this, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        titleMoneyRecord.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        // Called only after the token is read, because the request sends it.
        getMoneyRecord(token);
    }

    private void getMoneyRecord(String token) {
        OkGo.<String>post("https://api.example/home/user/withdrawal_list")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            String code = js.get("code").toString();
                            if (code.equals("200")) {
                                MoneyResponse moneyResponse = GsonUtils.toBean(response.body(), MoneyResponse.class);
                                moneyList = moneyResponse.getData();
                                // A null data list leaves no adapter set, so the empty view stays
                                // visible.
                                if (moneyList != null) {
                                    moneyAdapter = new MoneyAdapter(GetMoneyRecordActivity.this, moneyList);
                                    listViewMoneyRecord.setAdapter(moneyAdapter);
                                }
                            }else if (code.equals("288")){
                                showInfo(GetMoneyRecordActivity.this,"登录失效，请重新登录!");
                                JPushInterface.setAlias(GetMoneyRecordActivity.this,"",null);
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class,true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}

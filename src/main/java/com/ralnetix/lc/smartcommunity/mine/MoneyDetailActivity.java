/*
 * Shows the user's income records in a ListView. onCreate reads the saved token, wires the back
 * button, starts getDetail and sets the list's empty view. getDetail posts the token, and a "200"
 * reply parses the body into list and sets a new MoneyDetailAdapter when the data is not null. A
 * "288" reply clears the stored user data and the push alias, then opens LoginActivity.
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
import com.ralnetix.lc.smartcommunity.entity.MoneyDetailResponse;
import com.ralnetix.lc.smartcommunity.entity.MonyDetail;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.MoneyDetailAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyDetailActivity extends BaseActivity {
    private SharedPreferencesUtil sharedPreferencesUtil;
    private String token = "";
    @InjectView(R.id.title_money_detail)
    CommonTitleBar titleMoneyDetail;
    @InjectView(R.id.list_view_money_detail)
    ListView listViewMoneyDetail;
    /**
     * Replaced by the parsed data on each successful load.
     */
    private List<MonyDetail> list = new ArrayList<>();
    private MoneyDetailAdapter moneyDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detail);
        ButterKnife.inject(this);
        setActivity(this);

        // Looked up from the activity layout, not injected. It shows while the ListView has no
        // adapter or an empty one.
        View emptyView = findViewById(R.id.detail_empty);

        sharedPreferencesUtil = new SharedPreferencesUtil(MoneyDetailActivity.this, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");

        //返回
        titleMoneyDetail.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                //左侧按钮
                if (action == 2) {
                    finish();
                }
            }
        });

        // The reply is handled later in a callback. Until then the list has no adapter, so the
        // empty view set below is what the user sees.
        getDetail(token);

        listViewMoneyDetail.setEmptyView(emptyView);
    }

    private void getDetail(String token) {
        OkGo.<String>post("https://smartcommunity.example/home/user/income_list").params("token", token).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.get("code").toString();
                    if (code.equals("200")) {
                        MoneyDetailResponse moneyDetail = GsonUtils.toBean(response.body(), MoneyDetailResponse.class);
                        list = moneyDetail.getData();
                        // Null data leaves the list without an adapter, so the empty view stays
                        // visible.
                        if (list != null) {
                            moneyDetailAdapter = new MoneyDetailAdapter(MoneyDetailActivity.this, list);
                            listViewMoneyDetail.setAdapter(moneyDetailAdapter);
                        }
                    } else if (code.equals("288")) {
                        //登录失效
                        showInfo(MoneyDetailActivity.this, "登录失效，请重新登录!");
                        //取消别名
                        JPushInterface.setAlias(MoneyDetailActivity.this, "", null);
                        sharedPreferencesUtil.clear();
                        Go(LoginActivity.class, true);
                    }
                } catch (JSONException e) {
                    // Parse errors, including a missing "code" key, are only logged. No message is
                    // shown to the user.
                    e.printStackTrace();
                }
            }
        });
    }


}

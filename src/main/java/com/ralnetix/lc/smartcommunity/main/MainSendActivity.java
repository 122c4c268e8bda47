/*
 * Lists the entries the server returns from waiting_list, with a title bar that closes the screen
 * and a button that opens AddSendServiceActivity. onCreate binds the views, reads the token from
 * the userInfo preferences and starts the request. The reply either fills the ListView through
 * SendDaiAdapter or passes the server's message to showInfo when it carries no data.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.entity.MainSendDai;
import com.ralnetix.lc.smartcommunity.entity.MainSendDaiResponse;
import com.ralnetix.lc.smartcommunity.main.adapter.SendDaiAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class MainSendActivity extends BaseActivity {

    @InjectView(R.id.title_main_send_dai)
    CommonTitleBar titleMainSendDai;
    @InjectView(R.id.main_send_list_dai)
    ListView mainSendListDai;
    @InjectView(R.id.btn_fabu_service)
    Button btnFabuService;

    private SendDaiAdapter sendDaiAdapter;
    private SharedPreferencesUtil spUtil;

    private String token = "";
    /**
     * The server's list replaces this list whole on success; it starts empty, so nothing is shown
     * until the reply arrives.
     */
    private List<MainSendDai> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_send);
        ButterKnife.inject(this);
        setActivity(this);

        spUtil = new SharedPreferencesUtil(this, "userInfo");
        token = spUtil.getValue("token", "");

        titleMainSendDai.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action code 2 closes the screen.
                if (action == 2) {
                    finish();
                }
            }
        });
        // This is called only from onCreate, so the list is not refreshed when the user returns
        // from AddSendServiceActivity.
        getSendListDai(token);
    }

    /**
     * On success a null data field sends the message to showInfo; otherwise a new adapter is built
     * with 1 as its third argument and set on the list.
     */
    private void getSendListDai(String token) {
        OkGo.<String>post("https://smartcommunity.example/home/peisong/waiting_list")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        response.body();

                        MainSendDaiResponse entity = GsonUtils.toBean(response.body(), MainSendDaiResponse.class);
                        if (null != entity.getData()) {
                            list = entity.getData();
                            sendDaiAdapter = new SendDaiAdapter(MainSendActivity.this, list, 1);
                            mainSendListDai.setAdapter(sendDaiAdapter);
                        } else {
                            showInfo(MainSendActivity.this, entity.getMessage());
                        }
                    }
                });
    }

    /**
     * Reached through the click listener that the injector sets on btn_fabu_service.
     */
    @OnClick(R.id.btn_fabu_service)
    public void onViewClicked() {
        Go(AddSendServiceActivity.class, false);
    }
}

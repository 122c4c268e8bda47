/*
 * Lists the user's packets returned by the hongbao_list endpoint. onCreate reads the stored token
 * and sends one request. On code 200, the data list from the response is handed to MyPacketAdapter
 * and shown in the RecyclerView, with an empty layout when the list has no items. Code 288 instead
 * logs the user out and opens the login screen.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.MyPacketResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.MyPacketAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPacketActivity extends BaseActivity {

    @InjectView(R.id.title_my_packet)
    CommonTitleBar titleMyPacket;
    @InjectView(R.id.list_view_packet)
    RecyclerView listViewPacket;
    @InjectView(R.id.refresh_packet)
    SmartRefreshLayout refreshPacket;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private String token = "";
    private List<MyPacketResponse.Data> packetList = new ArrayList<>();
    private MyPacketAdapter myPacketAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_packet);
        ButterKnife.inject(this);
        setActivity(this);
        titleMyPacket.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title bar action 2 closes the screen.
                if (action == 2)
                    finish();
            }
        });
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        // The token comes from the userInfo preferences, the same store that a 288 reply clears.
        token = sharedPreferencesUtil.getValue("token", "");
        myPacket(token);
    }

    /**
     * Sends the token to the packet list endpoint and reads the body's code field first. A body
     * that is not JSON or lacks code throws JSONException, which is only printed.
     */
    private void myPacket(String token) {
        OkGo.<String>post("https://api.example/home/user/hongbao_list").params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            String code = js.get("code").toString();
                            if (code.equals("200")) {
                                MyPacketResponse myPacketResponse = GsonUtils.toBean(response.body(), MyPacketResponse.class);
                                // The field is replaced by the parsed list rather than filled, and
                                // a new adapter is built around it on each success.
                                packetList = myPacketResponse.getData();
                                myPacketAdapter = new MyPacketAdapter(R.layout.layout_packet_item, packetList);
                                // The layout manager is set here, not in onCreate, so the
                                // RecyclerView has none until the first successful reply.
                                listViewPacket.setLayoutManager(new WrapContentLinearLayoutManager(MyPacketActivity.this, LinearLayoutManager.VERTICAL, false));
                                // When packetList has no items, the adapter shows the empty layout
                                // inside listViewPacket in place of rows.
                                myPacketAdapter.setEmptyView(R.layout.empty, listViewPacket);
                                listViewPacket.setAdapter(myPacketAdapter);
                                myPacketAdapter.notifyDataSetChanged();
                            } else if (code.equals("288")) {
                                showInfo(MyPacketActivity.this, "登录失效，请重新登录!");
                                JPushInterface.setAlias(MyPacketActivity.this, "", null);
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

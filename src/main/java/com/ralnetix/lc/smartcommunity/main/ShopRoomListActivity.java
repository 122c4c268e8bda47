/*
 * Lists the rental entries the server returns for one duanzu_id and opens the detail screen for a
 * tapped entry. onCreate reads the saved token and the duanzu_id extra and posts them to the list
 * endpoint. On code 200 the body is mapped to Duanzu items and shown in a vertical list with an
 * empty view. On code 288 the login state is wiped and the user is sent to LoginActivity. The item
 * click handler reads the same duanzuList the adapter was built with, so positions match.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.DuanResponse;
import com.ralnetix.lc.smartcommunity.entity.Duanzu;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.MainDuanZuListAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopRoomListActivity extends BaseActivity {

    @InjectView(R.id.title_duan_shop_room)
    CommonTitleBar titleDuanShopRoom;
    @InjectView(R.id.recycler_shop_room)
    RecyclerView recyclerShopRoom;
    @InjectView(R.id.refresh_shop_room)
    SmartRefreshLayout refreshShopRoom;

    private SharedPreferencesUtil spUtil = null;
    private String token = "";
    private Intent intent;
    private String duanzu_id = "";
    /**
     * Replaced wholesale by the response data; the click handler indexes into it by adapter
     * position.
     */
    private List<Duanzu> duanzuList = new ArrayList<>();
    private List<Duanzu> duanzuListAll = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_room_list);
        ButterKnife.inject(this);
        setActivity(this);
        spUtil = new SharedPreferencesUtil(this, "userInfo");
        token = spUtil.getValue("token", "");
        intent = getIntent();
        // Null if the launching intent carried no such extra; it is posted as it is.
        duanzu_id = intent.getStringExtra("duanzu_id");
        getShopRoom(token, duanzu_id);
        titleDuanShopRoom.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
    }

    private void getShopRoom(String token, String duanzu_ids) {
        OkGo.<String>post("https://community.example/home/duanzu/merchant_duanzu_list")
                .params("token", token)
                .params("duanzu_id", duanzu_ids)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The code is read through org.json before any mapping. {"code":200}
                            // and {"code":"200"} both give "200", while a body without "code"
                            // throws JSONException and nothing is shown.
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                // The body is parsed a second time, now as DuanResponse, only once
                                // the code is known to be 200.
                                DuanResponse duanResponse = GsonUtils.toBean(response.body(), DuanResponse.class);
                                duanzuList = duanResponse.getData();
                                MainDuanZuListAdapter mainDuanZuListAdapter = new MainDuanZuListAdapter(R.layout.layout_pull_duan_item, duanzuList);
                                recyclerShopRoom.setLayoutManager(new WrapContentLinearLayoutManager(ShopRoomListActivity.this, WrapContentLinearLayoutManager.VERTICAL, false));
                                // With an empty data list the adapter shows the empty layout
                                // instead of rows.
                                mainDuanZuListAdapter.setEmptyView(R.layout.empty, recyclerShopRoom);
                                recyclerShopRoom.setAdapter(mainDuanZuListAdapter);
                                mainDuanZuListAdapter.notifyDataSetChanged();
                                mainDuanZuListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        intent = new Intent(ShopRoomListActivity.this, DuanDetailActivity.class);
                                        // Uses the clicked row's duanzu_id as the extra
                                        // DuanDetailActivity is opened with.
                                        intent.putExtra("duanzu_id", duanzuList.get(position).getDuanzu_id());
                                        startActivity(intent);
                                    }
                                });
                            } else if (code.equals("288")) {
                                // Code 288 resets the push alias, clears every value stored under
                                // "userInfo" including the token, and then opens LoginActivity.
                                showInfo(ShopRoomListActivity.this, "登录失效，请重新登录!");
                                JPushInterface.setAlias(ShopRoomListActivity.this, "", null);
                                spUtil.clear();
                                Go(LoginActivity.class, true);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

}

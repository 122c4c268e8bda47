/*
 * Lists the entries fetched for the entry whose duanzu_id arrives in the intent, one page at a
 * time. onCreate loads offset 0. Pull-to-refresh clears the list and resets the offset, load-more
 * advances the offset, and both then call getDuanZhou. getDuanZhou posts the token, the id and the
 * offset. Its callback appends each page to duanzuListAll, builds the adapter over that list on
 * the first page that has data, and after that only notifies it.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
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

public class DuanZhouActivity extends BaseActivity {

    @InjectView(R.id.title_duan_zhou_room)
    CommonTitleBar titleDuanZhouRoom;
    @InjectView(R.id.recycler_zhou_room)
    RecyclerView recyclerZhouRoom;
    @InjectView(R.id.refresh_zhou_room)
    SmartRefreshLayout refreshZhouRoom;
    private SharedPreferencesUtil spUtil = null;
    private String token = "";
    private String duanzu_id = "";
    private List<Duanzu> duanzuList = new ArrayList<>();
    /**
     * duanzuListAll is the list the adapter holds, so each page is appended to it in place rather
     * than replacing it; duanzuList is only the last page received.
     */
    private List<Duanzu> duanzuListAll = new ArrayList<>();
    private Intent intent;
    /**
     * p is the offset sent as the "p" parameter; a refresh sets it back to 0.
     */
    private int p = 0;
    /**
     * This stays null until the first response with data arrives, and getDuanZhou uses that null
     * to choose between building the list and only refreshing it.
     */
    private MainDuanZuListAdapter mainDuanZuListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duan_zhou);
        ButterKnife.inject(this);
        setActivity(this);
        spUtil = new SharedPreferencesUtil(this, "userInfo");
        token = spUtil.getValue("token", "");
        intent = getIntent();
        duanzuListAll.clear();
        duanzu_id = intent.getStringExtra("duanzu_id");
        getDuanZhou(token, duanzu_id, p);
        titleDuanZhouRoom.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        refreshZhouRoom.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                duanzuListAll.clear();
                // The null check covers a refresh made before the first page has arrived.
                // Notifying right after clearing empties the visible list at once, instead of
                // showing old rows until the new page arrives.
                if (mainDuanZuListAdapter != null) {
                    mainDuanZuListAdapter.notifyDataSetChanged();
                }
                p = 0;
                getDuanZhou(token, duanzu_id, p);
                // The indicator closes as soon as the request is sent, not when its response
                // arrives.
                refreshZhouRoom.finishRefresh();
            }
        });
        refreshZhouRoom.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // the offset advances by 5 items per page
                p = p + 5;
                getDuanZhou(token, duanzu_id, p);
                // The footer also closes as soon as the request is sent.
                refreshZhouRoom.finishLoadmore();
            }
        });

    }

    /**
     * The p parameter hides the field, so the request sends whatever offset the caller passed in.
     */
    private void getDuanZhou(String token, String duanzu_id, int p) {
        OkGo.<String>post("https://api.example/home/xuqiu/near_houses")
                .params("token", token)
                .params("duanzu_id", duanzu_id)
                .params("p", p)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A body that is not JSON, or has no code field, throws JSONException,
                            // which is only logged; the list stays unchanged.
                            String code = new JSONObject(response.body()).get("code").toString();
                            if (code.equals("200")) {
                                DuanResponse bean = GsonUtils.toBean(response.body(), DuanResponse.class);
                                duanzuList = bean.getData();
                                if (duanzuList != null) {
                                    duanzuListAll.addAll(duanzuList);
                                    if (mainDuanZuListAdapter != null) {
                                        mainDuanZuListAdapter.notifyDataSetChanged();
                                        // Returning here skips the setup below, so the layout
                                        // manager, the empty view and the click listener are each
                                        // set only once.
                                        return;
                                    }
                                    mainDuanZuListAdapter = new MainDuanZuListAdapter(R.layout.layout_pull_duan_item, duanzuListAll);
                                    recyclerZhouRoom.setLayoutManager(new LinearLayoutManager(DuanZhouActivity.this));
                                    mainDuanZuListAdapter.setEmptyView(R.layout.empty, recyclerZhouRoom);
                                    recyclerZhouRoom.setAdapter(mainDuanZuListAdapter);
                                    mainDuanZuListAdapter.notifyDataSetChanged();
                                    mainDuanZuListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            intent = new Intent(DuanZhouActivity.this, DuanDetailActivity.class);
                                            // position indexes duanzuListAll, which is also the
                                            // adapter's list. With a first page at positions 0–4
                                            // and a load-more page from 5 on, a tap on position 6
                                            // opens the second entry of the second page.
                                            intent.putExtra("duanzu_id", duanzuListAll.get(position).getDuanzu_id());
                                            startActivity(intent);
                                        }
                                    });
                                }
                            } else if (code.equals("288")) {
                                // Code 288 shows a message asking the user to log in again, clears
                                // the push alias and the stored preferences, then opens the login
                                // screen.
                                showInfo(DuanZhouActivity.this, "登录失效，请重新登录!");
                                JPushInterface.setAlias(DuanZhouActivity.this, "", null);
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

/*
 * Shows the user's requirements fetched from the user_xuqiu_wangong endpoint, and opens a detail
 * screen when a row is tapped. getWan posts the stored token, then either rebuilds the list, sends
 * the user to login on code 288, or shows the server's message for any other code. It runs when
 * the view is created and on every pull-to-refresh, not on resume. Each run stops the refresh
 * spinner when it finishes. The token and the latest list are fields shared by the loads and the
 * row click handler.
 */
package com.ralnetix.lc.smartcommunity.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.MyRequireDaiReceive;
import com.ralnetix.lc.smartcommunity.entity.MyRequireDaiReceiveResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.ShopReequireDetailActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.MyRequireRecyclerAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需求 --已完成Fragment
 */
public class ReWanChengFragment extends Fragment {
    @InjectView(R.id.recycler_re_wan)
    RecyclerView recyclerReWan;
    @InjectView(R.id.refresh_re_wan)
    SmartRefreshLayout refreshReWan;
    /**
     * Swapped for the server's list on each successful load. The row click handler indexes into
     * whichever list is current when the click happens.
     */
    private List<MyRequireDaiReceive> daiEnsure = new ArrayList<>();
    private MyRequireRecyclerAdapter myRequireRecyclerAdapter;
    /**
     * Read from "userInfo" once when the view is created, then reused by every pull-to-refresh.
     */
    private String token = "";
    private SharedPreferencesUtil sharedPreferencesUtil;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_re_wan_cheng, container, false);
        ButterKnife.inject(this, view);
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        // Must follow inject, because the field is only set by it here.
        recyclerReWan.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        getWan(token);
        refreshReWan.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getWan(token);
            }
        });
        return view;
    }

    /**
     * 获取完成订单
     * @param token
     */
    private void getWan(String token) {
        OkGo.<String>post("https://community.example/home/xuqiu/user_xuqiu_wangong")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A late response is dropped when the view was already destroyed (reset
                        // nulled the field) or the fragment has no activity.
                        if (recyclerReWan == null || getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject js = new JSONObject(response.body());
                            // The code is compared as a string, so 200 sent as a number or as text
                            // both match. A missing key throws JSONException, which is caught
                            // below.
                            String code = js.get("code").toString();
                            if(code.equals("200")) {
                                MyRequireDaiReceiveResponse myRequireDaiReceiveResponse = GsonUtils.toBean(response.body(),MyRequireDaiReceiveResponse.class);
                                daiEnsure = myRequireDaiReceiveResponse.getData();
                                // Null data leaves the current adapter untouched.
                                if(daiEnsure != null) {
                                    // A fresh adapter is built for every load. The 5 here differs
                                    // from the 4 used by the pending-requirements list.
                                    myRequireRecyclerAdapter = new MyRequireRecyclerAdapter(R.layout.layout_require_item, daiEnsure, 5);
                                    myRequireRecyclerAdapter.setEmptyView(R.layout.empty, recyclerReWan);
                                    recyclerReWan.setAdapter(myRequireRecyclerAdapter);
                                    myRequireRecyclerAdapter.notifyDataSetChanged();
                                    myRequireRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            String xuqiu_id = daiEnsure.get(position).getXuqiu_id();
                                            Intent intent = new Intent(getActivity(), ShopReequireDetailActivity.class);
                                            intent.putExtra("xuqiu_id", xuqiu_id);
                                            // Flag 7 goes to the detail screen from this list,
                                            // along with the tapped row's requirement id and
                                            // money.
                                            intent.putExtra("flag", 7);
                                            intent.putExtra("xuqiuMoney", daiEnsure.get(position).getMoney());
                                            getActivity().startActivity(intent);
                                        }
                                    });
                                }
                            } else if(code.equals("288")) {
                                // An expired login (code 288) clears the push alias and all
                                // "userInfo" values, then opens the login screen.
                                Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
                                JPushInterface.setAlias(getActivity(), "", null);
                                sharedPreferencesUtil.clear();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                            } else {
                                // Any code other than 200 or 288 shows the server's message. This
                                // means the body must also carry "message", or JSONException is
                                // thrown.
                                Toast.makeText(getActivity(), js.get("message").toString(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged, and the list is left
                            // as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The null check protects against a call that finishes after onDestroyView
                        // has reset the field.
                        if (refreshReWan != null) {
                            refreshReWan.finishRefresh();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views, so callbacks that finish later see null and skip their UI
        // work.
        ButterKnife.reset(this);
    }
}

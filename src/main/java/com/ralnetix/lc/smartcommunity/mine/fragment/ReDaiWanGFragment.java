/*
 * Shows the user's requirements fetched from the xuqiu_dai_comment endpoint, and lets each row
 * open a detail screen, a comment screen or a shop page. getDaiFinish posts the stored token and,
 * in its callback, either rebuilds the list from the server data or sends the user to login when
 * the code is 288. The load runs when the view is created, on every pull-to-refresh and on every
 * resume, and each run ends by stopping the refresh spinner. The token and the latest list are
 * fields shared by these loads and by the click handlers.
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
import com.ralnetix.lc.smartcommunity.main.MyShopActivity;
import com.ralnetix.lc.smartcommunity.main.ShopReequireDetailActivity;
import com.ralnetix.lc.smartcommunity.mine.CommentActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.MyRequireRecyclerAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 需求--待完结
 */
public class ReDaiWanGFragment extends Fragment {
    @InjectView(R.id.recycler_re_dai_finish)
    RecyclerView recyclerReDaiFinish;
    @InjectView(R.id.refresh_re_dai_finish)
    SmartRefreshLayout refreshReDaiFinish;
    /**
     * Replaced on every successful load. The click handlers read this field when a click happens,
     * so positions index into the list that was loaded last.
     */
    private List<MyRequireDaiReceive> daiEnsure = new ArrayList<>();
    private MyRequireRecyclerAdapter myRequireRecyclerAdapter;
    /**
     * Read once in onCreateView and reused by pull-to-refresh and onResume. A changed stored token
     * is not picked up until the view is created again.
     */
    private String token = "";
    private SharedPreferencesUtil sharedPreferencesUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_re_dai_wan_g, container, false);
        // Looked up by hand so the layout manager can be set before inject runs. inject then
        // assigns the same view again from the same id.
        recyclerReDaiFinish = (RecyclerView) view.findViewById(R.id.recycler_re_dai_finish);
        recyclerReDaiFinish.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        ButterKnife.inject(this, view);
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        // When no token is stored, the default given here is used and the request is still sent
        // with it.
        token = sharedPreferencesUtil.getValue("token", "");
        // onResume below also calls getDaiFinish, so the first time the fragment is shown, two
        // requests are made.
        getDaiFinish(token);
        refreshReDaiFinish.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDaiFinish(token);
            }
        });
        return view;
    }

    /**
     * 待完结
     * @param token
     */
    private void getDaiFinish(String token) {
        OkGo.<String>post("https://community.example/home/xuqiu/xuqiu_dai_comment")
                .params("token", token)
                .execute(new StringCallback() {
                    // Runs after both success and failure, so the spinner always stops. The null
                    // check covers a response that arrives after onDestroyView has reset the
                    // field.
                    @Override
                    public void onFinish() {
                        if (refreshReDaiFinish != null) {
                            refreshReDaiFinish.finishRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The response can arrive after the view is destroyed (field reset to
                        // null) or after the fragment is detached (no activity). In either case
                        // the result is dropped.
                        if (recyclerReDaiFinish == null || getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // The code is turned into a string, so a numeric 200 and the string
                            // "200" both match. A body without "code" throws JSONException, which
                            // is caught below.
                            String code = json.get("code").toString();
                            if(code.equals("200")) {
                                // The body is parsed twice: once as a JSONObject to read the code,
                                // then by GsonUtils into the typed response for the list.
                                MyRequireDaiReceiveResponse myRequireDaiReceiveResponse = GsonUtils.toBean(response.body(),MyRequireDaiReceiveResponse.class);
                                daiEnsure = myRequireDaiReceiveResponse.getData();
                                // When the data is null, nothing is rebuilt and the RecyclerView
                                // keeps whatever adapter it already had.
                                if(daiEnsure != null) {
                                    // A new adapter is built on every load. The third argument is
                                    // 4 here, while the completed-list fragment passes 5.
                                    myRequireRecyclerAdapter = new MyRequireRecyclerAdapter(R.layout.layout_require_item, daiEnsure, 4);
                                    // The empty layout is shown inside the RecyclerView when the
                                    // server returns an empty list.
                                    myRequireRecyclerAdapter.setEmptyView(R.layout.empty, recyclerReDaiFinish);
                                    recyclerReDaiFinish.setAdapter(myRequireRecyclerAdapter);
                                    myRequireRecyclerAdapter.notifyDataSetChanged();
                                    myRequireRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                            String xuqiu_id = daiEnsure.get(position).getXuqiu_id();
                                            Intent intent = new Intent(getActivity(), ShopReequireDetailActivity.class);
                                            intent.putExtra("xuqiu_id", xuqiu_id);
                                            // The detail screen gets flag 8 from this list, while
                                            // the completed list sends 7, together with the row's
                                            // requirement id and money.
                                            intent.putExtra("flag", 8);
                                            intent.putExtra("xuqiuMoney", daiEnsure.get(position).getMoney());
                                            getActivity().startActivity(intent);
                                        }
                                    });
                                    myRequireRecyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            String xuqiu_id = daiEnsure.get(position).getXuqiu_id();
                                            // Child views are told apart by id. The comment button
                                            // opens CommentActivity with the requirement id as
                                            // order_id and jwd 3, the shop label opens
                                            // MyShopActivity with the row's shop id, and any other
                                            // child id does nothing.
                                            if(view.getId() == R.id.btn_del_ensure) {
                                                //去评论
                                                Intent intent = new Intent(getActivity(),CommentActivity.class);
                                                intent.putExtra("order_id",xuqiu_id);
                                                intent.putExtra("jwd",3);
                                                getActivity().startActivity(intent);
                                            } else if (view.getId() == R.id.tv_serve_shop) {
                                                Intent intent = new Intent(getActivity(),MyShopActivity.class);
                                                intent.putExtra("shop_id",daiEnsure.get(position).getShop_id());
                                                getActivity().startActivity(intent);
                                            }
                                        }
                                    });
                                }
                            } else if(code.equals("288")) {
                                // Code 288 is handled as an expired login: the push alias is set
                                // to an empty one, every value stored under "userInfo" is cleared,
                                // and the login screen opens. Codes other than 200 and 288 are
                                // ignored without a message.
                                Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
                                JPushInterface.setAlias(getActivity(), "", null);
                                sharedPreferencesUtil.clear();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged, and the list keeps showing what it
                            // had.
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 确认完工
     * @param token
     * @param xuqiu_id
     */
    private void confirmOrder(final String token, String xuqiu_id) {
        OkGo.<String>post("https://community.example/home/xuqiu/xuqiu_wangong")
                .params("token", token)
                .params("xuqiu_id", xuqiu_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            String code = json.get("code").toString();
                            if(code.equals("200")) {
                                getDaiFinish(token);
                                Toast.makeText(getActivity(), json.get("message").toString(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so returning from the detail, comment or shop
        // screens shows fresh server data.
        getDaiFinish(token);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views, which makes the pending callbacks' null checks skip their UI
        // work.
        ButterKnife.reset(this);
    }
}

/*
 * Shows the user's demand orders awaiting payment in a pull-to-refresh list, fetched by posting
 * the saved login token to the server. getDaiEnsure loads the list, builds a new adapter and wires
 * row taps to detail, payment, shop and delete actions; delete, pull-to-refresh and a message to
 * the shared handler all reload through it. A one-second loop calls getDaiEnsureRefresh, which
 * fetches the same list and reloads only when compare finds a difference. The loop is started in
 * onCreateView, restarted in onResume and stopped in onPause and both destroy callbacks.
 */
package com.ralnetix.lc.smartcommunity.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.support.v7.widget.OrientationHelper;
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
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.MyRequireDaiReceive;
import com.ralnetix.lc.smartcommunity.entity.MyRequireDaiReceiveResponse;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.MyShopActivity;
import com.ralnetix.lc.smartcommunity.main.PayTypeActivity;
import com.ralnetix.lc.smartcommunity.main.ShopReequireDetailActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.MyRequireRecyclerAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReDaiSureFragment extends Fragment {

    @InjectView(R.id.recycler_re_dai_sure)
    RecyclerView recyclerReDaiSure;
    @InjectView(R.id.refresh_re_dai_sure)
    SmartRefreshLayout refreshReDaiSure;
    private MyRequireRecyclerAdapter myRequireRecyclerAdapter;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Read from the "userInfo" preferences in onCreateView, with an empty default, and sent with
     * every request.
     */
    private String token = "";
    /**
     * The list the current adapter shows; each successful load replaces it, and the click
     * listeners read it at click time, so a position always indexes the latest list.
     */
    private List<MyRequireDaiReceive> daiEnsure = new ArrayList<>();
    /**
     * The most recently polled list, kept only to compare against daiEnsure.
     */
    private List<MyRequireDaiReceive> daiEnsureRefresh = new ArrayList<>();

    /**
     * Registered with MyApplication in onCreateView, so other code can make this fragment reload
     * by sending a message whose arg1 is 4; any other arg1 is ignored.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg1 == 4) {
                getDaiEnsure(token);
            }
        }

        ;
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_re_dai_sure, container, false);
        // The layout manager is set on the view found directly, before ButterKnife.inject assigns
        // both fields from the same layout.
        recyclerReDaiSure = (RecyclerView) view.findViewById(R.id.recycler_re_dai_sure);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        recyclerReDaiSure.setLayoutManager(layoutManager);
        ButterKnife.inject(this, view);
        MyApplication.bindHandler(handler);
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        // Starts the first load; onResume will load again when the fragment resumes.
        getDaiEnsure(token);
        // Runs the polling loop at once; onResume removes this post and schedules it again, so
        // only one loop is pending.
        handlers.post(runnable);
        refreshReDaiSure.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDaiEnsure(token);
            }
        });
        return view;
    }

    private void getDaiEnsure(final String token) {
        OkGo.<String>post("https://community.example/home/xuqiu/my_xuqiu_order_daizhifu")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The response can arrive after the fragment has left its activity or
                        // after onDestroyView has nulled the views; touching the UI then would
                        // fail, so the result is dropped.
                        if (getActivity() == null || recyclerReDaiSure == null) {
                            return;
                        }
                        try {
                            JSONObject js = new JSONObject(response.body());
                            // A "200" code means the list is in data; "288" means the login has
                            // expired; any other code shows the server's message.
                            String code = js.get("code").toString();
                            if (code.equals("200")) {
                                MyRequireDaiReceiveResponse myRequireDaiReceiveResponse = GsonUtils.toBean(response.body(), MyRequireDaiReceiveResponse.class);
                                daiEnsure = myRequireDaiReceiveResponse.getData();
                                // If data is null, the old adapter and list stay in place.
                                if (daiEnsure != null) {
                                    // A new adapter is built on every load rather than updating
                                    // the old one, so the listeners below must be attached again
                                    // each time.
                                    myRequireRecyclerAdapter = new MyRequireRecyclerAdapter(R.layout.layout_require_item, daiEnsure, 2);
                                    // The empty layout is shown in the list when the returned list
                                    // has no rows.
                                    myRequireRecyclerAdapter.setEmptyView(
                                            R.layout.empty
                                            , recyclerReDaiSure);
                                    recyclerReDaiSure.setAdapter(myRequireRecyclerAdapter);
                                    myRequireRecyclerAdapter.notifyDataSetChanged();
                                    myRequireRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // Opens the demand detail screen with flag 3, the
                                            // amount and the user's contact state for the tapped
                                            // row.
                                            String xuqiu_id = daiEnsure.get(position).getXuqiu_id();
                                            int is_contact = daiEnsure.get(position).getIs_contact();
                                            Intent intent = new Intent(getActivity(), ShopReequireDetailActivity.class);
                                            intent.putExtra("xuqiu_id", xuqiu_id);
                                            intent.putExtra("flag", 3);
                                            intent.putExtra("xuqiuMoney", daiEnsure.get(position).getMoney());
                                            intent.putExtra("merchant_is_contact", is_contact);
                                            getActivity().startActivity(intent);

                                        }
                                    });
                                    myRequireRecyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            String xuqiu_id = daiEnsure.get(position).getXuqiu_id();
                                            int merchant_is_contact = daiEnsure.get(position).getMerchant_is_contact();
                                            int is_contact = daiEnsure.get(position).getIs_contact();
                                            // Payment opens only when merchant_is_contact is 1 and
                                            // is_contact is 1; is_contact 0 asks the user to
                                            // confirm the merchant has contacted them, and
                                            // merchant_is_contact other than 1 tells them to wait
                                            // for the merchant. Example: merchant_is_contact 1 and
                                            // is_contact 0 gives the confirm prompt. An is_contact
                                            // value other than 0 or 1 does nothing.
                                            if (view.getId() == R.id.btn_require_price_edit) {
                                                if (merchant_is_contact == 1) {
                                                    if (is_contact == 0) {
                                                        Toast.makeText(getActivity(), "请您确认商家已经联系过您", Toast.LENGTH_SHORT).show();
                                                    } else if (is_contact == 1) {
                                                        Intent intent = new Intent(getActivity(), PayTypeActivity.class);
                                                        intent.putExtra("price", daiEnsure.get(position).getMoney());
                                                        intent.putExtra("order_id", xuqiu_id);
                                                        // The payment screen gets the demand id as order_id,
                                                        // the amount as price and the type "3".
                                                        intent.putExtra("type", "3");
                                                        getActivity().startActivity(intent);
                                                    }
                                                } else {
                                                    Toast.makeText(getActivity(), "等待商家联系您", Toast.LENGTH_SHORT).show();
                                                }
                                            } else if (view.getId() == R.id.tv_serve_shop) {
                                                Intent intent = new Intent(getActivity(), MyShopActivity.class);
                                                intent.putExtra("shop_id", daiEnsure.get(position).getShop_id());
                                                getActivity().startActivity(intent);
                                            } else if (view.getId() == R.id.btn_del_ensure) {
                                                // Deletes the row's demand; on success delete
                                                // reloads the list.
                                                delete(token, xuqiu_id);
                                            }
                                        }
                                    });
                                }

                            } else if (code.equals("288")) {
                                // Expired login: clears the saved user data, clears the push alias
                                // and sends the user to the login screen.
                                Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
                                sharedPreferencesUtil.clear();
                                JPushInterface.setAlias(getActivity(), "", null);
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                            } else {
                                Toast.makeText(getActivity(), js.get("message").toString(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or failure, so the pull-to-refresh spinner always
                        // stops; the null check covers a view that was already reset.
                        if (refreshReDaiSure != null) {
                            refreshReDaiSure.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Polled once a second; it reloads the visible list only when the server's list differs from
     * the shown one, so rows are not rebuilt on every poll.
     */
    private void getDaiEnsureRefresh(final String token) {
        OkGo.<String>post("https://community.example/home/xuqiu/my_xuqiu_order_daizhifu")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            String code = js.get("code").toString();
                            if (code.equals("200")) {
                                MyRequireDaiReceiveResponse myRequireDaiReceiveResponse = GsonUtils.toBean(response.body(), MyRequireDaiReceiveResponse.class);
                                daiEnsureRefresh = myRequireDaiReceiveResponse.getData();
                                // If daiEnsure is null because the last load returned no data,
                                // polling never triggers a reload.
                                if (daiEnsure != null) {
                                    if (daiEnsureRefresh != null) {
                                        // Equal lists need no action; a change in size, amount, id
                                        // or either contact flag calls getDaiEnsure to rebuild the
                                        // adapter.
                                        if (compare(daiEnsure, daiEnsureRefresh)) {

                                        } else {
                                            getDaiEnsure(token);
                                        }
                                    }

                                }

                            } else if (code.equals("288")) {
                                // Same expired-login handling as in getDaiEnsure, but the push
                                // alias is left as it is.
                                Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
                                sharedPreferencesUtil.clear();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                            } else {
                                Toast.makeText(getActivity(), js.get("message").toString(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Returns true only when both lists have the same size and each pair at the same index matches
     * in money, demand id and both contact flags. Example: sizes 2 and 3 return false at once; two
     * lists of size 2 whose second items differ only in is_contact, 0 against 1, return false at
     * index 1. Order matters, so the same rows in another order count as different.
     */
    public boolean compare(List<MyRequireDaiReceive> list1, List<MyRequireDaiReceive> list2) {

        if (list1.size() == list2.size()) {
            for (int i = 0; i < list1.size(); i++) {
                if (list1.get(i).getMoney().equals(list2.get(i).getMoney())
                        && TextUtils.equals(list1.get(i).getXuqiu_id(), list2.get(i).getXuqiu_id())
                        && list1.get(i).getIs_contact() == list2.get(i).getIs_contact()
                        && list1.get(i).getMerchant_is_contact() == list2.get(i).getMerchant_is_contact()) {

                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    private void getTime(String token, String xuqiu_id) {
        OkGo.<String>post("https://community.example/home/xuqiu/xieshang_defer_time")
                .params("token", token)
                .params("xuqiu_id", xuqiu_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                String data = jsonObject.get("data").toString();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 删除需求
     *
     * @param token
     * @param xuqiu_id
     */
    private void delete(final String token, String xuqiu_id) {
        OkGo.<String>post("https://community.example/home/xuqiu/xuqiu_delete")
                .params("token", token)
                .params("xuqiu_id", xuqiu_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        if (stringResponse.getCode().equals("200")) {
                            getDaiEnsure(token);
                        } else {
                            Toast.makeText(getActivity(), stringResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private Handler handlers = new Handler();
    /**
     * Polls, then schedules itself again after 1000 ms, so it repeats about once a second until
     * the callbacks are removed.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getDaiEnsureRefresh(token);
            handlers.postDelayed(this, 1000);//延迟调用
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        getDaiEnsure(token);
        // Removes any pending run first so that resuming never leaves two loops posting at once.
        handlers.removeCallbacks(runnable);
        handlers.postDelayed(runnable, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while the fragment is not visible; onResume starts it again.
        handlers.removeCallbacks(runnable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both view fields, which the load callbacks check before touching the UI.
        ButterKnife.reset(this);
        handlers.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the loop again in case it was posted after onDestroyView.
        handlers.removeCallbacks(runnable);
    }
}

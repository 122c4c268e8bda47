/*
 * Shows a merchant's list of orders awaiting a check-out decision and lets the merchant confirm or
 * refuse each one. onCreateView reads the saved token, posts it to load the list, and loads again
 * on pull-to-refresh. Each successful load rebuilds the adapter and its click listeners around the
 * newly parsed list. The confirm and refuse requests post the token with the item's order id and
 * load the list again on a 200 code. A 288 code on any of the three requests clears the stored
 * user info and opens the login screen. Network callbacks check the injected views, which
 * onDestroyView nulls, before they touch the UI.
 */
package com.ralnetix.lc.smartcommunity.mine.shopduanorder;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.StringDialogCallback;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.DuanOrderRes;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.DuanDetailActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopOrderAdvanceOutFragment extends Fragment {

    @InjectView(R.id.recycler_shop_advance)
    RecyclerView recyclerShopAdvance;
    @InjectView(R.id.refresh_shop_advance)
    SmartRefreshLayout refreshShopAdvance;
    private SharedPreferencesUtil spUtil;
    /**
     * Replaced, not mutated, on each successful load. The click listeners read this field at click
     * time, so adapter positions map onto the most recent list.
     */
    private List<DuanOrderRes.Data> shopDuanAdvance = new ArrayList<>();
    /**
     * Read once in onCreateView, so a token changed later in preferences is not seen until the
     * view is created again.
     */
    private String token = "";
    private ShopDuanOrderAdapter shopDuanOrderAdapter;
    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shop_order_advance_out, container, false);

        // Injection must come before the load below, because the load callback and the refresh
        // listener use the injected views.
        ButterKnife.inject(this, view);

        spUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        token = spUtil.getValue("token", "");

        // The first load. The refresh listener reuses the same token, and onFinish ends the
        // refresh animation whether or not the request succeeded.
        shopAdvance(token);

        refreshShopAdvance.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                shopAdvance(token);
            }
        });

        return view;
    }

    /**
     * 商家端待确认提方
     * @param token
     */
    private void shopAdvance(final String token) {
        OkGo.<String>post("https://api.example/home/duanzu/merchant_list_check_out")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The response can arrive after the view is destroyed or the fragment is
                        // detached. By then reset has nulled the recycler, so returning here keeps
                        // the code off views that no longer exist.
                        if (recyclerShopAdvance == null || getActivity() == null) {
                            return;
                        }
                        try {
                            // The code is turned into a string, so a numeric 200 and the string
                            // "200" both match. Any code other than 200 or 288 leaves the list
                            // unchanged. A body that is not JSON, or that lacks a code key, throws
                            // JSONException, which is only printed.
                            String code = new JSONObject(response.body()).get("code").toString();
                            if (code.equals("200")){
                                DuanOrderRes duanOrderRes = GsonUtils.toBean(response.body(), DuanOrderRes.class);
                                shopDuanAdvance = duanOrderRes.getData();

                                // The layout manager and adapter are created anew on every load,
                                // so the listeners below are attached to a fresh adapter each
                                // time.
                                recyclerShopAdvance.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                shopDuanOrderAdapter = new ShopDuanOrderAdapter(R.layout.layout_duan_order_item, shopDuanAdvance, 5);

                                // Shows the empty layout in the recycler when the parsed list has
                                // no items.
                                shopDuanOrderAdapter.setEmptyView(R.layout.empty, recyclerShopAdvance);

                                recyclerShopAdvance.setAdapter(shopDuanOrderAdapter);
                                shopDuanOrderAdapter.notifyDataSetChanged();

                                shopDuanOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Confirm and refuse act on the order id, while a tap on
                                        // the item below opens the detail screen by its duanzu_id.
                                        // Both look up shopDuanAdvance by adapter position.
                                        String id = shopDuanAdvance.get(position).getDuanzu_order_id();
                                        if (view.getId() == R.id.tv_duan_order_btn_one){ // 确认
                                            agree(token, id);
                                        }else if (view.getId() == R.id.tv_duan_order_btn_two){  // 拒绝
                                            refused(token, id);
                                        }
                                    }
                                });

                                shopDuanOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        String id = shopDuanAdvance.get(position).getDuanzu_id();
                                        Intent intent = new Intent(getActivity(), DuanDetailActivity.class);
                                        intent.putExtra("duanzu_id", id);
                                        getActivity().startActivity(intent);

                                    }
                                });

                            }else if (code.equals("288")){
                                // Unlike the refused and agree paths, this branch does not finish
                                // the hosting activity before it opens login.
                                spUtil.clear();
                                showToast("登录失效，请重新登录");
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Guarded because reset may have nulled the layout before the request
                        // ends.
                        if (refreshShopAdvance != null) {
                            refreshShopAdvance.finishRefresh();
                        }
                    }
                });
    }

    /**
     * 拒绝提方
     * @param token
     * duanzu_order_id
     */
    private void refused(final String token, String duanzu_order_id){
        OkGo.<String>post("https://api.example/home/duanzu/duanzu_tuifang_refused")
                .params("token", token)
                .params("duanzu_order_id", duanzu_order_id)
                .execute(new StringDialogCallback(getActivity(), "加载中") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")){
                                showToast(jsonObject.get("message").toString());
                                // On success the list is fetched again with the same token, and a
                                // new adapter is built for it.
                                shopAdvance(token);
                            }else if (code.equals("288")) {//288登录过期 ,请求需要重新登录
                                // Preferences are cleared before the activity check, so the user
                                // is logged out even if the fragment has detached. If it is still
                                // attached, login opens and the current activity finishes.
                                spUtil.clear();
                                if (getActivity() == null) {
                                    return;
                                }
                                intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            } else {
                                // Any other code shows the server's message. If the message key is
                                // missing, JSONException is thrown and nothing is shown.
                                showToast(jsonObject.get("message").toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 确认提方
     * duanzu_order_id
     */
    private void agree(final String token, String duanzu_order_id){
        // Same flow as refused but posts to the affirm endpoint. Both methods share the intent
        // field and handle 200, 288 and other codes the same way.
        OkGo.<String>post("https://api.example/home/duanzu/duanzu_tuifang_affirm")
                .params("token", token)
                .params("duanzu_order_id", duanzu_order_id)
                .execute(new StringDialogCallback(getActivity(), "加载中") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")){
                                showToast(jsonObject.get("message").toString());
                                shopAdvance(token);
                            }else if (code.equals("288")) {//288登录过期 ,请求需要重新登录
                                spUtil.clear();
                                if (getActivity() == null) {
                                    return;
                                }
                                intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            } else {
                                showToast(jsonObject.get("message").toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Toast
     *
     * @param msg 内容
     */
    private void showToast(String msg) {
        // Takes the hosting activity as its context. shopAdvance reaches this only after its own
        // attach check.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views so that pending request callbacks see the view is gone and
        // return early.
        ButterKnife.reset(this);
    }

}

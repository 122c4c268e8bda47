/*
 * Shows the list returned by merchant_list_dai and offers one action per row. onCreateView loads
 * the list with the stored token and wires pull-to-refresh to the same load, and each successful
 * load rebuilds the adapter and its listeners. Button one posts the row's order id to
 * merchant_affirm_duanzu through sureUnto, and a 200 reply to that reloads the list. A 288 reply
 * clears the stored user info and opens LoginActivity.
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

public class ShopOrderDaiInFragment extends Fragment {

    @InjectView(R.id.recycler_shop_dai_in)
    RecyclerView recyclerShopDaiIn;
    @InjectView(R.id.refresh_shop_dai_in)
    SmartRefreshLayout refreshShopDaiIn;
    private SharedPreferencesUtil spUtil;
    private String token = "";
    /**
     * Rows behind the adapter, replaced on each successful load; both click listeners read it by
     * position.
     */
    private List<DuanOrderRes.Data> shopDaiIn = new ArrayList<>();
    private ShopDuanOrderAdapter shopDuanOrderAdapter;
    /**
     * Used only for the LoginActivity launch in sureUnto.
     */
    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_order_dai_in, container, false);
        // Binding must come before the first load and the refresh listener setup.
        ButterKnife.inject(this, view);
        spUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        token = spUtil.getValue("token", "");
        // The list is fetched again every time the view is created, and again on each
        // pull-to-refresh.
        shopDaiIn(token);
        refreshShopDaiIn.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                shopDaiIn(token);
            }
        });
        return view;
    }

    /**
     * Posts the token and, on 200, rebuilds the layout manager, adapter, empty view and listeners
     * from the reply. It uses OkGo's plain StringCallback rather than StringDialogCallback.
     */
    private void shopDaiIn(String token) {
        OkGo.<String>post("https://community.example/home/duanzu/merchant_list_dai")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String code = new JSONObject(response.body()).get("code").toString();
                            if (code.equals("200")) {
                                // Only the 200 branch checks for a torn-down view, returning
                                // before any view work.
                                if (recyclerShopDaiIn == null) {
                                    return;
                                }
                                DuanOrderRes duanOrder = GsonUtils.toBean(response.body(), DuanOrderRes.class);
                                shopDaiIn = duanOrder.getData();
                                recyclerShopDaiIn.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                // The adapter gets 2 as its third argument, where the all-orders
                                // list passes 1.
                                shopDuanOrderAdapter = new ShopDuanOrderAdapter(R.layout.layout_duan_order_item, shopDaiIn, 2);
                                shopDuanOrderAdapter.setEmptyView(R.layout.empty,recyclerShopDaiIn);
                                recyclerShopDaiIn.setAdapter(shopDuanOrderAdapter);
                                shopDuanOrderAdapter.notifyDataSetChanged();
                                // Button one sends sureUnto for every row, whatever its status,
                                // unlike the all-orders list, which branches on status.
                                shopDuanOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        final String duanzu_order_id = shopDaiIn.get(position).getDuanzu_order_id();
                                        if (view.getId() == R.id.tv_duan_order_btn_one) {
                                            sureUnto(token, duanzu_order_id);
                                        }
                                    }
                                });
                                // A tap on the row itself opens DuanDetailActivity with the row's
                                // duanzu_id as the duanzu_id extra.
                                shopDuanOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        String id = shopDaiIn.get(position).getDuanzu_id();
                                        Intent intent = new Intent(getActivity(), DuanDetailActivity.class);
                                        intent.putExtra("duanzu_id", id);
                                        getActivity().startActivity(intent);
                                    }
                                });
                            } else if (code.equals("288")) {
                                spUtil.clear();
                                showToast("登录失效，请重新登录");
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Runs after success or error, so the refresh indicator always stops; the null
                    // check covers a reply that arrives after reset.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (refreshShopDaiIn != null) {
                            refreshShopDaiIn.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Posts the token and order id to merchant_affirm_duanzu. On 200 it toasts the server's
     * message and reloads through shopDaiIn, so the list reflects the change. A missing message
     * field throws before the reload.
     */
    private void sureUnto(String token, String duanzu_order_id) {
        OkGo.<String>post("https://community.example/home/duanzu/merchant_affirm_duanzu")
                .params("token", token)
                .params("duanzu_order_id", duanzu_order_id)
                .execute(new StringDialogCallback(getActivity(), "加载中") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                showToast(jsonObject.get("message").toString());
                                shopDaiIn(token);
                            } else if (code.equals("288")) {
                                spUtil.clear();
                                // Preferences are cleared even when detached; only the login
                                // navigation needs the activity.
                                if (getActivity() == null) {
                                    return;
                                }
                                intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                                // Finishing the host activity removes this screen from the back
                                // stack behind LoginActivity.
                                getActivity().finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Nulls the injected views so late callbacks skip their UI work until onCreateView binds them
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}

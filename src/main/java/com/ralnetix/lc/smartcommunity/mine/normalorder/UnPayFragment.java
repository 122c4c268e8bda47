/*
 * Shows the user's unpaid orders with pull-to-refresh. onCreateView binds the views, reads the
 * saved token and calls getUnPay. On code 200, getUnPay rebuilds the adapter in mode 1; taps on a
 * row or its state button open the detail screen, and the delete button calls delOrder. Code 288
 * logs the user out to LoginActivity. The list reloads after a successful delete and whenever the
 * fragment is shown again.
 */
package com.ralnetix.lc.smartcommunity.mine.normalorder;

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
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.StringDialogCallback;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.MyOrder;
import com.ralnetix.lc.smartcommunity.entity.MyOrderResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.OrderAdapter;
import com.ralnetix.lc.smartcommunity.mine.MyOrderDetailActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.MyOrderShopAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UnPayFragment extends Fragment {
    @InjectView(R.id.list_view_un_pay)
    RecyclerView listViewUnPay;
    @InjectView(R.id.refresh_un_pay)
    SmartRefreshLayout refreshUnPay;
    private OrderAdapter orderAdapter;
    /**
     * Read once in onCreateView from the userInfo preferences, with an empty default, and reused
     * by every later request.
     */
    private String token = "";
    private SharedPreferencesUtil spUtils;
    /**
     * Replaced by each successful load and used as the adapter's data, so adapter positions index
     * straight into it.
     */
    private List<MyOrder> myUnPayList = new ArrayList<>();
    private MyOrderShopAdapter myOrderShopAdapter;
    private View un_pay_empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_un_pay, container, false);
        ButterKnife.inject(this, view);
        // listViewUnPay is only non-null after the inject call above, so this line must follow it.
        listViewUnPay.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        spUtils = new SharedPreferencesUtil(getActivity(), "userInfo");
        token = spUtils.getValue("token", "");
        getUnPay(token);
        refreshUnPay.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reuses the token field read at creation; onFinish stops the
                // spinner.
                getUnPay(token);
            }
        });
        return view;
    }

    /**
     * 待付款
     *
     * @param token
     */
    private void getUnPay(final String token) {
        // Sends only the token; the reply is read once as a JSONObject for its code and again by
        // Gson into MyOrderResponse for the order list.
        PostRequest postRequest = OkGo.post("https://community.example/home/order/user_order_obligation")
                .params("token", token);
        postRequest.execute(new StringDialogCallback(getActivity(), "加载中") {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply can arrive after onDestroyView has nulled the views or after the
                // fragment has detached; returning here avoids touching a null list or a null
                // activity.
                if (listViewUnPay == null || getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // get().toString() makes a JSON 200 and "200" compare alike.
                    String code = jsonObject.get("code").toString();
                    if (code.equals("200")) {
                        MyOrderResponse myOrderResponse = GsonUtils.toBean(response.body(), MyOrderResponse.class);
                        myUnPayList = myOrderResponse.getData();
                        // Mode 1 marks this as the unpaid list; a new adapter, with its listeners,
                        // is built on every successful load.
                        orderAdapter = new OrderAdapter(R.layout.layout_order_shop_item, myUnPayList, 1);
                        listViewUnPay.setAdapter(orderAdapter);
                        // When the list is empty, the adapter shows the empty layout instead of
                        // rows.
                        orderAdapter.setEmptyView(R.layout.empty, listViewUnPay);
                        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                String order_id = myUnPayList.get(position).getOrder_id();
                                Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                                intent.putExtra("order_id", order_id);
                                intent.putExtra("type", myUnPayList.get(position).getType());
                                // flag 1 tells MyOrderDetailActivity the order came from the
                                // unpaid list.
                                intent.putExtra("flag", 1);
                                getActivity().startActivity(intent);
                            }
                        });
                        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                if (view.getId() == R.id.btn_order_shop_state) {
                                    String order_id = myUnPayList.get(position).getOrder_id();
                                    Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                                    intent.putExtra("order_id", order_id);
                                    intent.putExtra("type", myUnPayList.get(position).getType());
                                    intent.putExtra("flag", 1);
                                    getActivity().startActivity(intent);
                                } else if (view.getId() == R.id.btn_order_shop_delete) {
                                    // Deletes at once, without a confirmation dialog; the list
                                    // refreshes only if the server answers 200.
                                    delOrder(token, myUnPayList.get(position).getOrder_id());
                                }
                            }
                        });
                    } else if (code.equals("288")) {
                        // Code 288 clears the push alias, wipes every userInfo preference
                        // including the token, opens LoginActivity and finishes the host activity.
                        Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
                        JPushInterface.setAlias(getActivity(), "", null);
                        spUtils.clear();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged, and the previous list stays on screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish after success or error, so the spinner always stops; the
                // null check covers a view that has already been destroyed.
                super.onFinish();
                if (refreshUnPay != null) {
                    refreshUnPay.finishRefresh();
                }
            }
        });
    }

    /**
     * 删除待付款
     *
     * @param token
     * @param order_id
     */
    private void delOrder(final String token, String order_id) {
        // Posts both the token and the order id.
        PostRequest postRequest = (PostRequest) OkGo.post("https://community.example/home/order/order_del")
                .params("token", token)
                .params("order_id", order_id);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject js = new JSONObject(response.body());
                    String code = js.get("code").toString();
                    if (code.equals("200")) {
                        Toast.makeText(getActivity(), js.get("message").toString(), Toast.LENGTH_SHORT).show();
                        // Shows the server's message, then reloads so the deleted order
                        // disappears; other codes change nothing.
                        getUnPay(token);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever a fragment transaction shows this fragment again; hiding it triggers
        // nothing.
        if (!hidden) {
            getUnPay(token);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so that a late getUnPay reply returns early instead of using them.
        ButterKnife.reset(this);
    }
}

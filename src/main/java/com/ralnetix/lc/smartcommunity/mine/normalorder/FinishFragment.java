/*
 * Lists the signed-in user's orders from the user_order_wancheng endpoint and lets the user pull
 * to reload them. onCreateView reads the saved token, fixes the layout manager, runs the first
 * load, and hooks the refresh layout to the same load. Each successful reply replaces the list
 * field and installs a new OrderAdapter over it. onFinish ends the pull-to-refresh state after
 * every request, and a 288 reply clears the stored session and sends the user to LoginActivity.
 */
package com.ralnetix.lc.smartcommunity.mine.normalorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.lzy.okgo.model.Response;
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

public class FinishFragment extends Fragment {

    @InjectView(R.id.list_view_finish)
    RecyclerView listViewFinish;
    private SharedPreferencesUtil spUtils;
    private String token = "";
    /**
     * Holds the orders from the last code-200 reply; item clicks index into it.
     */
    private List<MyOrder> myUnCommentList = new ArrayList<>();
    private MyOrderShopAdapter myOrderShopAdapter;
    private OrderAdapter orderAdapter;
    @InjectView(R.id.refresh_finish)
    SmartRefreshLayout refreshFinish;
    private View un_comment_empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_finish must contain list_view_finish and refresh_finish, because inject
        // requires both.
        View view = inflater.inflate(R.layout.fragment_finish, container, false);
        ButterKnife.inject(this, view);
        listViewFinish = (RecyclerView) view.findViewById(R.id.list_view_finish);
        spUtils = new SharedPreferencesUtil(getActivity(), "userInfo");
        token = spUtils.getValue("token", "");
        // The layout manager is set once here, so reloads only swap the adapter.
        listViewFinish.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        getFinish(token);
        // A pull reuses the token read above and the same request; the indicator stops in
        // onFinish.
        refreshFinish.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getFinish(token);
            }
        });
        return view;
    }

    /**
     * Each call posts a new request and earlier ones are not cancelled, so the last reply to
     * arrive decides the shown list.
     */
    private void getFinish(String token) {
        OkGo.<String>post("https://community.example/home/order/user_order_wancheng")
                .params("token", token)
                .execute(new StringDialogCallback(getActivity(), "加载中") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Replies that arrive after the view is destroyed or the fragment is
                        // detached are dropped, so nothing below touches a null view or context.
                        if (listViewFinish == null || getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                MyOrderResponse myOrderResponse = GsonUtils.toBean(response.body(), MyOrderResponse.class);
                                myUnCommentList = myOrderResponse.getData();
                                orderAdapter = new OrderAdapter(R.layout.layout_order_shop_item, myUnCommentList, 7);
                                listViewFinish.setAdapter(orderAdapter);
                                // Empty data makes the adapter show the empty layout in the
                                // recycler.
                                orderAdapter.setEmptyView(R.layout.empty, listViewFinish);
                                orderAdapter.notifyDataSetChanged();
                                orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The detail screen gets the order's id, its type and the
                                        // flag value 5, all read from the list entry at the tapped
                                        // position.
                                        String order_id = myUnCommentList.get(position).getOrder_id();
                                        Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                                        intent.putExtra("order_id", order_id);
                                        intent.putExtra("type", myUnCommentList.get(position).getType());
                                        intent.putExtra("flag", 5);
                                        getActivity().startActivity(intent);
                                    }
                                });
                            } else if (code.equals("288")) {
                                // Code 288 means the session is no longer valid: the push alias is
                                // set empty, the userInfo preferences are cleared, and
                                // LoginActivity replaces the host activity.
                                Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
                                JPushInterface.setAlias(getActivity(), "", null);
                                spUtils.clear();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }
                        } catch (JSONException e) {
                            // Bad JSON is only logged; onFinish still runs and ends the refresh.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (refreshFinish != null) {
                            refreshFinish.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}

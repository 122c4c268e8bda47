/*
 * Lists the signed-in user's orders from the user_order_comment endpoint and keeps the list
 * current. The same load runs from onCreateView, from pull-to-refresh, from the handler that
 * MyApplication is given, whenever the fragment is shown again, and right after a row's comment
 * button is tapped. Each successful reply replaces the list field and installs a new OrderAdapter.
 * A 288 reply clears the stored session and opens LoginActivity, and onFinish stops the refresh
 * indicator.
 */
package com.ralnetix.lc.smartcommunity.mine.normalorder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.custom.StringDialogCallback;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.MyOrder;
import com.ralnetix.lc.smartcommunity.entity.MyOrderResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.OrderAdapter;
import com.ralnetix.lc.smartcommunity.mine.CommentActivity;
import com.ralnetix.lc.smartcommunity.mine.MyOrderDetailActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.MyOrderShopAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UnCommentFragment extends Fragment {


    @InjectView(R.id.list_view_un_comment)
    RecyclerView listViewUnComment;
    private SharedPreferencesUtil spUtils;
    private String token="";
    /**
     * Orders from the last code-200 reply; both click listeners index into it by adapter position.
     */
    private List<MyOrder> myUnCommentList = new ArrayList<>();
    private MyOrderShopAdapter myOrderShopAdapter;
    private OrderAdapter orderAdapter;
    @InjectView(R.id.refresh_un_comment)
    SmartRefreshLayout refreshUnComment;
    private View un_comment_empty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.inject throws unless fragment_un_comment contains both bound ids.
        View view=inflater.inflate(R.layout.fragment_un_comment, container,false);
        ButterKnife.inject(this,view);
        // The handler is handed to MyApplication before the first load, so a reload message can
        // arrive even before this request returns.
        MyApplication.bindHandler(handler);
        listViewUnComment = (RecyclerView) view.findViewById(R.id.list_view_un_comment);
        // Set once; reloads only replace the adapter.
        listViewUnComment.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        spUtils = new SharedPreferencesUtil(getActivity(), "userInfo");
        token=spUtils.getValue("token","");
        getUnComment(token);
        refreshUnComment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pulls reuse the token read at view creation.
                getUnComment(token);
            }
        });
        return view;
    }

    /**
     * Every trigger starts a separate request and none is cancelled, so the reply that lands last
     * fixes the shown list.
     */
    private void getUnComment(String token) {
        OkGo.<String>post("https://community.example/home/order/user_order_comment")
                .params("token",token)
                .execute(new StringDialogCallback(getActivity(),"加载中") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                MyOrderResponse myOrderResponse = GsonUtils.toBean(response.body(), MyOrderResponse.class);
                                // Checked after parsing: once onDestroyView has run, the recycler
                                // is null and the reply is dropped.
                                if (listViewUnComment == null) {
                                    return;
                                }
                                myUnCommentList = myOrderResponse.getData();
                                orderAdapter = new OrderAdapter(R.layout.layout_order_shop_item, myUnCommentList, 3);
                                listViewUnComment.setAdapter(orderAdapter);
                                // An empty list shows the empty layout inside the recycler.
                                orderAdapter.setEmptyView(R.layout.empty,listViewUnComment);
                                orderAdapter.notifyDataSetChanged();
                                orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        String order_id = myUnCommentList.get(position).getOrder_id();
                                        Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                                        intent.putExtra("order_id", order_id);
                                        intent.putExtra("type", myUnCommentList.get(position).getType());
                                        // Opens the order detail with the row's id, its type and
                                        // flag 3.
                                        intent.putExtra("flag", 3);
                                        getActivity().startActivity(intent);
                                    }
                                });
                                orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Only the state button of a row opens the comment screen,
                                        // passing the order id and jwd set to 1.
                                        if (view.getId() == R.id.btn_order_shop_state) {
                                            String order_id = myUnCommentList.get(position).getOrder_id();
                                            Intent intent = new Intent(getActivity(), CommentActivity.class);
                                            intent.putExtra("order_id", order_id);
                                            intent.putExtra("jwd", 1);
                                            getActivity().startActivity(intent);
                                            // This reload starts as soon as startActivity returns,
                                            // not when the comment screen closes.
                                            getUnComment(token);
                                        }
                                    }
                                });
                            } else if (code.equals("288")) {
                                // Code 288 is handled as a lost login: the push alias is set
                                // empty, the userInfo preferences are cleared, then LoginActivity
                                // starts and the host activity is finished.
                                Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
                                JPushInterface.setAlias(getActivity(), "", null);
                                spUtils.clear();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; onFinish still ends the refresh.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // OkGo runs onFinish after both success and error, so a pull never stays
                        // spinning; the null check covers a reset view.
                        super.onFinish();
                        if (refreshUnComment != null) {
                            refreshUnComment.finishRefresh();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both bound views; callbacks that land later rely on that for their null checks.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds on every resume in addition to onCreateView, without reloading the list itself.
        MyApplication.bindHandler(handler);
    }

    // Reloads the list when a message with arg1 == 48 arrives
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other arg1 value are ignored.
            if(msg.arg1==48){
                getUnComment(token);
            }
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown through a show/hide transaction; hiding does
        // nothing.
        if (!hidden) {
            getUnComment(token);
        }
    }
}

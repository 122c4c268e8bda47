/*
 * Shows the user's orders awaiting confirmation and lets the user act on each one. onCreateView
 * binds the views, reads the saved token and calls getUnEnsure. On code 200, getUnEnsure rebuilds
 * the list adapter and wires item taps to the detail screen. The state button goes to apply or to
 * a negotiation flow, getContent followed by orderXie. Code 288 clears stored user data and sends
 * the user to LoginActivity. The list reloads on pull-to-refresh, whenever the fragment is shown
 * again, after a successful apply, and when the handler bound to the application receives a
 * message whose arg2 is 157.
 */
package com.ralnetix.lc.smartcommunity.mine.normalorder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.ralnetix.lc.smartcommunity.application.MyApplication;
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

public class UnEnsureFragment extends Fragment {

    @InjectView(R.id.list_view_un_ensure)
    RecyclerView listViewUnEnsure;
    @InjectView(R.id.refresh_un_ensure)
    SmartRefreshLayout refreshUnEnsure;
    /**
     * Replaced by a new instance on every successful load, so the listeners set on it are attached
     * again each time.
     */
    private OrderAdapter orderAdapter;
    private SharedPreferencesUtil spUtils;
    /**
     * Read once in onCreateView from the userInfo preferences and reused by every later request,
     * including refreshes and handler-triggered reloads.
     */
    private String token = "";
    /**
     * Replaced wholesale by each successful load and handed to the adapter as its data, so adapter
     * positions index straight into this list in the click handlers.
     */
    private List<MyOrder> myUnEnsureList = new ArrayList<>();
    private MyOrderShopAdapter myOrderShopAdapter;
    private View un_ensure_empty;


    /**
     * Order matters here: the views must be bound before the layout manager and refresh listener
     * are set, and the token must be read before the first getUnEnsure call uses it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_un_ensure2, container, false);
        ButterKnife.inject(this, view);
        // Registers this fragment's handler with the application so that messages can trigger a
        // reload; onResume registers it again.
        MyApplication.bindHandler(handler);
        listViewUnEnsure = (RecyclerView) view.findViewById(R.id.list_view_un_ensure);
        // Vertical, not reversed, so orders appear top to bottom in server order.
        listViewUnEnsure.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        spUtils = new SharedPreferencesUtil(getActivity(), "userInfo");
        // Defaults to an empty string when no token has been stored.
        token = spUtils.getValue("token", "");
        getUnEnsure(token);
        refreshUnEnsure.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reuses the token field, so it posts the value read at creation;
                // onFinish stops the spinner.
                getUnEnsure(token);
            }
        });
        return view;
    }

    /**
     * 待确认
     *
     * @param token
     */
    private void getUnEnsure(final String token) {
        // Sends only the token; the reply is read twice, once as a JSONObject for its code and
        // once by Gson into MyOrderResponse for the order list.
        PostRequest postRequest = OkGo.post("https://community.example/home/order/user_order_confirmed")
                .params("token", token);
        // StringDialogCallback shows a loading dialog with this message while the request runs.
        postRequest.execute(new StringDialogCallback(getActivity(), "加载中") {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply can arrive after onDestroyView has nulled the views or after the
                // fragment has detached; returning here avoids touching a null list or a null
                // activity.
                if (listViewUnEnsure == null || getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Using get().toString() makes numeric and string codes compare alike: a JSON
                    // 200 and "200" both become "200".
                    String code = jsonObject.get("code").toString();
                    if (code.equals("200")) {
                        MyOrderResponse myOrderResponse = GsonUtils.toBean(response.body(), MyOrderResponse.class);
                        myUnEnsureList = myOrderResponse.getData();
                        // Mode 2 is passed to OrderAdapter here, where the unpaid list uses 1, so
                        // the adapter can render the confirmation state.
                        orderAdapter = new OrderAdapter(R.layout.layout_order_shop_item, myUnEnsureList, 2);
                        listViewUnEnsure.setAdapter(orderAdapter);
                        // When the new list is empty, the adapter shows the empty layout instead
                        // of rows.
                        orderAdapter.setEmptyView(R.layout.empty, listViewUnEnsure);
                        orderAdapter.notifyDataSetChanged();
                        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // position indexes myUnEnsureList directly, because the adapter
                                // was built on that same list.
                                String order_id = myUnEnsureList.get(position).getOrder_id();
                                Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                                intent.putExtra("order_id", order_id);
                                intent.putExtra("type", myUnEnsureList.get(position).getType());
                                // flag 2 tells MyOrderDetailActivity the order came from this
                                // list; the unpaid list sends 1.
                                intent.putExtra("flag", 2);
                                getActivity().startActivity(intent);
                            }
                        });
                        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                                if (view.getId() == R.id.btn_order_shop_state) {
                                    // An is_go of 0 calls apply at once, with no prompt; any other
                                    // value first shows a fixed confirmation, then fetches the
                                    // server's negotiation text.
                                    int is_go = myUnEnsureList.get(position).getIs_go();
                                    if (is_go == 0) {
                                        apply(token, myUnEnsureList.get(position).getOrder_id());
                                    } else {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder.setTitle("！重要提示:");
                                        builder.setMessage("是否确认协商？");
                                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.cancel();
                                            }
                                        });
                                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                // position is final so that this listener can still
                                                // read it when the dialog button is pressed later.
                                                getContent(token, myUnEnsureList.get(position).getOrder_id());
                                                dialogInterface.cancel();
                                            }
                                        });
                                        AlertDialog dialog = builder.create();
                                        dialog.show();
                                    }
                                } else if (view.getId() == R.id.btn_order_shop_delete) {
                                    // This button opens the same detail screen with the same
                                    // extras as tapping the row.
                                    String order_id = myUnEnsureList.get(position).getOrder_id();
                                    Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                                    intent.putExtra("order_id", order_id);
                                    intent.putExtra("type", myUnEnsureList.get(position).getType());
                                    intent.putExtra("flag", 2);
                                    getActivity().startActivity(intent);
                                }
                            }
                        });
                    } else if (code.equals("288")) {
                        // Code 288 clears the push alias, wipes every userInfo preference
                        // including the token, opens LoginActivity and finishes the host activity.
                        // Any other code leaves the list unchanged.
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
                // OkGo calls onFinish after success or error, so the refresh spinner stops either
                // way; the null check covers a view that has already been destroyed.
                super.onFinish();
                if (refreshUnEnsure != null) {
                    refreshUnEnsure.finishRefresh();
                }
            }
        });
    }

    /**
     * 获取协商提示内容
     *
     * @param token
     */
    private void getContent(final String token, final String order_id) {
        // Sends only the token; order_id is not posted here but is kept in the closure and passed
        // on to orderXie.
        PostRequest postRequest = OkGo.post("https://community.example/home/xuqiu/xieshang_content1")
                .params("token", token);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.get("code").toString();
                    // Only code 200 shows the dialog; any other code, or a parse error, ends the
                    // flow silently without negotiating.
                    if (code.equals("200")) {
                        String data = jsonObject.get("data").toString();
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle("！重要提示:");
                        // The dialog body is the server's data field, shown as plain text.
                        builder.setMessage(data);
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.cancel();
                                // Runs only after two confirmations, the fixed prompt in
                                // getUnEnsure and this server text, so cancelling either one stops
                                // the negotiation.
                                orderXie(token, order_id);
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so that late network callbacks hit the early return in
        // getUnEnsure's onSuccess.
        ButterKnife.reset(this);
    }

    /**
     * 申请退款
     *
     * @param token
     * @param order_id
     */
    private void apply(final String token, String order_id) {
        // Posts the order id; token is used only for the reload that follows success.
        PostRequest postRequest = OkGo.post("https://community.example/home/order/order_tuikuan")
                .params("order_id", order_id);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject js = new JSONObject(response.body());
                    String code = js.get("code").toString();
                    if (code.equals("200")) {
                        // Reloads first so the list reflects the order's new state, then shows the
                        // server's message; other codes show nothing.
                        getUnEnsure(token);
                        Toast.makeText(getActivity(), js.get("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 订单协商
     *
     * @param token
     * @param order_id
     */
    private void orderXie(final String token, String order_id) {
        // Posts both the token and the order id.
        PostRequest postRequest = (PostRequest) OkGo.post("https://community.example/home/order/order_xieshang ")
                .params("token", token)
                .params("order_id", order_id);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject js = new JSONObject(response.body());
                    String code = js.get("code").toString();
                    // On 200 only a toast with the server message is shown; the list is not
                    // reloaded after negotiating.
                    if (code.equals("200")) {
                        js.get("data").toString();
                        Toast.makeText(getActivity(), js.get("message").toString(), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 收到 arg2 为 157 的消息时刷新列表
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what and arg1 are not checked, and any message with a different arg2 is ignored.
            if (msg.arg2 == 157) {
                getUnEnsure(token);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Binds again each time the fragment resumes, not only at creation, so the application
        // receives this handler whenever the fragment returns to the foreground.
        MyApplication.bindHandler(handler);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads whenever a fragment transaction shows this fragment again; hiding it triggers
        // nothing.
        if (!hidden) {
            getUnEnsure(token);
        }
    }
}

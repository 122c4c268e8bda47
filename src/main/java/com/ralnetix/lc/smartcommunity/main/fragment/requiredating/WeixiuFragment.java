/*
 * Shows a pageable list of entries fetched from the server and lets the user claim one. getWeixiu
 * posts the stored token, an item offset p, the type "2" and the stored region id, then appends
 * each reply's data to weixiuListAll, which the adapter displays. Pull-to-refresh, onResume and a
 * confirmed claim clear weixiuListAll and reset p to 0 before fetching; load-more advances p and
 * appends. The claim button calls jiedan, whose reply code picks a confirmation dialog, a payment
 * dialog or a toast. Callbacks check view fields for null because onDestroyView clears them while
 * replies may still arrive.
 */
package com.ralnetix.lc.smartcommunity.main.fragment.requiredating;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.JzWx;
import com.ralnetix.lc.smartcommunity.entity.JzWxResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.PayTypeActivity;
import com.ralnetix.lc.smartcommunity.main.ShopReequireDetailActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.ShopRequireAdapter;
import com.ralnetix.lc.smartcommunity.mine.ShopRequireActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixiuFragment extends Fragment {


    @InjectView(R.id.recycler_weixiu_list)
    RecyclerView recyclerWeixiuList;
    /**
     * Opened over the "userInfo" store in onCreateView, and cleared in full when the server
     * answers code 288.
     */
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Read once each time the view is created; empty when nothing is stored, and sent unchanged
     * with every request.
     */
    private String tokens = "";
    private ShopRequireAdapter shopRequireAdapter;
    private String region_id = "";

    /**
     * Holds only the page from the most recent successful reply; weixiuListAll is the list
     * actually shown.
     */
    private List<JzWx> weixiuList = new ArrayList<>();
    /**
     * Accumulates every page since the last reset; the adapter wraps this same list object, so
     * clearing or appending to it changes what the RecyclerView shows after the next notify.
     */
    private List<JzWx> weixiuListAll = new ArrayList<>();
    @InjectView(R.id.refresh_shop_require_weixiu)
    SmartRefreshLayout refreshShopRequireWeixiu;
    /**
     * Offset sent with the next list request: 0 for the first page, then 10, 20 and so on with
     * each load-more.
     */
    private int p = 0;


    public WeixiuFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weixiu, container, false);
        // Looked up here so the layout manager can be set before injection runs;
        // ButterKnife.inject later assigns the same view again.
        recyclerWeixiuList = (RecyclerView) view.findViewById(R.id.recycler_weixiu_list);
        recyclerWeixiuList.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        tokens = sharedPreferencesUtil.getValue("token","");
        region_id = sharedPreferencesUtil.getValue("region_id","");
        // Must run before the listeners below, because refreshShopRequireWeixiu is only assigned
        // by injection and would be null here otherwise.
        ButterKnife.inject(this,view);
        // Drops rows left from an earlier view of this fragment; the first fetch itself happens in
        // onResume.
        weixiuListAll.clear();

        refreshShopRequireWeixiu.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying before the request keeps the adapter from showing stale
                // rows while the first page loads.
                weixiuListAll.clear();
                if (shopRequireAdapter != null) {
                    shopRequireAdapter.notifyDataSetChanged();
                }
                p = 0;
                getWeixiu(tokens, p, "2", region_id);
            }
        });
        refreshShopRequireWeixiu.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // p is an item offset, advanced one page of 10 at a time
                p = p + 10;
                getWeixiu(tokens, p, "2", region_id);
            }
        });
        return view;
    }

    /**
     * The parameters shadow the fields of the same name, so the body uses the values passed in;
     * the adapter creation reaches the token field explicitly. The reply is parsed as JSON and its
     * "code" is compared as a string.
     */
    private void getWeixiu(final String tokens, int p, String type, String region_id) {
        OkGo.<String>post("https://community.example/home/xuqiu/weixiu_xuqiu_list")
                .params("token", tokens)
                .params("p", p)
                .params("type", type)
                .params("region_id", region_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject weixiu = new JSONObject(response.body());
                            String code = weixiu.get("code").toString();
                            if (code.equals("200")) {
                                // The view may have been destroyed while the request was in
                                // flight, leaving this field null, and the reply is then dropped.
                                if (recyclerWeixiuList == null) {
                                    return;
                                }
                                // The reply is parsed again into typed entries and appended, so a
                                // first reply of 10 rows followed by a load-more reply of 10 rows
                                // leaves 20 rows in weixiuListAll.
                                JzWxResponse weixiuList = GsonUtils.toBean(response.body(), JzWxResponse.class);
                                WeixiuFragment.this.weixiuList = weixiuList.getData();
                                weixiuListAll.addAll(WeixiuFragment.this.weixiuList);
                                // The adapter is built over weixiuListAll once per view and reused
                                // on later replies, so adapter positions index weixiuListAll
                                // directly, which the click handlers rely on.
                                if (shopRequireAdapter == null || recyclerWeixiuList.getAdapter() != shopRequireAdapter) {
                                    // Example: after the view is recreated, the new RecyclerView
                                    // has no adapter, so getAdapter() differs from the old one and
                                    // a fresh adapter is built over the same weixiuListAll.
                                    shopRequireAdapter = new ShopRequireAdapter(R.layout.layout_jzwx_list_item, weixiuListAll,WeixiuFragment.this.tokens,2);
                                    shopRequireAdapter.setEmptyView(R.layout.empty,recyclerWeixiuList);
                                    recyclerWeixiuList.setAdapter(shopRequireAdapter);
                                }
                                shopRequireAdapter.notifyDataSetChanged();

                                // Listeners are set again after every successful reply, so they
                                // are in place whether or not the adapter was just created.
                                shopRequireAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The position indexes weixiuListAll directly; the detail
                                        // screen receives the entry's id and the flag 1.
                                        String xuqiu_id = weixiuListAll.get(position).getXuqiu_id();
                                        Intent intent = new Intent(getActivity(), ShopReequireDetailActivity.class);
                                        intent.putExtra("xuqiu_id", xuqiu_id);
                                        intent.putExtra("flag", 1);
                                        getActivity().startActivity(intent);

                                    }
                                });
                                shopRequireAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Only the claim button inside a row starts a claim;
                                        // clicks on other child views are ignored.
                                        if (view.getId() == R.id.btn_receive_order) {
                                            String id = weixiuListAll.get(position).getXuqiu_id();
                                            String money = weixiuListAll.get(position).getMoney();
                                            jiedan(tokens, id, money);
                                        }
                                    }
                                });

                            } else if (code.equals("288")) {
                                // log out and go back to the login screen
                                sharedPreferencesUtil.clear();
                                // The push alias is reset along with the local store, then the
                                // login screen starts and the hosting activity finishes, so the
                                // user cannot return here.
                                JPushInterface.setAlias(getActivity(), "", null);
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }

                        } catch (JSONException e) {
                            // A malformed reply is only logged; the list stays as it was, and
                            // onFinish still ends the refresh or load-more indicator.
                            e.printStackTrace();
                        }

                    }

                    // OkGo calls this after success or error alike, so the indicator stops even
                    // when the request fails; the null check covers a destroyed view.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (refreshShopRequireWeixiu != null) {
                            // Both are called because this callback cannot tell whether a refresh
                            // or a load-more started the request.
                            refreshShopRequireWeixiu.finishRefresh();
                            refreshShopRequireWeixiu.finishLoadmore();
                        }
                    }
                });

    }

    /**
     * Posts a claim for one entry, sending only the token and xuqiu_id. Reply code 200 shows a
     * confirmation dialog, 244 shows a dialog that leads to payment of the amount in "data", and
     * any other code shows the server's message.
     */
    private void jiedan(final String tokens, final String xuqiu_id, final String money) {
        OkGo.<String>post("https://community.example/home/xuqiu/xuqiu_jiedan")
                .params("token", tokens)
                .params("xuqiu_id", xuqiu_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jiedan = new JSONObject(response.body());
                            String code = jiedan.get("code").toString();
                            // "data" is read before the code is checked; a reply without it
                            // yields an empty string.
                            final String moneys = jiedan.optString("data");
                            if (code.equals("200")) {
                                Toast.makeText(getActivity(), jiedan.get("message").toString(), Toast.LENGTH_SHORT).show();
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("！重要提示:");
                                builder.setMessage("20分钟内您必须联系用户，如果20分钟内无法完成操作，本次订单将自动返回需求大厅,望知悉");
                                // The cancel button only closes the dialog; the list is left
                                // unchanged.
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.cancel();
                                    }
                                });
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // Reloads from the first page before opening the
                                        // user's own order list.
                                        weixiuListAll.clear();
                                        // Example: after offsets 0 and 10 were loaded, p returns
                                        // to 0 and the rows are rebuilt from the first page only.
                                        p = 0;
                                        getWeixiu(tokens, p, "2", region_id);
                                        // The order list screen is started as soon as the request
                                        // is queued, without waiting for its reply.
                                        Intent intent = new Intent(getActivity(), ShopRequireActivity.class);
                                        getActivity().startActivity(intent);
                                        dialogInterface.cancel();
                                    }
                                });
                                builder.create().show();

                            } else if (code.equals("244")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle("！提示:");
                                // The amount read from "data" is placed in the message, so an
                                // empty value leaves a gap in the text.
                                builder.setMessage("尊敬的商户朋友，您的保证金不足,应缴纳" + moneys + "元,请充值！");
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
                                        // The payment screen receives the amount as price, this
                                        // entry's id as order_id and the type "5".
                                        Intent intent = new Intent(getActivity(), PayTypeActivity.class);
                                        intent.putExtra("price", moneys);
                                        intent.putExtra("order_id", xuqiu_id);
                                        intent.putExtra("type", "5");
                                        getActivity().startActivity(intent);
                                    }
                                });
                                builder.create().show();

                            } else {
                                // Any code other than 200 or 244 only shows the server's message.
                                Toast.makeText(getActivity(), jiedan.get("message").toString(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // The fragment may have been detached before the reply arrived, so the
                            // toast is shown only while an activity is attached.
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "接单失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Runs after onCreateView on first display and again each time the fragment returns to the
     * foreground, so the list is fetched again on every return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Clears and reloads from the first page; p is reset here so paging restarts at offset 0.
        weixiuListAll.clear();
        p = 0;
        getWeixiu(tokens, p, "2", region_id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both injected view fields; pending callbacks test these for null so they skip work
        // on a destroyed view.
        ButterKnife.reset(this);
    }
}

/*
 * Shows the full list of orders fetched from the merchant_list_all endpoint and lets the user act
 * on each row. onCreateView reads the stored token, loads the list and wires pull-to-refresh to
 * reload it, and each successful load rebuilds the adapter and its click listeners from the fresh
 * data. Button taps pick one of five POST requests by the row's status. Every request that answers
 * code 200 reloads the list through getShopAll with the same token. A 288 code clears the stored
 * user info and, while the activity is attached, opens LoginActivity.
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

public class ShopOrderAllFragment extends Fragment {

    @InjectView(R.id.recycler_shop_all)
    RecyclerView recyclerShopAll;
    @InjectView(R.id.refresh_shop_all)
    SmartRefreshLayout refreshShopAll;
    /**
     * Rows behind the current adapter, replaced wholesale on each successful load; the click
     * listeners read it by adapter position, so it must match the rows on screen.
     */
    private List<DuanOrderRes.Data> shopDuanAll = new ArrayList<>();
    private SharedPreferencesUtil spUtil;
    /**
     * Session token read once in onCreateView and passed down as a parameter through every request
     * and reload.
     */
    private String token = "";
    /**
     * Used only for the LoginActivity launch in the action callbacks; getShopAll builds local
     * intents instead.
     */
    private Intent intent;
    /**
     * Replaced by a new instance on each successful load rather than updated in place.
     */
    private ShopDuanOrderAdapter shopDuanOrderAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_order_all, container, false);
        // Binding has to come before the first load and the listener setup, which both use the
        // injected views.
        ButterKnife.inject(this, view);
        spUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        // The token comes from the userInfo preferences; when none is stored, an empty string is
        // posted.
        token = spUtil.getValue("token", "");
        // The load runs on every view creation, so coming back to this fragment fetches the list
        // again.
        getShopAll(token);
        // Pull-to-refresh fetches again with the token read at creation; that request's onFinish
        // stops the refresh indicator.
        refreshShopAll.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getShopAll(token);
            }
        });
        return view;
    }

    /**
     * Posts the token and, on a 200 reply, rebuilds the RecyclerView's layout manager, adapter,
     * empty view and both click listeners from scratch instead of updating the existing adapter.
     */
    private void getShopAll(String token) {
        OkGo.<String>post("https://community.example/home/duanzu/merchant_list_all")
                .params("token", token)
                .execute(new StringDialogCallback(getActivity(), "加载中") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The reply can arrive after onDestroyView has reset the bindings or
                            // after the fragment has detached; returning here keeps everything
                            // below from touching a null view or context.
                            if (recyclerShopAll == null || getActivity() == null) {
                                return;
                            }
                            // Only the code field is read at first; a body that is not JSON, or
                            // that lacks code, throws JSONException, which is only logged and
                            // leaves the current list on screen.
                            String code = new JSONObject(response.body()).get("code").toString();
                            if (code.equals("200")) {
                                // GsonUtils maps the whole body onto DuanOrderRes, and its data
                                // list becomes the rows shown.
                                DuanOrderRes duanOrder = GsonUtils.toBean(response.body(), DuanOrderRes.class);
                                shopDuanAll = duanOrder.getData();
                                recyclerShopAll.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                // The adapter gets 1 as its third argument, where the pending list
                                // in ShopOrderDaiInFragment passes 2.
                                shopDuanOrderAdapter = new ShopDuanOrderAdapter(R.layout.layout_duan_order_item, shopDuanAll, 1);
                                // The empty layout is shown inside the RecyclerView when the reply
                                // holds no rows.
                                shopDuanOrderAdapter.setEmptyView(R.layout.empty,recyclerShopAll);
                                recyclerShopAll.setAdapter(shopDuanOrderAdapter);
                                shopDuanOrderAdapter.notifyDataSetChanged();
                                // The tapped row's status string decides what button one sends,
                                // and button two acts only on status -4. For example, button one
                                // on a row with status 2 and order id 15 posts 15 to
                                // merchant_check_out through sureTui. Any status other than 1, 2,
                                // 3 or -4 does nothing.
                                shopDuanOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        String state = shopDuanAll.get(position).getStatus();
                                        final String duanzu_order_id = shopDuanAll.get(position).getDuanzu_order_id();
                                        if (view.getId() == R.id.tv_duan_order_btn_one) {
                                            if (state.equals("1")) {
                                                sureUnto(token, duanzu_order_id);
                                            } else if (state.equals("2")) {
                                                sureTui(token, duanzu_order_id);
                                            } else if (state.equals("3")) {
                                                delOrder(token, duanzu_order_id);
                                            } else if (state.equals("-4")) {
                                                agree(token, duanzu_order_id);
                                            }
                                        } else if (view.getId() == R.id.tv_duan_order_btn_two) {
                                            if (state.equals("-4")) {
                                                refused(token, duanzu_order_id);
                                            }
                                        }
                                    }
                                });
                                // A tap on the row itself, not on its buttons, opens
                                // DuanDetailActivity with the row's duanzu_id as the duanzu_id
                                // extra.
                                shopDuanOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        String id = shopDuanAll.get(position).getDuanzu_id();
                                        Intent intent = new Intent(getActivity(), DuanDetailActivity.class);
                                        intent.putExtra("duanzu_id", id);
                                        getActivity().startActivity(intent);
                                    }
                                });
                            } else if (code.equals("288")) {
                                spUtil.clear();
                                showToast("登录失效，请重新登录");
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // OkGo calls onFinish after success or error, so the refresh indicator stops
                    // even when the request fails. The null check covers a reply that arrives
                    // after reset.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (refreshShopAll != null) {
                            refreshShopAll.finishRefresh();
                        }
                    }
                });
    }

    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the token and order id to merchant_affirm_duanzu for a status 1 row. On 200 it toasts
     * the server's message and reloads the list, so the row's new status and buttons appear.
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
                                // A 200 reply must carry a message field; without it JSONException
                                // is thrown before the reload, and the list stays as it was.
                                showToast(jsonObject.get("message").toString());
                                getShopAll(token);
                            } else if (code.equals("288")) {
                                spUtil.clear();
                                // Stored info is cleared even after the fragment has detached;
                                // only the navigation needs the activity.
                                if (getActivity() == null) {
                                    return;
                                }
                                intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                                // Finishing the host activity after opening login removes this
                                // screen from the back stack, so backing out of login does not
                                // return here.
                                getActivity().finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same request and reply handling as sureUnto, sent to merchant_check_out; reached from button
     * one on a status 2 row.
     */
    private void sureTui(String token, String duanzu_order_id) {
        OkGo.<String>post("https://community.example/home/duanzu/merchant_check_out")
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
                                getShopAll(token);
                            } else if (code.equals("288")) {
                                spUtil.clear();
                                if (getActivity() == null) {
                                    return;
                                }
                                intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same flow, sent to merchant_duanzu_order_del for status 3 rows; the reload then shows the
     * list as the server now returns it.
     */
    private void delOrder(String token, String duanzu_order_id) {
        OkGo.<String>post("https://community.example/home/duanzu/merchant_duanzu_order_del")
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
                                getShopAll(token);
                            } else if (code.equals("288")) {
                                spUtil.clear();
                                if (getActivity() == null) {
                                    return;
                                }
                                intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reached from button two on a status -4 row; same flow, sent to duanzu_tuifang_refused.
     */
    private void refused(String token, String duanzu_order_id) {
        OkGo.<String>post("https://community.example/home/duanzu/duanzu_tuifang_refused")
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
                                getShopAll(token);
                            } else if (code.equals("288")) {
                                spUtil.clear();
                                if (getActivity() == null) {
                                    return;
                                }
                                intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reached from button one on a status -4 row; same flow, sent to duanzu_tuifang_affirm, so
     * each -4 row offers both this request and refused.
     */
    private void agree(String token, String duanzu_order_id) {
        OkGo.<String>post("https://community.example/home/duanzu/duanzu_tuifang_affirm")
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
                                getShopAll(token);
                            } else if (code.equals("288")) {
                                spUtil.clear();
                                if (getActivity() == null) {
                                    return;
                                }
                                intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Nulls the injected views so pending network callbacks see null and skip their UI work; the
     * next onCreateView binds them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}

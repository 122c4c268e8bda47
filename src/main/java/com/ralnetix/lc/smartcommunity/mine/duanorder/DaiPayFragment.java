/*
 * Lists the user's unpaid duanzu orders in a pull-to-refresh view and lets the user cancel or pay
 * each one. onCreateView binds the views, reads the token from the "userInfo" preferences and
 * calls daiPay. daiPay runs again on each pull and after cancelOrder gets code 200. daiPay fills
 * the list on code 200 and sends the user to login on code 288. onDestroyView unbinds the views,
 * and the callbacks' null checks depend on that.
 */
package com.ralnetix.lc.smartcommunity.mine.duanorder;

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
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.DuanOrderRes;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.DuanDetailActivity;
import com.ralnetix.lc.smartcommunity.main.PayTypeActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.DuanOrderAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DaiPayFragment extends Fragment {

    @InjectView(R.id.recycler_order_dai_pay)
    RecyclerView recyclerOrderDaiPay;
    @InjectView(R.id.refresh_order_dai_pay)
    SmartRefreshLayout refreshOrderDaiPay;
    private DuanOrderAdapter duanOrderAdapter;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Read once in onCreateView and reused for every reload and cancel, so a token stored later is
     * not seen until the view is recreated.
     */
    private String token = "";
    /**
     * Replaced by the server's list on each successful load; the click listeners index it by
     * adapter position, so it must be the list the current adapter holds.
     */
    private List<DuanOrderRes.Data> daiPayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dai_pay, container, false);
        ButterKnife.inject(this, view);

        // The token defaults to an empty string, and the first load starts before the refresh
        // listener is attached.
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity(),"userInfo");
        token = sharedPreferencesUtil.getValue("token","");
        daiPay(token);

        refreshOrderDaiPay.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                daiPay(token);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which the null checks in the callbacks below detect when a
        // response arrives after the view is gone.
        ButterKnife.reset(this);
    }

    /**
     * Posts the token and, on code 200, rebuilds the list from scratch, creating a new layout
     * manager, adapter and listeners each time rather than updating the existing adapter.
     */
    private void daiPay(final String token){
        OkGo.<String>post("https://community.example/home/duanzu/user_duanzu_not_pay")
                .params("token",token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The code is compared as a string, so a numeric 200 in the JSON also
                            // matches. Codes other than 200 and 288 are ignored, and a body that
                            // is not JSON or has no "code" key ends in the catch with the list
                            // unchanged.
                            String code = new JSONObject(response.body()).get("code").toString();
                            if (code.equals("200")){
                                // Stops here if the view was destroyed or the fragment detached
                                // while the request ran, because the steps below need both.
                                if (recyclerOrderDaiPay == null || getActivity() == null) {
                                    return;
                                }
                                DuanOrderRes duanOrder = GsonUtils.toBean(response.body(),DuanOrderRes.class);
                                daiPayList = duanOrder.getData();

                                recyclerOrderDaiPay.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
                                // The third argument is 2 here, while OrderAdvanceOutFragment
                                // passes 6 for its list.
                                duanOrderAdapter = new DuanOrderAdapter(R.layout.layout_duan_order_item,daiPayList,2);
                                // With an empty list the adapter shows the empty layout inside the
                                // recycler instead of rows.
                                duanOrderAdapter.setEmptyView(R.layout.empty,recyclerOrderDaiPay);
                                recyclerOrderDaiPay.setAdapter(duanOrderAdapter);
                                duanOrderAdapter.notifyDataSetChanged();

                                // Handles buttons inside a row: btn_one cancels that order, and
                                // btn_two opens PayTypeActivity with the row's price, its order id
                                // and type "2".
                                duanOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        String id = daiPayList.get(position).getDuanzu_order_id();
                                        String price = daiPayList.get(position).getPrice();

                                        if (view.getId() == R.id.tv_duan_order_btn_one){
                                            cancelOrder(token,id);
                                        }else if (view.getId() == R.id.tv_duan_order_btn_two){
                                            Intent intent = new Intent(getActivity(), PayTypeActivity.class);
                                            intent.putExtra("price",price);
                                            intent.putExtra("order_id",id);
                                            intent.putExtra("type","2");
                                            startActivity(intent);
                                        }

                                    }
                                });
                                duanOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // A tap elsewhere on the row opens the detail screen keyed
                                        // by duanzu_id, not by the order id used for cancel and
                                        // pay.
                                        String id = daiPayList.get(position).getDuanzu_id();
                                        Intent intent = new Intent(getActivity(), DuanDetailActivity.class);
                                        intent.putExtra("duanzu_id",id);
                                        getActivity().startActivity(intent);
                                    }
                                });
                            }else if (code.equals("288")){
                                // Code 288 calls clear on the stored user info, shows a toast and
                                // opens LoginActivity; the token field in this fragment keeps its
                                // old value.
                                sharedPreferencesUtil.clear();
                                showToast("登录失效，请重新登录");
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish follows both success and error, so the spinner stops either
                        // way; the null check covers a view that has already been reset.
                        if (refreshOrderDaiPay != null) {
                            refreshOrderDaiPay.finishRefresh();
                        }
                    }
                });
    }

    /**
     * Posts the order id with the token. Only code 200 triggers a reload through daiPay, and any
     * other code or a parse error leaves the list as it is without telling the user.
     */
    private void cancelOrder(final String token,String duanzu_order_id){
        OkGo.<String>post("https://community.example/home/duanzu/cancel_duanzu_order")
                .params("token",token)
                .params("duanzu_order_id",duanzu_order_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String code = new JSONObject(response.body()).get("code").toString();
                            if (code.equals("200")){
                                daiPay(token);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void showToast(String msg){
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
    }

}

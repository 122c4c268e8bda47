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
import com.ralnetix.lc.smartcommunity.mine.adapter.DuanOrderAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短租订单 -- 申请退款
 */
public class OrderApplyMoneyFragment extends Fragment {

    private RecyclerView recyclerOrderApplyMoney;
    private DuanOrderAdapter duanOrderAdapter;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private String token = "";
    private List<DuanOrderRes.Data> applyMoneyList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_apply_money, container, false);
        recyclerOrderApplyMoney = (RecyclerView) view.findViewById(R.id.recycler_order_apply_money);
        final SmartRefreshLayout refreshOrderApplyMoney = (SmartRefreshLayout) view.findViewById(R.id.refresh_order_apply_money);
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        applyMoney();
        refreshOrderApplyMoney.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                applyMoney();
                refreshOrderApplyMoney.finishRefresh();
            }
        });
        return view;
    }

    private void applyMoney() {
        OkGo.<String>post("http://community.example/home/duanzu/user_duanzu_tuikuan")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String code = new JSONObject(response.body()).get("code").toString();
                            if (code.equals("200")) {
                                DuanOrderRes duanOrder = GsonUtils.toBean(response.body(), DuanOrderRes.class);
                                applyMoneyList = duanOrder.getData();

                                recyclerOrderApplyMoney.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                duanOrderAdapter = new DuanOrderAdapter(R.layout.layout_duan_order_item, applyMoneyList, 1);
                                duanOrderAdapter.setEmptyView(R.layout.empty, recyclerOrderApplyMoney);
                                recyclerOrderApplyMoney.setAdapter(duanOrderAdapter);
                                duanOrderAdapter.notifyDataSetChanged();

                                duanOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(getActivity(), DuanDetailActivity.class);
                                        intent.putExtra("duanzu_id", applyMoneyList.get(position).getDuanzu_id());
                                        getActivity().startActivity(intent);
                                    }
                                });
                            } else if (code.equals("288")) {
                                loginAgain();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void loginAgain() {
        sharedPreferencesUtil.clear();
        showToast("登录失效，请重新登录");
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}

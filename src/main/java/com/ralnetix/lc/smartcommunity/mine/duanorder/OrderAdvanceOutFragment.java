/*
 * Lists the user's orders from the user_duanzu_tiqian endpoint in a pull-to-refresh view, and
 * tapping a row opens its detail screen. onCreateView binds the views, reads the token from the
 * "userInfo" preferences and calls advanceOut, which runs again on each pull. On code 200 a new
 * adapter is built over the returned list, and code 288 sends the user to login. onDestroyView
 * unbinds the views, which the callbacks check for null.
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
import com.ralnetix.lc.smartcommunity.mine.adapter.DuanOrderAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderAdvanceOutFragment extends Fragment {

    @InjectView(R.id.recycler_order_advance)
    RecyclerView recyclerOrderAdvance;
    @InjectView(R.id.refresh_order_advance)
    SmartRefreshLayout refreshOrderAdvance;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Read once when the view is created and reused for every reload.
     */
    private String token = "";
    private DuanOrderAdapter duanOrderAdapter;
    /**
     * Replaced on each successful load; the row click listener indexes it by adapter position.
     */
    private List<DuanOrderRes.Data> advanceList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_advance_out, container, false);
        ButterKnife.inject(this, view);

        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity(),"userInfo");
        token = sharedPreferencesUtil.getValue("token","");
        advanceOut(token);

        refreshOrderAdvance.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                advanceOut(token);
            }
        });
        return view;
    }

    private void advanceOut(final String token){
        OkGo.<String>post("https://community.example/home/duanzu/user_duanzu_tiqian")
                .params("token",token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Returns before parsing once the view has been reset, so a late response,
                        // 288 included, is dropped.
                        if (recyclerOrderAdvance == null) {
                            return;
                        }
                        try {
                            // The code is read as a string. Codes other than 200 and 288 are
                            // ignored, and a body that is not JSON or has no "code" key ends in
                            // the catch.
                            String code = new JSONObject(response.body()).get("code").toString();
                            if (code.equals("200")){
                                DuanOrderRes duanOrder = GsonUtils.toBean(response.body(),DuanOrderRes.class);
                                advanceList = duanOrder.getData();

                                recyclerOrderAdvance.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
                                // Rebuilds the layout manager and adapter on every load; the third
                                // adapter argument is 6 here, against 2 in DaiPayFragment.
                                duanOrderAdapter = new DuanOrderAdapter(R.layout.layout_duan_order_item,advanceList,6);
                                // An empty list shows the empty layout in place of rows.
                                duanOrderAdapter.setEmptyView(R.layout.empty,recyclerOrderAdvance);
                                recyclerOrderAdvance.setAdapter(duanOrderAdapter);
                                duanOrderAdapter.notifyDataSetChanged();

                                // Only whole-row taps are wired here, opening DuanDetailActivity
                                // with that row's duanzu_id.
                                duanOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        String id = advanceList.get(position).getDuanzu_id();
                                        Intent intent = new Intent(getActivity(), DuanDetailActivity.class);
                                        intent.putExtra("duanzu_id",id);
                                        getActivity().startActivity(intent);
                                    }
                                });
                            }else if (code.equals("288")){
                                // Code 288 calls clear on the stored user info, shows a toast and
                                // opens LoginActivity; the token field keeps its old value.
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
                        // onFinish follows both success and error, so the spinner stops either way
                        // unless the view has already been reset.
                        if (refreshOrderAdvance != null) {
                            refreshOrderAdvance.finishRefresh();
                        }
                    }
                });
    }

    private void showToast(String msg){
        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; the null checks in advanceOut's callbacks depend on this.
        ButterKnife.reset(this);
    }
}

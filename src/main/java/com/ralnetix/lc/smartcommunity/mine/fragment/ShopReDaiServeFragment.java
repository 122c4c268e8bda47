package com.ralnetix.lc.smartcommunity.mine.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.ShopRequire;
import com.ralnetix.lc.smartcommunity.entity.ShopRequireResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.ShopReequireDetailActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.ShopRequireRecyclerAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家需求订单 -- 待服务
 */
public class ShopReDaiServeFragment extends Fragment {

    private RecyclerView recyclerShopDaiServe;
    private SharedPreferencesUtil spUtil;
    private String token = "";
    private ShopRequireRecyclerAdapter shopRequireRecyclerAdapter;
    private List<ShopRequire> shopDaiList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_re_dai_serve, container, false);
        recyclerShopDaiServe = (RecyclerView) view.findViewById(R.id.recycler_shop_dai_serve);
        final SmartRefreshLayout refreshShopDaiServe = (SmartRefreshLayout) view.findViewById(R.id.refresh_shop_dai_serve);
        spUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        token = spUtil.getValue("token", "");
        getDaiServe();
        refreshShopDaiServe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDaiServe();
                refreshShopDaiServe.finishRefresh();
            }
        });
        return view;
    }

    private void getDaiServe() {
        OkGo.<String>post("http://community.example/home/xuqiu/merchant_daifuwu_list")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                ShopRequireResponse shopDaiResponse = GsonUtils.toBean(response.body(), ShopRequireResponse.class);
                                shopDaiList = shopDaiResponse.getData();
                                recyclerShopDaiServe.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                shopRequireRecyclerAdapter = new ShopRequireRecyclerAdapter(R.layout.layout_require_item, shopDaiList, 1);
                                shopRequireRecyclerAdapter.setEmptyView(R.layout.empty, recyclerShopDaiServe);
                                recyclerShopDaiServe.setAdapter(shopRequireRecyclerAdapter);
                                shopRequireRecyclerAdapter.notifyDataSetChanged();
                                shopRequireRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(getActivity(), ShopReequireDetailActivity.class);
                                        intent.putExtra("xuqiu_id", shopDaiList.get(position).getXuqiu_id());
                                        intent.putExtra("flag", 4);
                                        getActivity().startActivity(intent);
                                    }
                                });
                                shopRequireRecyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        if (view.getId() == R.id.btn_require_price_edit) {
                                            goServe(shopDaiList.get(position).getXuqiu_id());
                                        } else if (view.getId() == R.id.tv_userinfo_num) {
                                            String tel = shopDaiList.get(position).getUser_mobile();
                                            if (!tel.equals("")) {
                                                Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                                                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                                    getActivity().startActivity(in);
                                                }
                                            }
                                        }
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

    private void goServe(String xuqiu_id) {
        OkGo.<String>post("http://community.example/home/xuqiu/xuqiu_go")
                .params("token", token)
                .params("xuqiu_id", xuqiu_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("288")) {
                                loginAgain();
                                return;
                            }
                            Toast.makeText(getActivity(), jsonObject.get("message").toString(), Toast.LENGTH_SHORT).show();
                            if (code.equals("200")) {
                                getDaiServe();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void loginAgain() {
        Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
        JPushInterface.setAlias(getActivity(), "", null);
        spUtil.clear();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        getActivity().finish();
    }
}

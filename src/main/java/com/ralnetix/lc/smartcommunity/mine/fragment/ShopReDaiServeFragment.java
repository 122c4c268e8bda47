/*
 * Lists a merchant's demand orders from one server list endpoint in a pull-to-refresh
 * RecyclerView. The no-argument constructor sets up the to-serve tab, and subclasses supply their
 * own settings. onCreateView reads the token and loads the list; each 200 reply rebuilds the
 * adapter, links row taps to the detail screen, and links two child views to actions. priceEdit is
 * the overridable action for the price button, and send is the shared request path whose 200 reply
 * reloads the list. Code 288 clears the session and push alias and replaces the host activity with
 * login.
 */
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
import com.lzy.okgo.request.PostRequest;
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

    /**
     * Layout whose root must be a SmartRefreshLayout, because onCreateView casts it to one.
     */
    private final int layout;
    private final int recycler;
    /**
     * Endpoint suffix under the demand base path, for example "merchant_daifuwu_list" here.
     */
    private final String list;
    /**
     * Passed unchanged to ShopRequireRecyclerAdapter: 1 here and 2 in the confirmation tab.
     */
    private final int flag;
    /**
     * Sent as the "flag" extra to the detail screen: 4 here and 5 in the confirmation tab.
     */
    private final int detailFlag;
    private RecyclerView recyclerShopDai;
    private SharedPreferencesUtil spUtil;
    /**
     * Package-private so subclasses can add it to their own requests; it stays empty until
     * onCreateView has run.
     */
    String token = "";
    private ShopRequireRecyclerAdapter shopRequireRecyclerAdapter;
    /**
     * Replaced on each successful load; the click handlers index into it by position.
     */
    private List<ShopRequire> shopDaiList = new ArrayList<>();

    /**
     * The system re-creates fragments through this public constructor; subclasses call the
     * package-private one from their own.
     */
    public ShopReDaiServeFragment() {
        this(R.layout.fragment_shop_re_dai_serve, R.id.recycler_shop_dai_serve, "merchant_daifuwu_list", 1, 4);
    }

    ShopReDaiServeFragment(int layout, int recycler, String list, int flag, int detailFlag) {
        this.layout = layout;
        this.recycler = recycler;
        this.list = list;
        this.flag = flag;
        this.detailFlag = detailFlag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final SmartRefreshLayout refreshShopDai = (SmartRefreshLayout) inflater.inflate(layout, container, false);
        recyclerShopDai = (RecyclerView) refreshShopDai.findViewById(recycler);
        spUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        token = spUtil.getValue("token", "");
        getShopDai();
        refreshShopDai.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getShopDai();
                // The refresh indicator closes as soon as the request is queued, before the reply
                // arrives.
                refreshShopDai.finishRefresh();
            }
        });
        return refreshShopDai;
    }

    private void getShopDai() {
        OkGo.<String>post("https://community.example/home/xuqiu/" + list)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            // Only code "200" is mapped into ShopRequireResponse; the adapter and
                            // both listeners are rebuilt each time, so a reload replaces the whole
                            // list.
                            if (code.equals("200")) {
                                ShopRequireResponse shopDaiResponse = GsonUtils.toBean(response.body(), ShopRequireResponse.class);
                                shopDaiList = shopDaiResponse.getData();
                                recyclerShopDai.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                shopRequireRecyclerAdapter = new ShopRequireRecyclerAdapter(R.layout.layout_require_item, shopDaiList, flag);
                                shopRequireRecyclerAdapter.setEmptyView(R.layout.empty, recyclerShopDai);
                                recyclerShopDai.setAdapter(shopRequireRecyclerAdapter);
                                shopRequireRecyclerAdapter.notifyDataSetChanged();
                                shopRequireRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(getActivity(), ShopReequireDetailActivity.class);
                                        intent.putExtra("xuqiu_id", shopDaiList.get(position).getXuqiu_id());
                                        intent.putExtra("flag", detailFlag);
                                        getActivity().startActivity(intent);
                                    }
                                });
                                shopRequireRecyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Child views are told apart by id: the price button calls
                                        // the overridable priceEdit, and the phone-number view
                                        // places a call.
                                        if (view.getId() == R.id.btn_require_price_edit) {
                                            priceEdit(shopDaiList.get(position));
                                        } else if (view.getId() == R.id.tv_userinfo_num) {
                                            String tel = shopDaiList.get(position).getUser_mobile();
                                            // An empty mobile number makes the tap do nothing.
                                            if (!tel.equals("")) {
                                                Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                                                // ACTION_CALL needs the CALL_PHONE runtime
                                                // permission; if it is not granted, a request is
                                                // made with code 1 and this tap places no call.
                                                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                                    getActivity().startActivity(in);
                                                } else {
                                                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 1);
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

    /**
     * Default button action for this tab: posts the item's xuqiu_id with the token to a fixed
     * demand endpoint and lets send handle the reply.
     */
    void priceEdit(ShopRequire item) {
        send(OkGo.<String>post("https://community.example/home/xuqiu/xuqiu_go")
                .params("token", token)
                .params("xuqiu_id", item.getXuqiu_id()));
    }

    /**
     * Executes any prepared POST and applies the shared reply rules: 288 goes to login and stops,
     * any other code shows the server message, and "200" also reloads the list.
     */
    void send(PostRequest<String> request) {
        request.execute(new StringCallback() {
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
                        getShopDai();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike the short-rental list, this path also sets the JPush alias to an empty string and
     * finishes the host activity, so Back does not return to the merchant screen.
     */
    private void loginAgain() {
        Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
        JPushInterface.setAlias(getActivity(), "", null);
        spUtil.clear();
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
        getActivity().finish();
    }
}

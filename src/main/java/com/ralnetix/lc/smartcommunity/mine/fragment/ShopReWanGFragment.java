/*
 * Loads the signed-in user's list of ShopRequire entries from the merchant_wangong_list endpoint
 * and shows it in a recycler. onCreateView reads the saved token from the userInfo preferences and
 * posts it once. On a code-200 reply the callback installs a fresh adapter over the returned list
 * and wires taps: a row tap opens a detail screen, and a tap on the phone number starts a direct
 * call. A 288 reply is handled as an expired login. The list field backs both the adapter and the
 * click handlers, so positions from either index into it.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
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

public class ShopReWanGFragment extends Fragment {

    @InjectView(R.id.recycler_shop_wan_gong)
    RecyclerView recyclerShopWanGong;
    private SharedPreferencesUtil spUtil;
    /**
     * Session token read from preferences in onCreateView; it defaults to an empty string when
     * none is saved, and that value is still sent.
     */
    private String token = "";
    private ShopRequireRecyclerAdapter shopRequireRecyclerAdapter;
    /**
     * Replaced by the server's data on each code-200 reply; click handlers index into it, so it
     * must stay the same list the adapter was built with.
     */
    private List<ShopRequire> shopDaiList = new ArrayList<>();
    @InjectView(R.id.refresh_shop_wan_gong)
    SmartRefreshLayout refreshShopWanGong;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_blank must contain both bound ids, or ButterKnife's required-view lookup in
        // inject fails.
        View view = inflater.inflate(R.layout.fragment_blank, container, false);
        recyclerShopWanGong = (RecyclerView) view.findViewById(R.id.recycler_shop_wan_gong);
        ButterKnife.inject(this, view);
        spUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        token = spUtil.getValue("token", "");
        getWangong(token);
        return view;
    }

    /**
     * Posts the token and overrides only onSuccess, so network errors and other reply codes leave
     * the list untouched. Each successful call sets a new layout manager and adapter rather than
     * updating the old ones.
     */
    private void getWangong(String token) {
        OkGo.<String>post("https://community.example/home/xuqiu/merchant_wangong_list")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // get throws JSONException if the key is missing, which the catch
                            // below logs; the code is compared as text, so both a numeric 200 and
                            // the string "200" match.
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                ShopRequireResponse shopDaiResponse = GsonUtils.toBean(response.body(), ShopRequireResponse.class);
                                shopDaiList = shopDaiResponse.getData();
                                // The reply can arrive after onDestroyView, where
                                // ButterKnife.reset has nulled the view; returning here avoids
                                // touching a dead view, though the list field has already been
                                // updated.
                                if (recyclerShopWanGong == null) {
                                    return;
                                }
                                recyclerShopWanGong.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                shopRequireRecyclerAdapter = new ShopRequireRecyclerAdapter(R.layout.layout_require_item, shopDaiList, 3);
                                // With an empty list the adapter shows the empty layout inside the
                                // recycler instead of rows.
                                shopRequireRecyclerAdapter.setEmptyView(R.layout.empty, recyclerShopWanGong);
                                recyclerShopWanGong.setAdapter(shopRequireRecyclerAdapter);
                                shopRequireRecyclerAdapter.notifyDataSetChanged();
                                shopRequireRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The detail screen receives the tapped entry's xuqiu_id
                                        // and the flag value 7.
                                        String xuqiu_id = shopDaiList.get(position).getXuqiu_id();
                                        Intent intent = new Intent(getActivity(), ShopReequireDetailActivity.class);
                                        intent.putExtra("xuqiu_id", xuqiu_id);
                                        intent.putExtra("flag", 7);
                                        getActivity().startActivity(intent);
                                    }
                                });
                                shopRequireRecyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Only taps on the phone-number child view are handled;
                                        // other child clicks do nothing.
                                        if (view.getId() == R.id.tv_userinfo_num) {
                                            String tel = shopDaiList.get(position).getUser_mobile();
                                            if (!tel.equals("")) {
                                                Intent in = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                                                // ACTION_CALL dials directly and needs CALL_PHONE at
                                                // runtime; without it the permission is requested
                                                // from the activity with request code 1, and no call
                                                // is placed here.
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
                                // Code 288 is treated as an expired session: after the toast the
                                // push alias is set empty, all userInfo preferences are cleared,
                                // LoginActivity is started and the host activity is finished, so
                                // the user must sign in again.
                                Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
                                JPushInterface.setAlias(getActivity(), "", null);
                                spUtil.clear();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; the list stays as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both bound views, which is why the async callback checks the recycler for null
        // before use.
        ButterKnife.reset(this);
    }
}

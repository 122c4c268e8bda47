/*
 * Lists the user's collected shops in a vertical RecyclerView and lets the user open a shop or
 * remove it from the collection. onCreateView reads the saved token, starts getShopList, then
 * binds the list view. The asynchronous reply builds a fresh adapter and its click handlers.
 * Tapping a row opens MyShopActivity for that shop, and tapping a child view calls
 * collectionCancel, whose 200 reply reloads the list; a 288 code clears the stored user data and
 * opens LoginActivity.
 */
package com.ralnetix.lc.smartcommunity.mine.collection;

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
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.CollectionShop;
import com.ralnetix.lc.smartcommunity.entity.CollectionShopResponse;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.MyShopActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.collection.CollectionShopAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopFragment extends Fragment {

    @InjectView(R.id.list_view_shop)
    RecyclerView listViewShop;

    private SharedPreferencesUtil sharedPreferencesUtil;
    private String token = "";
    /**
     * Replaced by each successful load. The click handlers read it at tap time, so positions index
     * the latest list; entries are passed to the adapter without null filtering.
     */
    private List<CollectionShop> shop_list = new ArrayList<>();

    private CollectionShopAdapter collectionShopAdapter;

    /**
     * Reused by the item click and login-expiry paths to hold the next activity to start.
     */
    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);

        // 获取token值
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        // Read from the "userInfo" preferences; an empty string is sent when no token was saved.
        token = sharedPreferencesUtil.getValue("token", "");

        // 请求收藏列表
        getShopList(token);

        // 初始化recyclerview
        ButterKnife.inject(this, view);
        // getShopList was started above, before this binding. Its callback returns early while
        // listViewShop is still null, and the adapter is attached only when the reply finds the
        // view bound.
        listViewShop.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        return view;
    }

    /**
     * 获取店铺列表
     *
     * @param token
     */
    private void getShopList(String token) {
        // Posts the token to the shop collection endpoint. Codes other than 200 and 288, and
        // bodies that fail JSON parsing, leave the list unchanged.
        OkGo.<String>post("https://community.example/home/user/dianpu_collect_list")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // This check comes before the code is read, so even a 288 reply is ignored
                        // once the view is gone or the fragment is detached.
                        if (listViewShop == null || getActivity() == null) {
                            return;
                        }

                        response.body();

                        String code = null;
                        try {
                            code = new JSONObject(response.body()).get("code").toString();
                            if (code.equals("200")) {
                                CollectionShopResponse collectionShopResponse = GsonUtils.toBean(response.body(), CollectionShopResponse.class);

                                // If data is null, nothing is rebound and any previous adapter
                                // stays in place.
                                shop_list = collectionShopResponse.getData();

                                if (shop_list != null) {
                                    // A new adapter is built per load, so the listeners below are
                                    // attached afresh each time.
                                    collectionShopAdapter = new CollectionShopAdapter(R.layout.layout_collection_shop_item, shop_list);
                                    listViewShop.setAdapter(collectionShopAdapter);
                                    collectionShopAdapter.setEmptyView(R.layout.empty, listViewShop);
                                    collectionShopAdapter.notifyDataSetChanged();

                                    // 给item添加点击事件
                                    collectionShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // Example: with shop_list [S0, S1], tapping row 1
                                            // opens MyShopActivity with S1's shop_id.
                                            String shop_id = shop_list.get(position).getShop_id();
                                            intent = new Intent(getActivity(), MyShopActivity.class);
                                            intent.putExtra("shop_id", shop_id);
                                            getActivity().startActivity(intent);
                                        }
                                    });

                                    // 给item中的控件添加点击事件
                                    collectionShopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            // Any child click, whatever its view id, removes the
                                            // shop with type "3", using the token captured from
                                            // getShopList's parameter.
                                            collectionCancel(token, shop_list.get(position).getShop_id(), "3");
                                        }
                                    });
                                }
                            } else if (code.equals("288")) {//token失效，跳转到登录页
                                // Login expired: the push alias is reset and the stored user info
                                // is cleared, then LoginActivity is opened and the host activity
                                // is finished.
                                Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
                                JPushInterface.setAlias(getActivity(), "", null); // 注销别名

                                sharedPreferencesUtil.clear();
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
     * 取消收藏
     * @param token
     * @param id
     * @param type
     */
    private void collectionCancel(String token, String id, String type) {
        // Removes one collected shop; id is the shop_id, and "3" is the type this fragment sends.
        // The reply is mapped by Gson without a JSON pre-check.
        OkGo.<String>post("https://community.example/home/user/del_collect")
                .params("token", token)
                .params("id", id)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        if (stringResponse.getCode().equals("200")) {
                            if (listViewShop == null || getActivity() == null) {
                                return;
                            }
                            Toast.makeText(getActivity(), stringResponse.getMessage(), Toast.LENGTH_SHORT).show();

                            // Reloads from the server so the removed shop disappears and positions
                            // line up with shop_list again.
                            getShopList(token);
                        } else if (stringResponse.getCode().equals("288")) {//token失效，跳转到登录页
                            Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
                            // This branch neither resets the push alias nor finishes the host
                            // activity.
                            sharedPreferencesUtil.clear();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            getActivity().startActivity(intent);
                        }
                    }
                });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets listViewShop to null, which the callbacks' null checks rely on.
        ButterKnife.reset(this);
    }
}

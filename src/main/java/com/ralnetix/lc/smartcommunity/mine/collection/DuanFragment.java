/*
 * Shows the logged-in user's saved short-rental listings and lets them open or remove one.
 * onCreateView injects the RecyclerView, reads the token from the "userInfo" preferences and posts
 * it to the collection-list endpoint. The reply builds a fresh CollectionDuanAdapter: row taps
 * open DuanDetailActivity, and cancel-button taps post to the delete endpoint. A successful delete
 * refetches the whole list. A "288" code from either call clears the stored preferences and opens
 * LoginActivity.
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
import com.ralnetix.lc.smartcommunity.entity.CollectionDuan;
import com.ralnetix.lc.smartcommunity.entity.CollectionDuanResponse;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.DuanDetailActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.collection.CollectionDuanAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DuanFragment extends Fragment {
    @InjectView(R.id.list_view_duan)
    RecyclerView listViewDuan;
    /**
     * Created in onCreateView and also used by the callbacks to clear stored login data.
     */
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Read once per view creation, defaulting to an empty string when nothing is stored.
     */
    private String token = "";
    /**
     * Replaced on each successful load. The click handlers resolve positions against whichever
     * list was loaded most recently.
     */
    private List<CollectionDuan> listduan = new ArrayList<>();

    /**
     * A new adapter is created on each non-empty load rather than refilling the old one.
     */
    private CollectionDuanAdapter collectionDuanAdapter;
    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_duan, container, false);
        ButterKnife.inject(this, view);
        // Vertical, non-reversed layout.
        listViewDuan.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        // The list is requested every time the view is created, so returning to this fragment
        // reloads it.
        getDuanList(token);
        return view;
    }

    /**
     * Posts the token and, on success, rebuilds the list, empties it, or handles an expired login,
     * depending on the reply.
     */
    private void getDuanList(String tokens) {
        OkGo.<String>post("https://community.example/home/user/duanzu_collect_list")
                .params("token", tokens)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        response.body();
                        // The reply may arrive after onDestroyView has nulled listViewDuan or
                        // after the fragment has left its activity. Returning here avoids touching
                        // a gone view or a null activity.
                        if (listViewDuan == null || getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The code is compared as text, so a numeric 200 and a string "200"
                            // both match.
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                // An empty "data" means the user has no saved listings. Otherwise
                                // the whole body is parsed with Gson.
                                if (!jsonObject.get("data").toString().equals("")) {
                                    CollectionDuanResponse collectionDuanResponse = GsonUtils.toBean(response.body(), CollectionDuanResponse.class);
                                    listduan = collectionDuanResponse.getData();
                                    if (listduan != null) {
                                        collectionDuanAdapter = new CollectionDuanAdapter(R.layout.layout_collection_duan_item, listduan);
                                        listViewDuan.setAdapter(collectionDuanAdapter);
                                        // Once the list has no rows, the R.layout.empty
                                        // placeholder is shown in place of them.
                                        collectionDuanAdapter.setEmptyView(R.layout.empty, listViewDuan);
                                        collectionDuanAdapter.notifyDataSetChanged();
                                        collectionDuanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                // The position indexes listduan, the list this
                                                // adapter was built from.
                                                String duanzuid = listduan.get(position).getDuanzu_id();
                                                intent = new Intent(getActivity(), DuanDetailActivity.class);
                                                intent.putExtra("duanzu_id", duanzuid);
                                                getActivity().startActivity(intent);
                                            }
                                        });

                                        //短租列表内部点击事件
                                        collectionDuanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                            @Override
                                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                // The cancel request sends this listing's id with
                                                // the fixed type "2".
                                                String id = listduan.get(position).getDuanzu_id();
                                                collectionCancel(tokens, id, "2");
                                            }
                                        });
                                    }
                                } else if (collectionDuanAdapter != null) {
                                    // If no adapter exists yet, this branch does nothing and the
                                    // view stays blank.
                                    listduan = new ArrayList<>();
                                    collectionDuanAdapter.setNewData(listduan);
                                }
                            } else {
                                // Code "288" is handled as an expired login: stored preferences
                                // are cleared and login is opened.
                                if (code.equals("288")) {
                                    Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
                                    //清除极光推送别名
                                    JPushInterface.setAlias(getActivity(), "", null);
                                    sharedPreferencesUtil.clear();
                                    intent = new Intent(getActivity(), LoginActivity.class);
                                    getActivity().startActivity(intent);
                                    // Finishing the host activity keeps the back button from
                                    // returning to a screen tied to the old session.
                                    getActivity().finish();
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged, and the list stays as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 短租收藏取消方法：
     *
     * @param tokens
     * @param id
     * @param type
     */
    private void collectionCancel(String tokens, String id, String type) {
        // Posts the token, the collection id and the type to the delete endpoint.
        OkGo.<String>post("https://community.example/home/user/del_collect")
                .params("token", tokens)
                .params("id", id)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed before the view check, so a failed parse fails here
                        // whatever the fragment's state.
                        StringResponse stringRespons = GsonUtils.toBean(response.body(), StringResponse.class);
                        if (stringRespons.getCode().equals("200")) {
                            if (listViewDuan == null || getActivity() == null) {
                                return;
                            }
                            Toast.makeText(getActivity(), stringRespons.getMessage(), Toast.LENGTH_SHORT).show();
                            // After a delete the whole list is refetched, so rows and positions
                            // match the server again.
                            getDuanList(tokens);
                        } else {
                            if (stringRespons.getCode().equals("288")) {
                                Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
                                // This branch clears preferences and opens login, but leaves the
                                // host activity running.
                                sharedPreferencesUtil.clear();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                            }
                        }
                    }
                });
    }


    @Override
    public void onDestroyView() {
        // ButterKnife.reset nulls listViewDuan, which the list callback checks before touching the
        // view.
        super.onDestroyView();
        //解除绑定
        ButterKnife.reset(this);
    }
}

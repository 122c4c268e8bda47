/*
 * Shows the signed-in user's collected service entries in a vertical RecyclerView and lets the
 * user open or remove them. onCreateView binds the list, reads the saved token and calls
 * getJzwxList. On a 200 code, getJzwxList rebuilds the adapter from the non-null entries and wires
 * the click handlers. Tapping an entry's cancel button calls collectionCancel, whose 200 reply
 * calls getJzwxList again so the list refreshes. A 288 code from either request clears the saved
 * user data and sends the user to LoginActivity.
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
import com.ralnetix.lc.smartcommunity.entity.CollectionJZWX;
import com.ralnetix.lc.smartcommunity.entity.CollectionJZWXResponse;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.JiaZhengDetailActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.collection.CollectionJzwxAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JZWXFragment extends Fragment {

    /**
     * Raw list from the last successful reply; it may hold null entries or be null itself.
     */
    private List<CollectionJZWX> jzwxList = new ArrayList<>();

    private CollectionJzwxAdapter collectionJzwxAdapter;

    /**
     * Entries the adapter shows: the non-null items of jzwxList, in order. This one instance is
     * cleared and refilled on each load, so click positions index this list, not jzwxList.
     */
    private List<CollectionJZWX> jzwxListNotNull = new ArrayList<>();

    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Empty until onCreateView reads the stored token; if no token was saved, the empty string is
     * sent as is.
     */
    private String token = "";

    @InjectView(R.id.list_view_jzwx)
    RecyclerView listViewJzwx;

    /**
     * Reused by the item click and login-expiry handlers to hold the next activity to start.
     */
    private Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jzwx, container, false);

        // Must run before the layout manager is set, because it assigns listViewJzwx from the
        // inflated view.
        ButterKnife.inject(this, view);

        listViewJzwx.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // 读取token值
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");

        // The request runs asynchronously, so the list is filled by its callback after this method
        // has already returned the view.
        getJzwxList(token);


        return view;
    }

    /**
     * 加载列表
     *
     * @param token
     */
    private void getJzwxList(String token) {
        // Posts the token to the collection-list endpoint. Only codes 200 and 288 are handled;
        // other codes, and bodies that throw JSONException (which is only printed), leave the
        // current list on screen.
        OkGo.<String>post("https://community.example/home/user/serve_collect_list")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String code = null;
                        try {
                            // The code is read with org.json first, so the login-expiry case is
                            // recognised before Gson maps the full body.
                            code = new JSONObject(response.body()).get("code").toString();
                            if (code.equals("200")) {
                                // The reply can arrive after onDestroyView has nulled listViewJzwx
                                // or after the fragment has left its activity; in either case it
                                // returns instead of touching a dead view.
                                if (listViewJzwx == null || getActivity() == null) {
                                    return;
                                }
                                CollectionJZWXResponse collectionJZWXResponse = GsonUtils.toBean(response.body(), CollectionJZWXResponse.class);

                                jzwxList = collectionJZWXResponse.getData();


                                // Example: a reply of [A, null, B] leaves jzwxListNotNull as [A,
                                // B], so the adapter shows two rows and position 1 means B. If
                                // data is null, the list is cleared but the adapter is neither
                                // replaced nor notified.
                                jzwxListNotNull.clear();
                                if (jzwxList != null) {
                                    for (int i = 0; i < jzwxList.size(); i++) {
                                        if (jzwxList.get(i) != null) {
                                            jzwxListNotNull.add(jzwxList.get(i));
                                        }
                                    }
                                    // A new adapter is built on every load, so the listeners below
                                    // are attached afresh each time.
                                    collectionJzwxAdapter = new CollectionJzwxAdapter(R.layout.layout_collection_jzwx_item, jzwxListNotNull);
                                    listViewJzwx.setAdapter(collectionJzwxAdapter);
                                    // Shows the R.layout.empty view when no entry survives the
                                    // null filter.
                                    collectionJzwxAdapter.setEmptyView(R.layout.empty, listViewJzwx);

                                    collectionJzwxAdapter.notifyDataSetChanged();

                                    // Only the btn_collection_cancel child reacts. It removes the
                                    // tapped entry with type "1", using this method's token
                                    // parameter captured by the callback.
                                    collectionJzwxAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            switch (view.getId()) {
                                                case R.id.btn_collection_cancel:
                                                    collectionCancel(token, jzwxListNotNull.get(position).getServe_id(), "1");
                                                    break;
                                            }
                                        }
                                    });
                                    collectionJzwxAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // A serve_type of "1" opens JiaZhengDetailActivity
                                            // with flags 1, and "2" opens it with flags 2; both
                                            // pass the serve_id.
                                            String serve_type = jzwxListNotNull.get(position).getServe_type();
                                            String serve_id = jzwxListNotNull.get(position).getServe_id();
                                            if (serve_type.equals("1")) {
                                                intent = new Intent(getActivity(), JiaZhengDetailActivity.class);
                                                intent.putExtra("serve_id", serve_id);
                                                intent.putExtra("flags", 1);
                                            } else if (serve_type.equals("2")) {
                                                intent = new Intent(getActivity(), JiaZhengDetailActivity.class);
                                                intent.putExtra("serve_id", serve_id);
                                                intent.putExtra("flags", 2);
                                            }
                                            getActivity().startActivity(intent);
                                        }
                                    });
                                }
                            } else if (code.equals("288")) {//token失效，跳转到登录页
                                // Login expired: the push alias is reset to an empty string and
                                // the stored user info is cleared. The host activity is then
                                // finished after LoginActivity starts, so Back does not return to
                                // it.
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
     *
     * @param token
     * @param id
     * @param type
     */
    private void collectionCancel(String token, String id, String type) {
        // Asks the server to drop one collection entry; id is the entry's serve_id, and type tells
        // the server which collection the entry belongs to. The reply is mapped straight to
        // StringResponse with Gson, without the org.json step used when loading.
        OkGo.<String>post("https://community.example/home/user/del_collect")
                .params("token", token)
                .params("id", id)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        if (stringResponse.getCode().equals("200")) {
                            if (listViewJzwx == null || getActivity() == null) {
                                return;
                            }
                            Toast.makeText(getActivity(), stringResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            // Reloads the whole list from the server instead of removing the row
                            // locally, so the screen matches the server after the delete.
                            getJzwxList(token);
                        } else if (stringResponse.getCode().equals("288")) {//token失效，跳转到登录页
                            // Unlike the list handler, this branch leaves the push alias and the
                            // host activity as they are.
                            Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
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
        // Nulls listViewJzwx, which is what lets pending callbacks detect a destroyed view.
        ButterKnife.reset(this);
    }
}

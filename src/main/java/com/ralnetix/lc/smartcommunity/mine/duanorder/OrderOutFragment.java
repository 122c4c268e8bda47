/*
 * Fetches DuanOrderRes.Data records for the signed-in user and shows them in a RecyclerView,
 * routing taps to a comment screen or a detail screen. onCreateView binds the views, reads the
 * token saved under "userInfo" and posts it once. On code 200 the asynchronous reply builds the
 * adapter and both click listeners around commentList, and on code 288 it wipes stored user data
 * and opens LoginActivity. onDestroyView unbinds the views, and the reply handler checks for that
 * before touching the list.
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
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.DuanOrderRes;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.DuanDetailActivity;
import com.ralnetix.lc.smartcommunity.mine.CommentActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.DuanOrderAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderOutFragment extends Fragment {

    @InjectView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    @InjectView(R.id.refresh_comment)
    SmartRefreshLayout refreshComment;
    private DuanOrderAdapter duanOrderAdapter;
    /**
     * Holds the rows shown by the adapter. It is reassigned from each successful reply before the
     * adapter is built, and both click listeners read it by position.
     */
    private List<DuanOrderRes.Data> commentList = new ArrayList<>();
    private Intent intent;
    private SharedPreferencesUtil spUtil;
    /**
     * Empty until onCreateView reads it, and a missing stored token is also sent as an empty
     * string.
     */
    private String token = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_out, container, false);
        ButterKnife.inject(this, view);
        spUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        token = spUtil.getValue("token", "");
        // The request runs asynchronously, so the view is returned at once and the list fills only
        // when onSuccess runs.
        commentList(token);
        return view;
    }

    private void commentList(String token) {
        PostRequest<String> post = OkGo.<String>post("https://community.example/home/duanzu/user_duanzu_not_comment");
        post.params("token", token);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // get().toString() makes a numeric 200 and a string "200" compare equal, and a
                    // missing code key throws JSONException, caught below.
                    String code = jsonObject.get("code").toString();
                    // recyclerComment is null once onDestroyView has run, so a late reply skips
                    // building the list, and with code 200 it also misses the 288 branch and does
                    // nothing.
                    if (code.equals("200") && recyclerComment != null) {
                        DuanOrderRes duanOrder = GsonUtils.toBean(response.body(), DuanOrderRes.class);
                        commentList = duanOrder.getData();
                        recyclerComment.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        duanOrderAdapter = new DuanOrderAdapter(R.layout.layout_duan_order_item, commentList, 7);
                        // The adapter shows the empty layout when commentList has no rows.
                        duanOrderAdapter.setEmptyView(R.layout.empty, recyclerComment);
                        recyclerComment.setAdapter(duanOrderAdapter);
                        duanOrderAdapter.notifyDataSetChanged();
                        // Only tv_duan_order_btn_one reacts. It opens CommentActivity with that
                        // row's duanzu_order_id as order_id and the extra jwd set to 2.
                        duanOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                int id = view.getId();
                                switch (id) {
                                    case R.id.tv_duan_order_btn_one:
                                        String duanzu_order_id = commentList.get(position).getDuanzu_order_id();
                                        intent = new Intent(getActivity(), CommentActivity.class);
                                        intent.putExtra("order_id", duanzu_order_id);
                                        intent.putExtra("jwd", 2);
                                        startActivity(intent);
                                        break;
                                }
                            }
                        });
                        //item点击
                        duanOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            // A tap on the row itself opens DuanDetailActivity with that row's
                            // duanzu_id.
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                String id = commentList.get(position).getDuanzu_id();
                                Intent intent = new Intent(getActivity(), DuanDetailActivity.class);
                                intent.putExtra("duanzu_id", id);
                                getActivity().startActivity(intent);
                            }
                        });
                    } else if (code.equals("288")) {
                        // Calls clear() on the userInfo store before opening LoginActivity, and
                        // any code other than 200 or 288 is ignored.
                        spUtil.clear();
                        showToast("登录失效，请重新登录");
                        intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks code, is only logged, and the list
                    // keeps whatever it showed before.
                    e.printStackTrace();
                }
            }
        });
    }

    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets recyclerComment and refreshComment to null, which the check in onSuccess relies on.
        ButterKnife.reset(this);
    }
}

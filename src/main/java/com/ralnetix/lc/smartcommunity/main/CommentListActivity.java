/*
 * Shows a scrollable list of comments fetched from one of two endpoints, picked by the "flag"
 * extra: flags 1 and 3 page through service comments with type "1" or "2", and flag 2 loads a
 * shop's whole comment list using the stored token. Requests are sent in onCreate and again from
 * the pull-to-refresh and load-more callbacks. Their responses append to allCommentList, or
 * replace it for shops; that one list is shared with the single adapter, which is created on the
 * first non-empty result. A "288" code clears the saved user info and opens the login screen.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.CommentList;
import com.ralnetix.lc.smartcommunity.entity.CommentListResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.CommentListAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentListActivity extends BaseActivity {
    @InjectView(R.id.title_comment_list)
    CommonTitleBar titleCommentList;
    @InjectView(R.id.recycler_comment_list)
    XRecyclerView recyclerCommentList;
    @InjectView(R.id.view_empty)
    ImageView viewEmpty;
    /**
     * Id of the service or, for flag 2, the shop; it is sent as serve_id or shop_id.
     */
    private String serve_id = "";
    /**
     * Holds only the most recent response's data; the items shown live in allCommentList.
     */
    private List<CommentList> commentList = new ArrayList<>();
    /**
     * Paging offset sent as "p": 0 on start and refresh, then raised by 10 per load-more, e.g. 0,
     * 10, 20.
     */
    private int p = 0;
    private CommentListAdapter commentListAdapter;
    /**
     * Mode from the Intent; only 1, 2 and 3 are handled, and any other value sends no request and
     * sets no title text.
     */
    private int flag = 0;
    private Intent intent;
    private String token = "";
    private SharedPreferencesUtil spUtil;
    /**
     * Comment type sent for flags 1 ("1") and 3 ("2"); it stays empty for flag 2.
     */
    private String type = "";
    /**
     * Accumulated list the adapter was built on; it is cleared and filled in place, never
     * reassigned, so notifyDataSetChanged reflects every change.
     */
    private List<CommentList> allCommentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_list);
        ButterKnife.inject(this);
        setActivity(this);
        allCommentList.clear();
        spUtil = new SharedPreferencesUtil(this,"userInfo");
        // An absent token yields "", which is still sent to the shop endpoint.
        token = spUtil.getValue("token", "");
        intent = getIntent();
        flag = intent.getIntExtra("flag", 0);
        serve_id = intent.getStringExtra("serve_id");
        titleCommentList.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: left button (back)
                if (action == 2) {
                    finish();
                }
            }
        });
        // The first page is requested here, before the layout manager is set; the adapter only
        // appears later, in the response callback.
        if (flag == 1) {
            type = "1";
            titleCommentList.getCenterTextView().setText("用户评论");
            getCommentListData(p, serve_id, type);
        }else if(flag == 2){
            titleCommentList.getCenterTextView().setText("店铺评论");
            getCommentListShop(token,serve_id);
        }else if(flag == 3){
            type = "2";
            titleCommentList.getCenterTextView().setText("用户评论");
            getCommentListData(p, serve_id, type);
        }

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        // vertical
        linearLayoutManager.setOrientation(1);
        recyclerCommentList.setLayoutManager(linearLayoutManager);
        // 设置刷新箭头
        recyclerCommentList.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerCommentList.setLoadingMoreEnabled(true);
        recyclerCommentList.setPullRefreshEnabled(true);
        recyclerCommentList.setRefreshProgressStyle(22);
        recyclerCommentList.setLoadingMoreProgressStyle(12);
        recyclerCommentList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新
                allCommentList.clear();
                p = 0;
                if (flag == 1) {
                    getCommentListData(0, serve_id, type);
                }else if(flag == 2){
                    getCommentListShop(token,serve_id);
                }else if(flag == 3){
                    getCommentListData(0, serve_id, type);
                }
                // Because allCommentList was just cleared, this notify shows an empty list until
                // the refetch answers, and refreshComplete below runs at once rather than when the
                // response arrives.
                if(commentListAdapter != null){
                    commentListAdapter.notifyDataSetChanged();
                }
                recyclerCommentList.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // 上拉加载
                p = p + 10;
                // For flag 2 there is no paging: the shop list is fetched again and replaces the
                // shown items, so load-more changes nothing unless the server's list changed.
                if (flag == 1) {
                    getCommentListData(p, serve_id, type);
                }else if(flag == 2){
                    getCommentListShop(token,serve_id);
                }else if(flag == 3){
                    getCommentListData(p, serve_id, type);
                }
                // This notify runs before the new page arrives; the callback notifies again after
                // appending.
                if(commentListAdapter != null) {
                    commentListAdapter.notifyDataSetChanged();
                }
                recyclerCommentList.loadMoreComplete();
            }
        });
    }

    /**
     * Posts offset, id and type; on "200" it appends a non-empty page to allCommentList, creating
     * and attaching the adapter the first time. The p parameter shadows the field, so callers pass
     * the offset explicitly.
     */
    private void getCommentListData(int p, String serve_id,String type) {
        OkGo.<String>post("https://community.example/home/user/serve_comment")
                .params("p", p)
                .params("serve_id", serve_id)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // A body that is not JSON or has no "code" throws JSONException, which
                            // is only printed, leaving the list unchanged.
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                CommentListResponse commentListResponse = GsonUtils.toBean(response.body(), CommentListResponse.class);
                                commentList = commentListResponse.getData();
                                // A null data field skips all UI updates, including the message.
                                if (commentList != null) {
                                    if (commentList.size() > 0) {
                                        viewEmpty.setVisibility(View.GONE);
                                        allCommentList.addAll(commentList);
                                        // One adapter is kept over the same accumulated list.
                                        if (commentListAdapter == null) {
                                            commentListAdapter = new CommentListAdapter(CommentListActivity.this, allCommentList);
                                            recyclerCommentList.setAdapter(commentListAdapter);
                                        }
                                        commentListAdapter.notifyDataSetChanged();
                                    } else {
                                        // An empty page after earlier pages, as at the end of
                                        // paging, keeps the loaded items and only shows the server
                                        // message; the empty image appears only when nothing has
                                        // been loaded yet.
                                        if (allCommentList.isEmpty()) {
                                            viewEmpty.setVisibility(View.VISIBLE);
                                        }
                                        showInfo(CommentListActivity.this, commentListResponse.getMessage());
                                    }
                                }
                            } else if (code.equals("288")) {
                                // "288" is treated as an expired login: stored user info is
                                // cleared before Go opens LoginActivity.
                                showInfo(CommentListActivity.this, "登录失效，请重新登录!");
                                spUtil.clear();
                                Go(LoginActivity.class,true);
                            } else {
                                // Any other code shows the empty image even if items are already
                                // listed.
                                viewEmpty.setVisibility(View.VISIBLE);
                                showInfo(CommentListActivity.this, jsonObject.get("message").toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends the token and the id as shop_id with no offset, so each call returns the whole list;
     * on "200" the shown items are replaced rather than appended.
     */
    private void getCommentListShop(String token,String serve_id) {
        OkGo.<String>post("https://community.example/home/shop/store_comment_list")
                .params("token", token)
                .params("shop_id", serve_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                CommentListResponse commentListResponse = GsonUtils.toBean(response.body(), CommentListResponse.class);
                                commentList = commentListResponse.getData();
                                if (commentList != null) {
                                    if (commentList.size() > 0) {
                                        viewEmpty.setVisibility(View.GONE);
                                        // Clearing before addAll keeps repeated load-more calls
                                        // from duplicating the shop comments.
                                        allCommentList.clear();
                                        allCommentList.addAll(commentList);
                                        if (commentListAdapter == null) {
                                            commentListAdapter = new CommentListAdapter(CommentListActivity.this, allCommentList);
                                            recyclerCommentList.setAdapter(commentListAdapter);
                                        }
                                        commentListAdapter.notifyDataSetChanged();
                                    } else {
                                        // Unlike the service list, an empty result here leaves the
                                        // current items and the empty image as they were.
                                        showInfo(CommentListActivity.this, commentListResponse.getMessage());
                                    }
                                }
                            } else if (code.equals("288")) {
                                viewEmpty.setVisibility(View.GONE);
                                showInfo(CommentListActivity.this, "登录失效，请重新登录!");
                                spUtil.clear();
                                Go(LoginActivity.class,true);
                            }  else {
                                showInfo(CommentListActivity.this, jsonObject.get("message").toString());
                                viewEmpty.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}

/*
 * Shows the signed-in user's requirement orders from the daiqueren order endpoint, with
 * pull-to-refresh and reloads triggered through a Handler registered with the application.
 * onCreateView reads the stored token and calls getDaiComment, whose callback builds a new adapter
 * and wires row and button clicks. Buttons lead to getContent, which shows returned text in a
 * dialog, or to confirmOrder, which posts completion and reloads the list on success. A response
 * code of 288 clears stored user data and opens the login screen. The token and the daiEnsure list
 * are shared by every callback, so clicks read the list from the last successful load.
 */
package com.ralnetix.lc.smartcommunity.mine.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.custom.StringDialogCallback;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.MyRequireDaiReceive;
import com.ralnetix.lc.smartcommunity.entity.MyRequireDaiReceiveResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.MyShopActivity;
import com.ralnetix.lc.smartcommunity.main.ShopReequireDetailActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.MyRequireRecyclerAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReDaiCommentFragment extends Fragment{

    /**
     * Both views are bound by ButterKnife in onCreateView and nulled in onDestroyView, so the
     * network callbacks null-check them: a response can arrive after reset.
     */
    @InjectView(R.id.recycler_re_dai_comment)
    RecyclerView recyclerReDaiComment;
    @InjectView(R.id.refresh_re_dai_comment)
    SmartRefreshLayout refreshReDaiComment;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Read once in onCreateView from the "userInfo" preferences and reused by every request and
     * reload, including those triggered by the handler.
     */
    private String token = "";
    private MyRequireRecyclerAdapter myRequireRecyclerAdapter;
    /**
     * Backs the adapter and is replaced wholesale by each successful load; click handlers index it
     * by adapter position, so it must stay the same list object that was given to the adapter.
     */
    private List<MyRequireDaiReceive> daiEnsure = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_re_dai_comment,container,false);
        // ButterKnife.inject below assigns this field again from the same view.
        recyclerReDaiComment = (RecyclerView) view.findViewById(R.id.recycler_re_dai_comment);
        ButterKnife.inject(ReDaiCommentFragment.this,view);
        // Lets other code post a message to handler that reloads this list; the handler field is
        // set at construction, so it exists by this point.
        MyApplication.bindHandler(handler);
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity(),"userInfo");
        token = sharedPreferencesUtil.getValue("token","");
        // The first load starts before the refresh listener is attached; later pulls reuse the
        // token captured here.
        getDaiComment(token);
        refreshReDaiComment.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getDaiComment(token);
            }
        });
        return view;
    }

    /**
     * 获取待评价
     */
    private void getDaiComment(final String token) {
        OkGo.post("https://api.example/home/xuqiu/my_xuqiu_order_daiqueren")
                .params("token",token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // get(...).toString() turns either a numeric 200 or a string "200"
                            // into "200", so both forms match the string comparisons below.
                            String code = jsonObject.get("code").toString();
                            if(code.equals("200")){
                                // The body is parsed twice: org.json reads only the code, and Gson
                                // maps the full body to the typed response.
                                MyRequireDaiReceiveResponse myRequireDaiReceiveResponse = GsonUtils.toBean(response.body(),MyRequireDaiReceiveResponse.class);
                                List<MyRequireDaiReceive> data = myRequireDaiReceiveResponse.getData();
                                // If data is missing or the fragment has lost its view or
                                // activity, binding is skipped and whatever list was shown before
                                // stays on screen.
                                if(data!=null && recyclerReDaiComment!=null && getActivity()!=null){
                                    daiEnsure = data;
                                    // Each load creates a new layout manager and adapter rather
                                    // than updating the old one, so the click listeners below are
                                    // attached again every time.
                                    recyclerReDaiComment.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
                                    myRequireRecyclerAdapter = new MyRequireRecyclerAdapter(R.layout.layout_require_item,daiEnsure,3);
                                    // The empty layout appears in the recycler when the server
                                    // returns an empty data list.
                                    myRequireRecyclerAdapter.setEmptyView(R.layout.empty,recyclerReDaiComment);
                                    recyclerReDaiComment.setAdapter(myRequireRecyclerAdapter);
                                    myRequireRecyclerAdapter.notifyDataSetChanged();
                                    myRequireRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // Position indexes daiEnsure directly; this holds
                                            // because the adapter was built on this same list
                                            // object.
                                            String xuqiu_id = daiEnsure.get(position).getXuqiu_id();
                                            Intent intent = new Intent(getActivity(), ShopReequireDetailActivity.class);
                                            intent.putExtra("xuqiu_id", xuqiu_id);
                                            // The detail screen receives flag 6 and the row's
                                            // money along with the id.
                                            intent.putExtra("flag",6);
                                            intent.putExtra("xuqiuMoney",daiEnsure.get(position).getMoney());
                                            getActivity().startActivity(intent);
                                        }
                                    });
                                    myRequireRecyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            // The id is read before branching so the confirm
                                            // dialog's button can capture it as a final local.
                                            final String xuqiu_id = daiEnsure.get(position).getXuqiu_id();
                                            // There are three child buttons: btn_del_ensure
                                            // fetches and shows content through getContent,
                                            // btn_require_price_edit asks for confirmation before
                                            // confirmOrder, and tv_serve_shop opens the shop page.
                                            // Clicks on other child ids do nothing.
                                            if(view.getId()==R.id.btn_del_ensure){
                                                getContent(token,xuqiu_id);
                                            }else if(view.getId()==R.id.btn_require_price_edit){
                                                AlertDialog.Builder builder  = new AlertDialog.Builder(getActivity());
                                                builder.setTitle("！重要提示:");
                                                builder.setMessage("是否确认完工？");
                                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        dialogInterface.cancel();
                                                    }
                                                });
                                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        dialogInterface.cancel();
                                                        // confirmOrder runs only after the positive button
                                                        // is pressed; the negative button only dismisses the
                                                        // dialog.
                                                        confirmOrder(token, xuqiu_id);
                                                    }
                                                });
                                                builder.create().show();
                                            }else if(view.getId()==R.id.tv_serve_shop){
                                                Intent intent = new Intent(getActivity(),MyShopActivity.class);
                                                intent.putExtra("shop_id",daiEnsure.get(position).getShop_id());
                                                getActivity().startActivity(intent);
                                            }
                                        }
                                    });
                                }
                            }else if(code.equals("288")){
                                Toast.makeText(getActivity(),"登录失效，请重新登录!",Toast.LENGTH_SHORT).show();
                                // This resets the JPush alias and wipes the userInfo preferences,
                                // including the token, before LoginActivity is opened.
                                JPushInterface.setAlias(getActivity(), "", null);
                                sharedPreferencesUtil.clear();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                getActivity().startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (refreshReDaiComment != null) {
                            refreshReDaiComment.finishRefresh();
                        }
                    }
                });
    }

    /**
     * The Handler is bound to the looper of the thread that constructs the fragment. Only messages
     * whose arg1 is 48 reload the list, using the stored token; any other message is ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.arg1==48){
                getDaiComment(token);
            }
        }
    };

    /**
     * 确定完工
     * @param id
     */
    private void confirmOrder(final String token, String id){
        // confirmOrder posts the token and xuqiu_id through StringDialogCallback with the activity
        // and the label "确认中". On code 200 it reloads the list with getDaiComment.
        OkGo.post("https://api.example/home/xuqiu/xuqiu_wangong")
                .params("token", token)
                .params("xuqiu_id", id)
                .execute(new StringDialogCallback(getActivity(),"确认中") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if(code.equals("200")){
                                getDaiComment(token);
                            }
                            // The server's message is shown for any parsed response, success or
                            // not. A missing "message" key throws JSONException, which is caught
                            // below after any reload has already started.
                            Toast.makeText(getActivity(),jsonObject.get("message").toString(),Toast.LENGTH_SHORT).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取协商内容并弹窗显示
     */
    private void getContent(String token,String xuqiu_id){
        // Only a code of 200 shows the dialog; other codes do nothing visible. The data value's
        // toString becomes the dialog text, so an object or array would appear as raw JSON.
        OkGo.post("https://api.example/home/xuqiu/xieshang_content")
                .params("token",token)
                .params("xuqiu_id",xuqiu_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if(jsonObject.get("code").toString().equals("200")){
                                String content = jsonObject.get("data").toString();
                                AlertDialog.Builder builder  = new AlertDialog.Builder(getActivity());
                                builder.setTitle("！重要提示:");
                                builder.setMessage(content);
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.cancel();
                                    }
                                });
                                builder.create().show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both bound views, which makes the null checks in late-arriving callbacks skip
        // their UI work.
        ButterKnife.reset(this);
    }
}

/*
 * Shows the logged-in user's message list and lets the user open or delete a message. onCreate
 * reads the saved token from the "userInfo" preferences, wires the back button, turns off both
 * refresh gestures and calls getMessage once. When the reply has code "200", getMessage fills
 * messageList, builds a new adapter and attaches the click handlers. Item clicks open an order,
 * shop-order or shop screen depending on the message type. Child buttons lead through showDelAlert
 * to delMessage, which reloads the list through getMessage after a successful delete. A "288"
 * reply from either request clears the stored user data and the push alias, then goes to
 * LoginActivity.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.MsgResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.MyShopActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.MessageAdapter;
import com.ralnetix.lc.smartcommunity.mine.shopduanorder.ShopDuanOrderActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity {
    /**
     * Shared by the type "1" and type "2" click branches; the type "3" branch builds its own local
     * Intent instead.
     */
    private Intent intent;
    @InjectView(R.id.title_msg)
    CommonTitleBar titleMsg;
    @InjectView(R.id.recycler_msg)
    RecyclerView recyclerMsg;
    @InjectView(R.id.refresh_layout_msg)
    SmartRefreshLayout refreshLayoutMsg;
    //当前用户登录Token
    private String tokens = "";
    private SharedPreferencesUtil sharedPreferencesUtil;
    //消息列表
    private List<MsgResponse.Datas> messageList = new ArrayList<>();
    private MessageAdapter messageAdapter;
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Must run after setContentView so the injected ids exist in the inflated layout.
        ButterKnife.inject(this);
        setActivity(this);

        //实例化对象
        sharedPreferencesUtil = new SharedPreferencesUtil(MessageActivity.this, "userInfo");
        //当前用户登录Token
        tokens = sharedPreferencesUtil.getValue("token", "");


        //返回
        titleMsg.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                //左侧按钮
                if (action == 2) {
                    finish();
                }
            }
        });

        //下拉刷新
        refreshLayoutMsg.setEnableRefresh(false);
        //加载更多
        refreshLayoutMsg.setEnableLoadmore(false);

        //加载数据
        getMessage(tokens);

        if (messageAdapter != null) {

        }
    }


    /**
     * 获取消息列表
     */
    private void getMessage(final String token) {
        // Only the success callback is overridden, so a failed request leaves the screen
        // unchanged.
        OkGo.<String>post("https://smartcommunity.example/home/message/message_list").params("token", token).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                //线性布局
                WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(MessageActivity.this, LinearLayoutManager.VERTICAL, false);
                recyclerMsg.setLayoutManager(wrapContentLinearLayoutManager);
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // The code is compared as a string. JSONObject.get throws JSONException when
                    // the key is absent, and the catch block below handles that.
                    String code = jsonObject.get("code").toString();
                    if (code.equals("200")) {
                        MsgResponse msgResponse = GsonUtils.toBean(response.body(), MsgResponse.class);
                        messageList = msgResponse.getData();

                        // Each load builds a new adapter, so the item and child listeners below
                        // are attached again every time.
                        messageAdapter = new MessageAdapter(R.layout.layout_msg_item, messageList);
                        //显示空状态
                        messageAdapter.setEmptyView(R.layout.empty, recyclerMsg);

                        recyclerMsg.setAdapter(messageAdapter);
                        //刷新适配器
                        messageAdapter.notifyDataSetChanged();
                        //item点击事件
                        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Position indexes messageList, the same list object handed to the
                                // adapter above.
                                String type = messageList.get(position).getType();
                                String id = messageList.get(position).getId();
                                //消息类型-> 1:订单详情, 2:店铺订单, 3:店铺
                                if(type.equals("1")){
                                    int is_shop = messageList.get(position).getIs_shop();
                                    if(is_shop==0){
                                        // 判断是否是店铺添加的订单
                                        intent = new Intent(MessageActivity.this,MyOrderDetailActivity.class);
                                        intent.putExtra("order_id",id);
                                        intent.putExtra("flag",2);
                                        startActivity(intent);
                                    }else{
                                        intent = new Intent(MessageActivity.this,MyOrderDetailActivity.class);
                                        intent.putExtra("order_id",id);
                                        intent.putExtra("flag",4);
                                        startActivity(intent);
                                    }
                                }else if(type.equals("2")){
                                    intent = new Intent(MessageActivity.this,ShopDuanOrderActivity.class);
                                    startActivity(intent);
                                }else if(type.equals("3")){
                                    // Type "3" passes the message's shop_id rather than its id.
                                    String shopId = messageList.get(position).getShop_id();
                                    Intent intent = new Intent(MessageActivity.this,MyShopActivity.class);
                                    intent.putExtra("shop_id",shopId);
                                    startActivity(intent);
                                }
                            }
                        });


                        //item子控件的点击事件
                        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // Deletion uses message_id, while the item click handler uses
                                // getId as the order id.
                                String id = messageList.get(position).getMessage_id();
                                // All four buttons lead to the same confirmation, so the button
                                // that was pressed does not change what gets deleted.
                                if (view.getId() == R.id.btn_type_one) {
                                    showDelAlert(tokens,id);
                                } else if (view.getId() == R.id.btn_type_two) {
                                    showDelAlert(tokens,id);
                                } else if (view.getId() == R.id.btn_type_three) {
                                    showDelAlert(tokens,id);
                                } else if (view.getId() == R.id.btn_type_four) {
                                     showDelAlert(tokens,id);
                                }

                            }
                        });
                    } else if (code.equals("288")) {
                        //登录失效
                        showInfo(MessageActivity.this, "登录失效，请重新登录!");
                        //取消别名
                        JPushInterface.setAlias(MessageActivity.this, "", null);
                        sharedPreferencesUtil.clear();
                        Go(LoginActivity.class, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showInfo(MessageActivity.this, "数据加载失败，请稍后重试!");
                }
            }

        });
    }

    //删除弹窗
    private  void showDelAlert(final String token, final  String message_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("！提示:");
        builder.setMessage("您确定删除此条消息？");

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // delMessage is asynchronous, so the dialog closes right away, before the server
                // replies.
                delMessage(token,message_id);
                dialog.cancel();
            }
        });
        builder.create().show();  //创建提示框
    }
    //删除消息
    private  void delMessage(final String token, String message_id){
        // Posts the token and message id. The reply's "message" text is shown whatever the code,
        // and a "200" reply reloads the whole list.
        OkGo.<String>post("https://smartcommunity.example/home/userinfo/message_del").params("token",token).params("message_id",message_id).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.get("code").toString();
                    // Shown before the code is checked, so a "288" reply shows this server text
                    // and then the login-expired notice.
                    showInfo(MessageActivity.this,jsonObject.get("message").toString());
                    if(code.equals("200")){
                        // Reloads from the server rather than removing the row locally, which
                        // rebuilds the adapter and its listeners.
                        getMessage(token);
                    }else if(code.equals("288")){
                        //登录失效
                        showInfo(MessageActivity.this, "登录失效，请重新登录!");
                        //取消别名
                        JPushInterface.setAlias(MessageActivity.this, "", null);
                        sharedPreferencesUtil.clear();
                        Go(LoginActivity.class, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

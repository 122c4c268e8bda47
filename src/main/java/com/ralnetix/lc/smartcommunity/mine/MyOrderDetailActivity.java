/*
 * Shows one order's details and offers the next action on it, chosen by the integer flag passed in
 * the starting Intent. onCreate reads the token from the userInfo preferences and order_id, type
 * and flag from the Intent, sets the state button's text or hides it, and calls one of two detail
 * requests. Both requests fill the same views from the response and hand the order's appointment
 * times, with the flag, to OrderDetailTimesAdapter. Clicks then use fields those responses set
 * (shop_id, tel) to open the shop page or dial, or, for the state button, go to payment, confirm
 * the order or open the review screen. A code of 288 from a detail request logs the user out, and
 * a message with what 5 delivered to the bound handler closes the screen.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.entity.MyOrderDetail;
import com.ralnetix.lc.smartcommunity.entity.MyOrderDetailTime;
import com.ralnetix.lc.smartcommunity.entity.ObjectResponse;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.MyShopActivity;
import com.ralnetix.lc.smartcommunity.main.PayTypeActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.OrderDetailTimesAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderDetailActivity extends BaseActivity {

    @InjectView(R.id.title_my_order_detail)
    CommonTitleBar titleMyOrderDetail;
    @InjectView(R.id.tv_order_shop_name)
    TextView tvOrderShopName;
    @InjectView(R.id.tv_shop)
    TextView tvShop;
    @InjectView(R.id.tv_all_price)
    TextView tvAllPrice;
    @InjectView(R.id.tv_add_order_time)
    TextView tvAddOrderTime;
    @InjectView(R.id.tv_order_state)
    TextView tvOrderState;
    @InjectView(R.id.list_view_yuyue_time)
    ListView listViewYuyueTime;
    @InjectView(R.id.tv_order_count)
    TextView tvOrderCount;
    @InjectView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @InjectView(R.id.tv_order_tel)
    TextView tvOrderTel;
    @InjectView(R.id.btn_order_state)
    Button btnOrderState;
    @InjectView(R.id.tv_order_remark)
    TextView tvOrderRemark;
    /**
     * Reused by onCreate to read the starting extras, then overwritten by each navigation click.
     */
    private Intent intent;
    private String order_id = "";    //订单ID
    private int fg = 0;           //订单状态标记
    private String token = "";       //Token
    private String type = "";        //商品类型
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Replaced wholesale by each detail response, so it becomes null when the order carries no
     * appointment times.
     */
    private List<MyOrderDetailTime> list_time = new ArrayList<>();
    private OrderDetailTimesAdapter orderDetailTimesAdapter;
    private String order_time_id = "";   //预约时间ID
    private String shop_id = "";   //商家ID
    private String tel = "";      //商家电话

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);
        ButterKnife.inject(this);
        setActivity(this);
        // Registers timeServe with the application so that a message with what 5 finishes this
        // screen; onResume binds it again.
        MyApplication.bindHandler(timeServe);
        titleMyOrderDetail.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title bar action 2 closes the screen; other actions are ignored.
                if (action == 2)
                    finish();
            }
        });
        intent = getIntent();
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        // order_id and type are null if the starting Intent lacks them. flag defaults to 0, which
        // matches no branch below, so no request is sent and the views keep their layout defaults.
        order_id = intent.getStringExtra("order_id");
        type = intent.getStringExtra("type");
        fg = intent.getIntExtra("flag", 0);
        // Flags 1 to 3 keep the state button with a per-state label, show the shop link and load
        // the user-side detail. Flags 4, 6 and 7 hide both and load the merchant-side detail. Flag
        // 5 hides both but loads the user-side detail.
        if (fg == 1) {
            btnOrderState.setText("确认支付");
            tvShop.setVisibility(View.VISIBLE);
            getOrderDetail(token, order_id);
        } else if (fg == 2) {
            btnOrderState.setText("确认");
            tvShop.setVisibility(View.VISIBLE);
            getOrderDetail(token, order_id);
        } else if (fg == 3) {
            btnOrderState.setText("评价");
            tvShop.setVisibility(View.VISIBLE);
            getOrderDetail(token, order_id);
        } else if (fg == 4) {
            btnOrderState.setVisibility(View.GONE);
            tvShop.setVisibility(View.GONE);
            getShopOrderDetail(token, order_id);
        } else if (fg == 5) {
            btnOrderState.setVisibility(View.GONE);
            tvShop.setVisibility(View.GONE);
            getOrderDetail(token, order_id);
        } else if (fg == 6) {
            btnOrderState.setVisibility(View.GONE);
            tvShop.setVisibility(View.GONE);
            getShopOrderDetail(token, order_id);
        } else if (fg == 7) {
            btnOrderState.setVisibility(View.GONE);
            tvShop.setVisibility(View.GONE);
            getShopOrderDetail(token, order_id);
        }
    }

    //订单详情
    private void getOrderDetail(final String token, String order_id) {
        OkGo.<String>post("https://api.example/home/order/user_order_detail").params("token", token).params("order_id", order_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            // The code field is read before the full parse. A body that is not
                            // JSON or has no code raises JSONException, which is only printed, and
                            // codes other than 200 and 288 change nothing.
                            String code = js.get("code").toString();
                            if (code.equals("200")) {
                                ObjectResponse objectResponse = GsonUtils.toBean(response.body(), ObjectResponse.class);
                                try {
                                    // Converts the data part in two steps: getData() is serialized
                                    // back to JSON, then that JSON is parsed into MyOrderDetail.
                                    MyOrderDetail myOrderDetail = GsonUtils.toBean(GsonUtils.beanToJson(objectResponse.getData()), MyOrderDetail.class);
                                    shop_id = myOrderDetail.getShop_id();
                                    list_time = myOrderDetail.getOrder_time();
                                    tvOrderShopName.setText(myOrderDetail.getShangjia_name());
                                    // The unit is appended to the raw price, so a price of 25
                                    // shows as 25元; the pay button later forwards this displayed
                                    // text, unit included.
                                    tvAllPrice.setText(myOrderDetail.getPrice() + "元");
                                    tvAddOrderTime.setText(MyApplication.getStrTime(myOrderDetail.getAdd_order_time()));
                                    tvOrderAddress.setText(myOrderDetail.getAddress() + " " + myOrderDetail.getDoorplate());
                                    tvOrderState.setText(myOrderDetail.getStatus());
                                    tvOrderRemark.setText(myOrderDetail.getRemark());
                                    tel = myOrderDetail.getMobile();
                                    tvOrderTel.setText(tel);
                                    // This local, read from the response, shadows the method
                                    // parameter and is what the adapter receives.
                                    String order_id = myOrderDetail.getOrder_id();
                                    // With no appointment list the adapter is not replaced and the
                                    // count shows 0; otherwise the count is the list size, such as
                                    // 3 for three times.
                                    if (list_time != null) {
                                        orderDetailTimesAdapter = new OrderDetailTimesAdapter(MyOrderDetailActivity.this, list_time, fg, order_id);
                                        listViewYuyueTime.setAdapter(orderDetailTimesAdapter);
                                        tvOrderCount.setText(String.valueOf(list_time.size()));
                                    } else {
                                        tvOrderCount.setText("0");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (code.equals("288")) {
                                showInfo(MyOrderDetailActivity.this, "登录失效，请重新登录!");
                                JPushInterface.setAlias(MyOrderDetailActivity.this, "", null);
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //商家订单详情
    private void getShopOrderDetail(final String token, String order_id) {
        OkGo.<String>post("https://api.example/home/order/merchant_order_detail").params("token", token).params("order_id", order_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            String code = js.get("code").toString();
                            if (code.equals("200")) {
                                ObjectResponse objectResponse = GsonUtils.toBean(response.body(), ObjectResponse.class);
                                try {
                                    MyOrderDetail myOrderDetail = GsonUtils.toBean(GsonUtils.beanToJson(objectResponse.getData()), MyOrderDetail.class);
                                    shop_id = myOrderDetail.getShop_id();
                                    list_time = myOrderDetail.getOrder_time();
                                    tvOrderShopName.setText(myOrderDetail.getShangjia_name());
                                    tvAllPrice.setText(myOrderDetail.getPrice() + "元");
                                    tvAddOrderTime.setText(MyApplication.getStrTime(myOrderDetail.getAdd_order_time()));
                                    tvOrderAddress.setText(myOrderDetail.getAddress() + " " + myOrderDetail.getDoorplate());
                                    tvOrderState.setText(myOrderDetail.getStatus());
                                    tvOrderRemark.setText(myOrderDetail.getRemark());
                                    tel = myOrderDetail.getMobile();
                                    tvOrderTel.setText(tel);
                                    String order_id = myOrderDetail.getOrder_id();
                                    if (list_time != null) {
                                        orderDetailTimesAdapter = new OrderDetailTimesAdapter(MyOrderDetailActivity.this, list_time, fg, order_id);
                                        listViewYuyueTime.setAdapter(orderDetailTimesAdapter);
                                        tvOrderCount.setText(String.valueOf(list_time.size()));
                                    } else {
                                        tvOrderCount.setText("0");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (code.equals("288")) {
                                showInfo(MyOrderDetailActivity.this, "登录失效，请重新登录!");
                                JPushInterface.setAlias(MyOrderDetailActivity.this, "", null);
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Handles the three views wired in the view injector and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btn_order_state, R.id.tv_shop, R.id.tv_order_tel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_order_state: //订单状态按钮
                // Flag 1 opens the payment screen with the order id, the displayed price text
                // (such as 25元) and the product type from the starting Intent.
                if (fg == 1) {
                    intent = new Intent(MyOrderDetailActivity.this, PayTypeActivity.class);
                    intent.putExtra("order_id", order_id);
                    intent.putExtra("price", tvAllPrice.getText().toString());
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else if (fg == 2) {
                    // Flag 2 asks the server to confirm the order instead of navigating.
                    ensurePay(token, order_id);
                } else if (fg == 3) {
                    intent = new Intent(MyOrderDetailActivity.this, CommentActivity.class);
                    intent.putExtra("order_id", order_id);
                    // For flag 3 the review screen receives order_id and a jwd extra of 0.
                    intent.putExtra("jwd",0);
                    startActivity(intent);
                } else if (fg == 6) {
                    intent = new Intent(MyOrderDetailActivity.this, CommentActivity.class);
                    intent.putExtra("order_id", order_id);
                    startActivity(intent);
                }
                break;
            case R.id.tv_shop: //商家主页
                // shop_id comes from the last detail response and is still empty if the shop link
                // is tapped before one arrives.
                intent = new Intent(MyOrderDetailActivity.this, MyShopActivity.class);
                intent.putExtra("shop_id", shop_id);
                startActivity(intent);
                break;
            case R.id.tv_order_tel:
                // tel is null only when the response had no mobile. Before any response it is the
                // empty string, which passes this check and builds a tel: URI with no number.
                if (tel != null) {
                    // ACTION_CALL dials without user confirmation and needs CALL_PHONE. Without
                    // the grant, this tap only requests the permission with request code 1 and
                    // places no call, so the user must tap again once it is granted.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                    //有拨号权限时直接拨打电话
                    int permission = ActivityCompat.checkSelfPermission(MyOrderDetailActivity.this, Manifest.permission.CALL_PHONE);
                    if (permission == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent);
                    } else {
                        ActivityCompat.requestPermissions(MyOrderDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                }
                break;
        }
    }

    //确认支付
    private void ensurePay(String tokens, String order_id) {
        OkGo.<String>post("https://api.example/home/order/user_order_confirm").params("token", tokens).params("order_id", order_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            String code = js.get("code").toString();
                            if (code.equals("200")) {
                                StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                                showInfo(MyOrderDetailActivity.this, stringResponse.getMessage());
                                finish();
                            } else {
                                showInfo(MyOrderDetailActivity.this, js.get("message").toString());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reacts only to what 5, by closing the screen; other messages fall through to the default
     * handling.
     */
    Handler timeServe = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 5) {
                finish();
            }
        }
    };

    /**
     * Binding again on every resume, not only in onCreate, puts this screen's handler back with
     * the application each time it returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.bindHandler(timeServe);
    }

    //服务
    private void shopperGoServe(String token, String order_time_id) {
        OkGo.<String>post("https://api.example/home/order/serve_order_time").params("token", token).params("order_time_id", order_time_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                    }
                });
    }
}

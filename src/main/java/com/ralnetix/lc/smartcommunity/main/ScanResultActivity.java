/*
 * Shows one merchant's details and its orders, lets the user pick one order, and submits that pick
 * for confirmation. onCreate reads the token and saved coordinates from the userInfo preferences
 * and the shop_id extra, then requests the order list. The response fills the shop fields, text
 * views, photo and list adapter. A row click stores that order's number in allOrder, and the
 * confirm button posts the token, shop name, mobile and allOrder. Both requests treat code 200 as
 * success, 288 as a reason to clear the preferences and open LoginActivity, and any other code as
 * a message to show.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.CircleTransform;
import com.ralnetix.lc.smartcommunity.custom.ListViewScroll;
import com.ralnetix.lc.smartcommunity.entity.FaceResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.OrderNumAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanResultActivity extends BaseActivity {
    @InjectView(R.id.title_shenfen)
    CommonTitleBar titleShenfen;
    @InjectView(R.id.layout_un_vertify)
    LinearLayout layoutUnVertify;
    @InjectView(R.id.tv_xiaoqu)
    TextView tvXiaoqu;
    @InjectView(R.id.iv_user_shop_photo)
    ImageView ivUserShopPhoto;
    @InjectView(R.id.tv_user_info)
    TextView tvUserInfo;
    @InjectView(R.id.tv_shop_type)
    TextView tvShopType;
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    @InjectView(R.id.tv_shop_tel)
    TextView tvShopTel;
    @InjectView(R.id.btn_ensure_info)
    Button btnEnsureInfo;
    @InjectView(R.id.layout_vertified)
    LinearLayout layoutVertified;
    @InjectView(R.id.recycler_order)
    ListViewScroll recyclerOrder;

    private Intent intent;
    /**
     * shop_name, shop_img, mobile and cate_name start empty and are filled only by a successful
     * order-list response; commitData later sends shop_name and mobile from here.
     */
    private String shop_name = "";
    private String shop_img = "";
    private String mobile = "";
    private String cate_name = "";
    private SharedPreferencesUtil sharedPreferencesUtil;
    private String token = "";
    private String shop_id = "";
    private int flag = 0;

    private String orderNum = "";

    private String lat = "";
    private String lng = "";

    /**
     * Holds the order number of the last clicked row; it stays empty until a row is clicked, and
     * the confirm button checks it before submitting.
     */
    private String allOrder = "";

    /**
     * Replaced as a whole by the response's list; row positions from the list view index into it,
     * so it must stay the same list the adapter was built with.
     */
    private List<FaceResponse.Order> order_numm_list = new ArrayList<>();
    private OrderNumAdapter orderNumAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result);
        // Views must be bound here, after setContentView and before the title bar and list
        // listeners below use them.
        ButterKnife.inject(this);
        setActivity(this);
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        // Keys that are not saved come back as empty strings, so the request still goes out with
        // an empty token or empty coordinates.
        token = sharedPreferencesUtil.getValue("token", "");
        lat = sharedPreferencesUtil.getValue("lat", "");
        lng = sharedPreferencesUtil.getValue("lng", "");

        intent = getIntent();
        flag = intent.getIntExtra("flag", 0);
        // shop_id comes from the shop list screen; getStringExtra gives null when the extra is
        // absent.
        shop_id = intent.getStringExtra("shop_id");

        //获取数据
        getOrderList(token, shop_id, lat, lng);

        // The order request runs asynchronously, so these listeners are in place before any data
        // arrives.
        titleShenfen.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left title-bar button reacts, and it closes this screen.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        recyclerOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the chosen position to the adapter and redraws the rows. Rows exist only
                // after the adapter has been set, so orderNumAdapter is not null here.
                orderNumAdapter.setPosition(position);
                orderNumAdapter.notifyDataSetChanged();
                // For example, clicking row 1 of a two-order list stores the second order's
                // order_sn and replaces any earlier pick.
                allOrder = order_numm_list.get(position).getOrder_sn();
            }
        });
    }

    @OnClick(R.id.btn_ensure_info)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ensure_info:
                // An empty allOrder means no row has been clicked yet, so the user is asked to
                // choose an order instead of the data being submitted.
                if (allOrder.equals("")) {
                    showInfo(this, "请选择订单");
                } else {
                    commitData(token, shop_name, mobile, allOrder);

                }
                break;
        }
    }

    /**
     * 提交数据
     *
     * @param token
     * @param shop_name
     * @param shop_mobile
     * @param order_sn
     */
    private void commitData(String token, String shop_name, String shop_mobile, String order_sn) {
        // Posts the confirmation as form parameters. The response is handled only in onSuccess, so
        // a failed request changes nothing on screen.
        OkGo.<String>post("https://community.example/home/userinfo/affirm")
                .params("token", token)
                .params("shop_name", shop_name)
                .params("shop_mobile", shop_mobile)
                .params("order_sn", order_sn)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Reading code through toString matches both a numeric 200 and the
                            // string "200".
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                showInfo(ScanResultActivity.this, "提交成功");
                                // Closes the screen after a confirmed submission.
                                finish();
                            } else if (code.equals("288")) {
                                // Code 288 wipes every saved userInfo value, the token included,
                                // before switching to login.
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                            } else {
                                // A response without a message key throws JSONException, which is
                                // only printed, so the user sees nothing.
                                showInfo(ScanResultActivity.this, jsonObject.get("message").toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 订单列表
     *
     * @param token
     * @param shop_id
     * @param lat
     * @param lng
     */
    private void getOrderList(String token, String shop_id, String lat, String lng) {
        // Requests the merchant's orders with the shop id and the saved latitude and longitude.
        OkGo.<String>post("https://community.example/home/user/merchant_order_list")
                .params("token", token)
                .params("shop_id", shop_id)
                .params("lat", lat)
                .params("lng", lng)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(final Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                //获取数据
                                FaceResponse faceResponse = GsonUtils.toBean(response.body(), FaceResponse.class);
                                order_numm_list = faceResponse.getData().getSn();
                                shop_name = faceResponse.getData().getShop_name();
                                shop_img = faceResponse.getData().getShop_img();
                                mobile = faceResponse.getData().getMobile();
                                cate_name = faceResponse.getData().getCate_name();

                                tvShopName.setText(shop_name);
                                tvShopTel.setText(mobile);
                                tvShopType.setText(cate_name);

                                //加载图片
                                Picasso.with(ScanResultActivity.this).load("http://community.example" + shop_img)
                                        .transform(new CircleTransform())
                                        .placeholder(R.drawable.ic_photo)
                                        .into(ivUserShopPhoto);

                                // A null list leaves the adapter unset, so the list shows no rows
                                // and no row click can occur.
                                if (order_numm_list != null) {
                                    // A new adapter is built on each successful response, wrapping
                                    // the list just received.
                                    orderNumAdapter = new OrderNumAdapter(ScanResultActivity.this, order_numm_list);
                                    recyclerOrder.setAdapter(orderNumAdapter);
                                    orderNumAdapter.notifyDataSetChanged();
                                }
                            } else if (code.equals("288")) {
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                            } else {
                                showInfo(ScanResultActivity.this, jsonObject.get("message").toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}

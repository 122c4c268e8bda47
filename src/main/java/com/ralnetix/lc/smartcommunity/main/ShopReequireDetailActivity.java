/*
 * Shows one service request to the merchant side and moves it through its stages. onCreate reads
 * the request id, a stage flag and amounts from the launching intent, then sets the action button
 * and panel visibility for that flag. It then hooks two yes/no radio groups and loads the record
 * with getShopDetail. Each load refreshes the views and the contact state (is_contact,
 * merchant_is_contact) that the radio listeners and onViewClicked read. Radio confirmations post a
 * contact call and reload. Button taps post take, go-to-serve or completion calls, or open the
 * payment or comment screens.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.StringDialogCallback;
import com.ralnetix.lc.smartcommunity.entity.XuQiuDetailResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.GridViewAdapter;
import com.ralnetix.lc.smartcommunity.mine.CommentActivity;
import com.ralnetix.lc.smartcommunity.mine.ShopRequireActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for setActivity, showInfo and Go. The annotated fields below are filled
 * by ShopReequireDetailActivity$$ViewInjector when ButterKnife.inject runs.
 */
public class ShopReequireDetailActivity extends BaseActivity {

    @InjectView(R.id.title_xuqiu_detail)
    CommonTitleBar titleXuqiuDetail;
    @InjectView(R.id.tv_xuqiu_content)
    TextView tvXuqiuContent;
    @InjectView(R.id.tv_xuqiu_price)
    TextView tvXuqiuPrice;
    @InjectView(R.id.tv_xuqiu_time)
    TextView tvXuqiuTime;
    @InjectView(R.id.tv_xuqiu_user_name)
    TextView tvXuqiuUserName;
    @InjectView(R.id.btn_receive_order_xuqiu)
    Button btnReceiveOrderXuqiu;
    @InjectView(R.id.tv_xuqiu_address)
    TextView tvXuqiuAddress;
    @InjectView(R.id.tv_xuqiu_tel)
    TextView tvXuqiuTel;
    @InjectView(R.id.grid_view_xuqiu_img)
    GridView gridViewXuqiuImg;
    @InjectView(R.id.tv_xuqiu_serve_time)
    TextView tvXuqiuServeTime;
    @InjectView(R.id.yes_re)
    RadioButton yesRe;
    @InjectView(R.id.no_re)
    RadioButton noRe;
    @InjectView(R.id.radio_choose_re)
    RadioGroup radioChooseRe;
    @InjectView(R.id.edt_remark)
    TextView edtRemark;
    @InjectView(R.id.layout_tel_user)
    LinearLayout layoutTelUser;
    @InjectView(R.id.tv_re_remark)
    LinearLayout tvReRemark;
    @InjectView(R.id.layout_serve_address)
    LinearLayout layoutServeAddress;
    @InjectView(R.id.layout_serve_tel)
    LinearLayout layoutServeTel;
    @InjectView(R.id.yes_re_user)
    RadioButton yesReUser;
    @InjectView(R.id.no_re_user)
    RadioButton noReUser;
    @InjectView(R.id.radio_choose_user)
    RadioGroup radioChooseUser;
    @InjectView(R.id.layout_shopper_user)
    LinearLayout layoutShopperUser;

    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Session token from the userInfo preferences, read once in onCreate and posted with every
     * request. A 288 reply clears those preferences and sends the user to login.
     */
    private String token = "";
    private Intent intent;
    /**
     * Request id from the intent extra xuqiu_id. It is sent with every post and passed as order_id
     * to the payment and comment screens.
     */
    private String xuqiu_id = "";
    private String money = "";
    /**
     * Amount from the intent, forwarded unchanged as the price when flag 3 opens PayTypeActivity.
     * It is never refreshed from the server.
     */
    private String xuqiuMoney = "";
    private GridViewAdapter gridViewAdapter;
    /**
     * Replaced by the list from each successful load, which is then handed to a new
     * GridViewAdapter.
     */
    private List<XuQiuDetailResponse.Data.Img> imgList = new ArrayList<>();
    /**
     * Stage from the intent extra flag, fixed for the screen's life. It picks the layout in
     * onCreate and the action in onViewClicked. The default 0, or any value outside 1 to 8,
     * matches no branch, so the layout's own defaults stay and taps do nothing.
     */
    private int flag = 0;
    // 已联系用户时为1，不再提交
    private int radioClickFlag = 0;
    // 商家已联系用户时为1，不再提交
    private int radioClickFlagUser = 0;
    /**
     * Starts from the intent (-1 when absent) and is overwritten by every successful load. Flag 3
     * opens payment only when this is 1, so a tap before the first load is judged on the intent
     * value.
     */
    private int merchant_is_contact = -1;
    /**
     * Server value only. A value of 1 locks radioChooseUser on yes in getShopDetail.
     */
    private int merchant_is_contact_user = -1;
    /**
     * Server string that is null until the first successful load. A value of "1" both locks
     * radioChooseRe and lets flag 4 go to serve.
     */
    private String is_contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_reequire_detail);

        // Must follow setContentView, because the views are looked up in the hierarchy just
        // inflated. The title bar listener below needs titleXuqiuDetail already set.
        ButterKnife.inject(this);
        setActivity(this);

        intent = getIntent();

        //titleBar设置，2 为左侧返回按钮
        titleXuqiuDetail.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Any other title bar action is ignored.
                if (action == 2) {
                    finish();
                }
            }
        });

        xuqiu_id = intent.getStringExtra("xuqiu_id");
        // A missing extra gives 0, which none of the branches below handles.
        flag = intent.getIntExtra("flag", 0);
        xuqiuMoney = intent.getStringExtra("xuqiuMoney");
        merchant_is_contact = intent.getIntExtra("merchant_is_contact", -1);

        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");

        // Each branch sets the button's label, enabled state and background, and shows or hides
        // all five panels. Flags 2, 5 and 7 disable the button, and onViewClicked has no case for
        // them either. layoutShopperUser appears only for flag 3, and layoutTelUser only for flag
        // 4.
        if (flag == 1) {
            btnReceiveOrderXuqiu.setEnabled(true);
            layoutShopperUser.setVisibility(View.GONE);
            layoutTelUser.setVisibility(View.GONE);
            tvReRemark.setVisibility(View.GONE);
            layoutServeAddress.setVisibility(View.GONE);
            layoutServeTel.setVisibility(View.GONE);

            btnReceiveOrderXuqiu.setText("接单");
            btnReceiveOrderXuqiu.setBackgroundResource(R.drawable.shap_order_state_btn_bg);
        } else if (flag == 2) {
            btnReceiveOrderXuqiu.setEnabled(false);
            layoutShopperUser.setVisibility(View.GONE);
            layoutTelUser.setVisibility(View.GONE);
            tvReRemark.setVisibility(View.GONE);
            layoutServeAddress.setVisibility(View.VISIBLE);
            layoutServeTel.setVisibility(View.VISIBLE);

            btnReceiveOrderXuqiu.setText("待服务");
            btnReceiveOrderXuqiu.setBackgroundResource(R.drawable.shape_gray);
        } else if (flag == 3) {
            layoutTelUser.setVisibility(View.GONE);
            layoutShopperUser.setVisibility(View.VISIBLE);
            tvReRemark.setVisibility(View.VISIBLE);
            layoutServeAddress.setVisibility(View.VISIBLE);
            layoutServeTel.setVisibility(View.VISIBLE);

            btnReceiveOrderXuqiu.setEnabled(true);
            btnReceiveOrderXuqiu.setText("付款");
            btnReceiveOrderXuqiu.setBackgroundResource(R.drawable.shap_order_state_btn_bg);
        } else if (flag == 4) {
            btnReceiveOrderXuqiu.setEnabled(true);
            layoutShopperUser.setVisibility(View.GONE);
            layoutTelUser.setVisibility(View.VISIBLE);
            tvReRemark.setVisibility(View.GONE);

            btnReceiveOrderXuqiu.setText("去服务");
            layoutServeAddress.setVisibility(View.VISIBLE);
            layoutServeTel.setVisibility(View.VISIBLE);

            btnReceiveOrderXuqiu.setBackgroundResource(R.drawable.shap_order_state_btn_bg);
        } else if (flag == 5) {
            btnReceiveOrderXuqiu.setEnabled(false);
            layoutShopperUser.setVisibility(View.GONE);
            layoutTelUser.setVisibility(View.GONE);
            tvReRemark.setVisibility(View.VISIBLE);

            btnReceiveOrderXuqiu.setText("待确认");
            layoutServeAddress.setVisibility(View.VISIBLE);
            layoutServeTel.setVisibility(View.VISIBLE);

            btnReceiveOrderXuqiu.setBackgroundResource(R.drawable.shape_gray);
        } else if (flag == 6) {
            btnReceiveOrderXuqiu.setEnabled(true);
            layoutShopperUser.setVisibility(View.GONE);
            layoutTelUser.setVisibility(View.GONE);
            tvReRemark.setVisibility(View.VISIBLE);
            layoutServeAddress.setVisibility(View.VISIBLE);
            layoutServeTel.setVisibility(View.VISIBLE);

            btnReceiveOrderXuqiu.setText("完工");

            btnReceiveOrderXuqiu.setBackgroundResource(R.drawable.shap_order_state_btn_bg);
        } else if (flag == 7) {
            btnReceiveOrderXuqiu.setEnabled(false);
            layoutShopperUser.setVisibility(View.GONE);
            layoutTelUser.setVisibility(View.GONE);
            tvReRemark.setVisibility(View.VISIBLE);
            btnReceiveOrderXuqiu.setText("已完工");

            layoutServeAddress.setVisibility(View.VISIBLE);
            layoutServeTel.setVisibility(View.VISIBLE);
            btnReceiveOrderXuqiu.setBackgroundResource(R.drawable.shape_gray);
        } else if (flag == 8) {

            btnReceiveOrderXuqiu.setEnabled(true);
            layoutShopperUser.setVisibility(View.GONE);
            layoutTelUser.setVisibility(View.GONE);
            tvReRemark.setVisibility(View.VISIBLE);
            btnReceiveOrderXuqiu.setText("评价");
            layoutServeAddress.setVisibility(View.VISIBLE);
            layoutServeTel.setVisibility(View.VISIBLE);

            btnReceiveOrderXuqiu.setBackgroundResource(R.drawable.shap_order_state_btn_bg);
        }

        // Also fires when getShopDetail checks yesRe itself. radioClickFlag is already 1 by then,
        // so a contact the server has recorded is not posted again. Checking noRe posts nothing.
        radioChooseRe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                String editString = edtRemark.getText().toString();
                if (radioClickFlag != 1) {
                    if (yesRe.getId() == i) {
                        IsContact(token, xuqiu_id, "");
                    }
                }
            }
        });

        // Same guard for the merchant-contact group: only checking yesReUser while
        // radioClickFlagUser is 0 posts ShopContactUser.
        radioChooseUser.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (radioClickFlagUser != 1) {
                    if (yesReUser.getId() == i) {
                        ShopContactUser(token, xuqiu_id);
                    }
                }
            }
        });

        // Runs after both listeners are attached, so the checks it makes while locking groups pass
        // through the radioClickFlag guards.
        getShopDetail(token, xuqiu_id);
    }

    /**
     * Posts that the merchant has contacted the user. A 200 reply reloads the detail, where a
     * merchant_is_contact of 1 locks radioChooseUser. Any other code or an unparsable body leaves
     * the group unlocked, so switching away and back to yes posts again.
     */
    private void ShopContactUser(String token, String xuqiu_id) {
        OkGo.<String>post("https://api.example/home/xuqiu/merchant_is_contact")
                .params("token", token)
                .params("xuqiu_id", xuqiu_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // get throws JSONException when the reply has no code. That lands in
                            // the catch and shows nothing.
                            if (json.get("code").toString().equals("200")) {
                                showInfo(ShopReequireDetailActivity.this, "提交成功");
                                getShopDetail(token, xuqiu_id);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Records contact with the requester. On success the detail is reloaded, which locks the group
     * and lets flag 4 go to serve.
     */
    private void IsContact(String token, String xuqiu_id, String note) {
        // Unlike the other calls, this one uses StringDialogCallback, given this activity and a
        // progress text.
        OkGo.<String>post("https://api.example/home/xuqiu/xuqiu_contact")
                .params("token", token)
                .params("xuqiu_id", xuqiu_id)
                .params("note", note)
                .execute(new StringDialogCallback(ShopReequireDetailActivity.this, "正在提交") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            if (json.get("code").toString().equals("200")) {
                                showInfo(ShopReequireDetailActivity.this, "提交成功");
                                getShopDetail(token, xuqiu_id);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the record and refreshes every detail view. The body is parsed as a JSONObject to read
     * code and, for 200 only, mapped again with Gson into XuQiuDetailResponse. Codes other than
     * 200 and 288, and bodies that are not a JSON object, change nothing on screen.
     */
    private void getShopDetail(String token, String xuqiu_id) {
        OkGo.<String>post("https://api.example/home/xuqiu/merchant_xuqiu_detail")
                .params("token", token)
                .params("xuqiu_id", xuqiu_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // toString lets a numeric 200 and a string "200" compare the same way.
                            String code = json.get("code").toString();
                            if (code.equals("200")) {

                                XuQiuDetailResponse data = GsonUtils.toBean(response.body(), XuQiuDetailResponse.class);
                                imgList = data.getData().getXuqiu_img_list();
                                is_contact = data.getData().getIs_contact();
                                // Chained assignment gives both fields the server value, so the
                                // intent value in merchant_is_contact is dropped after the first
                                // load.
                                merchant_is_contact = merchant_is_contact_user = data.getData().getMerchant_is_contact();
                                if (is_contact.equals("1")) {
                                    // Set before setChecked below. Checking yesRe raises
                                    // radioChooseRe's change event, and with the flag still 0 that
                                    // event would post IsContact again.
                                    radioClickFlag = 1;
                                    noRe.setVisibility(View.GONE);
                                    yesRe.setVisibility(View.VISIBLE);
                                    yesRe.setChecked(true);
                                    yesRe.setClickable(false);
                                } else {
                                    // Reset so that a group the server reports as not contacted
                                    // accepts a tap again.
                                    radioClickFlag = 0;
                                }

                                if (merchant_is_contact_user == 1) {
                                    // Same order as above: the flag is set before setChecked, so
                                    // radioChooseUser's listener does not post ShopContactUser
                                    // again.
                                    radioClickFlagUser = 1;
                                    noReUser.setVisibility(View.GONE);
                                    yesReUser.setVisibility(View.VISIBLE);
                                    yesReUser.setChecked(true);
                                    yesReUser.setClickable(false);
                                } else {
                                    radioClickFlagUser = 0;
                                }
                                tvXuqiuContent.setText(data.getData().getDec());
                                tvXuqiuPrice.setText(data.getData().getMoney() + "元");
                                tvXuqiuAddress.setText(data.getData().getAddress());
                                tvXuqiuServeTime.setText(data.getData().getStart_time() + " - " + data.getData().getTime_duan());
                                tvXuqiuTel.setText(data.getData().getXuqiu_mobile());
                                edtRemark.setText(data.getData().getNote());
                                tvXuqiuUserName.setText(data.getData().getUser_name());
                                tvXuqiuTime.setText(MyApplication.getStrTime(data.getData().getAdd_time()));
                                // A fresh adapter is built on every load, on the list just
                                // received.
                                gridViewAdapter = new GridViewAdapter(ShopReequireDetailActivity.this, imgList);
                                gridViewXuqiuImg.setAdapter(gridViewAdapter);
                            } else if (code.equals("288")) {
                                showInfo(ShopReequireDetailActivity.this, "登录失效，请重新登录!");
                                JPushInterface.setAlias(ShopReequireDetailActivity.this, "", null);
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
     * Acts only for flags 1, 3, 4, 6 and 8. onCreate disables the button for 2, 5 and 7, and any
     * other flag falls through with no action.
     */
    @OnClick(R.id.btn_receive_order_xuqiu)
    public void onViewClicked() {
        if (flag == 1) {
            jiedan(token, xuqiu_id, money);
        } else if (flag == 3) {
            // For example, the intent gives 0 and the server later reports 1. A tap before the
            // load shows the waiting notice; a tap after it opens PayTypeActivity with type "3"
            // and xuqiuMoney as the price.
            if (merchant_is_contact == 1) {
                intent = new Intent(this, PayTypeActivity.class);
                intent.putExtra("price", xuqiuMoney);
                intent.putExtra("order_id", xuqiu_id);
                intent.putExtra("type", "3");
                startActivity(intent);
            } else {
                showInfo(this, "等待商家联系您");
            }
        } else if (flag == 4) {
            // The constant comes first because is_contact is null until the first load. That case
            // is then treated as not contacted instead of throwing.
            if ("1".equals(is_contact)) {
                goServe(token, xuqiu_id);
            } else {
                showInfo(this, "请先联系用户,确认需求任务");
            }
        } else if (flag == 8) {
            // Reuses the intent field for the comment screen. This screen stays open behind it.
            intent = new Intent(this, CommentActivity.class);
            intent.putExtra("order_id", xuqiu_id);
            intent.putExtra("jwd", 3);
            startActivity(intent);
        } else if (flag == 6) {
            // Completion is posted only from the positive button; the negative one just closes the
            // dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("！重要提示:");
            builder.setMessage("是否确认完工？");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    confirmOrder(token, xuqiu_id);
                }
            });
            builder.create().show();
        }
    }

    /**
     * Posts completion. On 200 the button is greyed and disabled, so completion cannot be sent
     * again from this screen. The server message is toasted whatever the code, and no finish or
     * reload follows, so the label keeps its completion text.
     */
    private void confirmOrder(String token, String xuqiu_id) {
        OkGo.<String>post("https://api.example/home/xuqiu/xuqiu_wangong")
                .params("token", token)
                .params("xuqiu_id", xuqiu_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            if (json.get("code").toString().equals("200")) {
                                btnReceiveOrderXuqiu.setEnabled(false);
                                btnReceiveOrderXuqiu.setBackgroundResource(R.drawable.shape_gray);
                                Toast.makeText(ShopReequireDetailActivity.this, json.get("message").toString(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ShopReequireDetailActivity.this, json.get("message").toString(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Takes the order. Only token and xuqiu_id are posted.
     * Code 200 locks the button, warns about the 20-minute contact window and closes the screen
     * once the warning is answered. Code 244 offers PayTypeActivity with type "5" and the missing
     * deposit that the reply gives as the price. Code 288 returns to login. Any other code
     * shows the server message.
     */
    private void jiedan(String token, String xuqiu_id, String money) {
        OkGo.<String>post("https://api.example/home/xuqiu/xuqiu_jiedan")
                .params("token", token)
                .params("xuqiu_id", xuqiu_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            String code = json.get("code").toString();
                            if (code.equals("200")) {
                                showInfo(ShopReequireDetailActivity.this, json.get("message").toString());
                                // The button is disabled before the dialog opens, so further taps
                                // while it shows do nothing.
                                btnReceiveOrderXuqiu.setBackgroundResource(R.drawable.shape_gray);
                                btnReceiveOrderXuqiu.setEnabled(false);
                                AlertDialog.Builder builder = new AlertDialog.Builder(ShopReequireDetailActivity.this);
                                builder.setTitle("！重要提示:");
                                builder.setMessage("20分钟内您必须联系用户，如果20分钟内无法完成操作，本次订单将自动返回需求大厅,望知悉");
                                // Both buttons close this screen; only the positive one opens
                                // ShopRequireActivity first. Dismissing the dialog with back
                                // leaves the screen open with the button disabled.
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        finish();
                                    }
                                });
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(ShopReequireDetailActivity.this, ShopRequireActivity.class);
                                        startActivity(intent);
                                        dialog.cancel();
                                        finish();
                                    }
                                });
                                builder.create().show();
                            } else if (code.equals("244")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ShopReequireDetailActivity.this);
                                builder.setTitle("！提示:");
                                builder.setMessage(json.get("message").toString() + ",请充值！");
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // This local intent shadows the field, which stays
                                        // unchanged.
                                        Intent intent = new Intent(ShopReequireDetailActivity.this, PayTypeActivity.class);
                                        // The price comes from the reply's data field. optString
                                        // keeps a missing field from throwing.
                                        intent.putExtra("price", json.optString("data"));
                                        intent.putExtra("order_id", xuqiu_id);
                                        intent.putExtra("type", "5");
                                        startActivity(intent);
                                    }
                                });
                                builder.create().show();
                            } else if (code.equals("288")) {
                                showInfo(ShopReequireDetailActivity.this, "登录失效，请重新登录!");
                                JPushInterface.setAlias(ShopReequireDetailActivity.this, "", null);
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                            } else {
                                showInfo(ShopReequireDetailActivity.this, json.get("message").toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Starts serving, reached only for flag 4 once is_contact is "1". A 200 reply closes the
     * screen. Any code other than 200 and 288 shows the server message and keeps the button
     * enabled for another try.
     */
    private void goServe(String token, String xuqiu_id) {
        OkGo.<String>post("https://api.example/home/xuqiu/xuqiu_go")
                .params("token", token)
                .params("xuqiu_id", xuqiu_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            String code = json.get("code").toString();
                            if (code.equals("200")) {
                                btnReceiveOrderXuqiu.setEnabled(false);
                                btnReceiveOrderXuqiu.setBackgroundResource(R.drawable.shape_gray);
                                showInfo(ShopReequireDetailActivity.this, json.get("message").toString());
                                finish();
                            } else if (code.equals("288")) {
                                showInfo(ShopReequireDetailActivity.this, "登录失效，请重新登录!");
                                JPushInterface.setAlias(ShopReequireDetailActivity.this, "", null);
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                            } else {
                                showInfo(ShopReequireDetailActivity.this, json.get("message").toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}

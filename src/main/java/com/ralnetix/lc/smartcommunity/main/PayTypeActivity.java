/*
 * Lets the user pay an order, passed in through intent extras, by WeChat or Alipay, with an
 * optional packet discount. onCreate binds the views, registers payHandler with MyApplication,
 * reads the stored token and requests the user's packet list, which fills list and strList in the
 * same order. Tapping a payment icon sets flag, and the pay button then posts to the matching
 * server endpoint to get signed parameters, which are handed to WXPay or aliPay on a background
 * thread. For Alipay, the result comes back to payHandler as message 101, which shows a toast,
 * updates isPay and finishes the screen.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.PayTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.entity.PayPacket;
import com.ralnetix.lc.smartcommunity.entity.WeiPay;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.PicSelectAdapter;
import com.ralnetix.lc.smartcommunity.pay.PayResult;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayTypeActivity extends BaseActivity {

    @InjectView(R.id.title_pay)
    CommonTitleBar titlePay;
    @InjectView(R.id.imb_pay_weixin)
    ImageButton imbPayWeixin;
    @InjectView(R.id.imb_pay_zhifubao)
    ImageButton imbPayZhifubao;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.btn_pay)
    Button btnPay;
    @InjectView(R.id.checkbox)
    CheckBox checkbox;
    @InjectView(R.id.tv_packet_money)
    TextView tvPacketMoney;
    @InjectView(R.id.layout_hongbao)
    LinearLayout layoutHongbao;
    private Intent intent;
    private SharedPreferencesUtil spUtil;
    /**
     * Filled from the "userInfo" preferences in onCreate and sent as the token parameter on every
     * request made here.
     */
    private String token = "";
    /**
     * Order type taken from the launching intent. It is forwarded to both payment endpoints and,
     * after an Alipay success, decides whether MainActivity opens or the application handler is
     * messaged.
     */
    private String type = "";
    private String price = "";
    private String order_id = "";
    /**
     * Starts at 1, so pressing pay without tapping either icon requests a WeChat payment.
     */
    private int flag = 1;//1微信 2支付宝

    /**
     * Filled together with strList by getPacketList; index i in both lists refers to the same
     * packet, and the selection dialog depends on that pairing.
     */
    private List<PayPacket.Data> list = new ArrayList<>();
    private List<String> strList = new ArrayList<>();

    /**
     * Empty until the user picks a packet in the dialog. It is sent only if the checkbox is also
     * checked when pay is pressed.
     */
    private String hongbao_id = "";
    private boolean isChecked = false;
    private IWXAPI iwxapi; //微信支付

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type);
        ButterKnife.inject(this);
        setActivity(this);
        // Registers payHandler with the application. aliPay sends its result through
        // MyApplication.getHandler() as message 101, and payHandler handles that message.
        MyApplication.bindHandler(payHandler);
        titlePay.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 左侧返回按钮
                if (action == 2) {
                    finish();
                }
            }
        });

        spUtil = new SharedPreferencesUtil(this, "userInfo");
        token = spUtil.getValue("token", "");
        // Fetches the packet list right away. The response arrives asynchronously and fills list,
        // strList and the packet row later.
        getPacketList(token);

        intent = getIntent();
        type = intent.getStringExtra("type");
        order_id = intent.getStringExtra("order_id");
        // price is shown exactly as passed in, with no parsing or formatting.
        price = intent.getStringExtra("price");
        tvPrice.setText(price);


        // Mirrors the checkbox into isChecked, which is read only when pay is tapped. Toggling it
        // after choosing a packet therefore still decides whether hongbao_id is sent.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isChecked = true;
                } else {
                    isChecked = false;
                }
            }
        });

    }


    /**
     * Icon taps only store the choice in flag and swap the icon backgrounds. Nothing is requested
     * until btn_pay is tapped, and flag then picks the endpoint.
     */
    @OnClick({R.id.tv_packet_money, R.id.imb_pay_weixin, R.id.imb_pay_zhifubao, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_packet_money:
                // strList stays empty until getPacketList succeeds; before that, the dialog opens
                // with no rows.
                showSelectListDialog(strList);
                break;
            case R.id.imb_pay_weixin:
                flag = 1;
                clickPayType(flag);
                break;
            case R.id.imb_pay_zhifubao:
                flag = 2;
                clickPayType(flag);
                break;
            case R.id.btn_pay:
                // An unchecked box sends an empty hongbao_id even if a packet was picked. For
                // example, if the user chooses a packet, unchecks the box and pays, the request
                // carries hongbao_id "". flag is only ever set to 1 or 2, so one of the two
                // branches always runs.
                if (flag == 2) {
                    if (isChecked) {
                        getPaySign(token, order_id, type, hongbao_id);
                    } else {
                        getPaySign(token, order_id, type, "");
                    }
                } else if (flag == 1) {
                    if (isChecked) {
                        getWeiSign(token, order_id, type, hongbao_id);
                    } else {
                        getWeiSign(token, order_id, type, "");
                    }
                }
                break;
        }
    }


    /**
     * Requests the user's packets and reads the JSON code first. "200" loads the packets. "288" is
     * treated as an expired login: stored user info is cleared, the JPush alias is set to an empty
     * string and LoginActivity opens. Any other code is ignored, and a non-JSON body only prints
     * the exception.
     */
    private void getPacketList(String token) {
        OkGo.<String>post("https://community.example/home/user/pay_hongbao")//请求参数
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            String code = new JSONObject(response.body()).get("code").toString();
                            if (code.equals("200")) {
                                PayPacket payPacket = GsonUtils.toBean(response.body(), PayPacket.class);
                                // A null data field hides the packet row; an empty but non-null
                                // list still shows it, with nothing to choose.
                                list = payPacket.getData();
                                if (list != null) {
                                    layoutHongbao.setVisibility(View.VISIBLE);
                                    for (int i=0; i < list.size(); i++) {
                                        // Copies each packet's money string in list order, which
                                        // keeps strList index-aligned with list.
                                        strList.add(list.get(i).getMoney());
                                    }
                                } else {
                                    layoutHongbao.setVisibility(View.GONE);
                                }
                            } else if (code.equals("288")) {
                                showInfo(PayTypeActivity.this, "登录失效，请重新登录!");
                                spUtil.clear();
                                JPushInterface.setAlias(PayTypeActivity.this,"",null);
                                Go(LoginActivity.class,true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 模态窗口显示列表
     */
    private void showSelectListDialog(List<String> selectList) {
        // Builds a dialog with a ListView showing selectList. Picking a row shows that amount and
        // stores the matching packet's id, while cancel or a tap outside just closes the dialog.
        View rootview = LayoutInflater.from(this).inflate(R.layout.group_dialog_layout, null);
        Button cancel = (Button) rootview.findViewById(R.id.btn_cancel);
        LinearLayout llLvParent = (LinearLayout) rootview.findViewById(R.id.ll_lv_parent);
        ListView commonListView = new ListView(this);
        commonListView.setFadingEdgeLength(0); // 去除阴影
        PicSelectAdapter picSelectAdapter = new PicSelectAdapter(this, selectList);
        commonListView.setAdapter(picSelectAdapter);
        commonListView.requestFocus();
        commonListView.setBackgroundDrawable(getResources().getDrawable(R.drawable.group_dialog_button_bg));
        llLvParent.addView(commonListView);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The custom layout is set on the window after show(), because AlertDialog installs its
        // own content when first shown and would replace anything set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(rootview);
        window.setBackgroundDrawableResource(android.R.color.transparent); // 透明背景
        WindowManager.LayoutParams wlp = window.getAttributes();
        // 80 is the value of Gravity.BOTTOM, so the dialog sits at the bottom edge of the screen.
        wlp.gravity = 80;
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.AnimBottom); //添加动画
        dialog.setCanceledOnTouchOutside(true);// 设置点击dialog外消失
        commonListView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position indexes both lists. For example, tapping the second row shows "￥" plus
                // strList.get(1) and takes hongbao_id from list.get(1), so the two lists must stay
                // in the same order.
                tvPacketMoney.setText("￥" + strList.get(position));
                hongbao_id = list.get(position).getHongbao_id();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Only swaps the two icons' backgrounds; a value other than 1 or 2 leaves them unchanged.
     */
    private void clickPayType(int flag) {
        if (flag == 1) {
            imbPayWeixin.setBackgroundResource(R.drawable.ic_pay_checked);
            imbPayZhifubao.setBackgroundResource(R.drawable.ic_pay_uncheck);
        } else if (flag == 2) {
            imbPayWeixin.setBackgroundResource(R.drawable.ic_pay_uncheck);
            imbPayZhifubao.setBackgroundResource(R.drawable.ic_pay_checked);
        }
    }

    /**
     * 微信支付需要的参数
     */
    private void WXPay(final String appid, final String partnerId, final String prepayId, final String nonceStr, final String timeStamp, final String sign) {
        // The API object is created and registered on every call using the constant app id here,
        // while the appid from the server goes into the request itself.
        iwxapi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        iwxapi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // Each field comes unchanged from the server response parsed in getWeiSign; only
                // packageValue is fixed here. The value returned by sendReq is not read, and this
                // path sends no message 101, so payHandler never handles a WeChat result.
                PayReq request = new PayReq();
                //公众账号id
                request.appId = appid;
                //商户号
                request.partnerId = partnerId;
                //预支付交易会话ID
                request.prepayId = prepayId;
                //扩展字段(固定值"Sign=WXPay")
                request.packageValue = "Sign=WXPay";
                //随机字符串
                request.nonceStr = nonceStr;
                //时间戳
                request.timeStamp = timeStamp;
                //签名
                request.sign = sign;
                //发起微信支付
                iwxapi.sendReq(request);

            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝需要的参数
     *
     * @param requestUrl
     */
    private void aliPay(final String requestUrl) {
        // 异步调用
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayTypeActivity.this);
                // payV2 blocks until the Alipay flow returns, which is why it runs on its own
                // thread. The result map is then sent as message 101 for payHandler to read.
                Map<String, String> result = alipay.payV2(requestUrl, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 101;
                msg.obj = result;
                MyApplication.getHandler().sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Requests a signed Alipay order string, found under data.payinfo in the response body, and
     * passes it straight to aliPay. The code field is not compared with any value, so any response
     * of that shape starts the payment. A missing key or a non-JSON body only prints the
     * exception.
     */
    private void getPaySign(String token, String order_id, String type, String hongbao_id) {
        OkGo.<String>post("https://community.example/home/payment/alipay_payment")//请求参数
                .params("token", token)
                .params("id", order_id)
                .params("type", type)
                .params("hongbao_id", hongbao_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            jsonObject.get("code").toString();
                            String data = jsonObject.get("data").toString();
                            String requestUrl = new JSONObject(data).get("payinfo").toString();
                            aliPay(requestUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Requests signed WeChat payment parameters and maps them onto WXPay's arguments: mch_id
     * becomes partnerId, prepay_id becomes prepayId and nonce_str becomes nonceStr, with the other
     * fields passed under matching names.
     */
    private void getWeiSign(String token, String order_id, String type, String hongbao_id) {
        OkGo.<String>post("https://community.example/home/payment/weixin_payment")//请求参数
                .params("token", token)
                .params("id", order_id)
                .params("type", type)
                .params("hongbao_id", hongbao_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // This parse is what throws JSONException for a non-JSON body, so in
                            // that case the Gson mapping and the payment call are skipped.
                            new JSONObject(response.body().toString());
                            WeiPay weiPay = GsonUtils.toBean(response.body(), WeiPay.class);
                            String appid = weiPay.getData().getAppid();
                            String partnerId = weiPay.getData().getMch_id();
                            String prepayId = weiPay.getData().getPrepay_id();
                            String nonceStr = weiPay.getData().getNonce_str();
                            String timeStamp = weiPay.getData().getTimestamp();
                            String sign = weiPay.getData().getSign();
                            WXPay(appid, partnerId, prepayId, nonceStr, timeStamp, sign);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    //获取支付接口异步任务返回数据

    Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {

                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();

                String resultStatus = payResult.getResultStatus();

                // Only resultStatus "9000" counts as success; any other value, including null,
                // shows the failure toast. Both outcomes finish the activity.
                if (TextUtils.equals(resultStatus, "9000")) {

                    Toast.makeText(PayTypeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    // After a success, type "3" sends a message with arg1 4 through the
                    // application handler and stores isPay false. Type "1" opens MainActivity and
                    // stores isPay true. Any other type stores isPay false.
                    if (type.equals("3")) {
                        Message message = new Message();
                        message.arg1 = 4;
                        MyApplication.getHandler().sendMessage(message);
                        spUtil.putValue("isPay", false);
                    }else if (type.equals("1")) {
                        intent = new Intent(PayTypeActivity.this, MainActivity.class);
                        spUtil.putValue("isPay", true);
                        startActivity(intent);
                    }else {
                        spUtil.putValue("isPay", false);
                    }

                    finish();
                } else {

                    Toast.makeText(PayTypeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

        }
    };
}

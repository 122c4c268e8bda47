/*
 * Shows one short-term rental listing. onCreate and onResume each post the listing id to the
 * detail endpoint; the response fills the text fields, photo banner, map marker, price section,
 * favourite state and two horizontal lists of other listings. Stay dates default to today and
 * tomorrow. getDateDays turns a date pair into the days field and posts the total price as message
 * 1122, which handleMessage writes into the pay label. The calendar popup, availability check and
 * buy button all work from startTime, endTime, days and duanzu_id. Sharing fetches link data into
 * name, url and redmoney, which the red-packet dialog later sends back.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.MyAdGallery;
import com.ralnetix.lc.smartcommunity.custom.RedPacketDialog;
import com.ralnetix.lc.smartcommunity.custom.StringDialogCallback;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.DuanDetail;
import com.ralnetix.lc.smartcommunity.entity.Duanzu;
import com.ralnetix.lc.smartcommunity.entity.ObjectResponse;
import com.ralnetix.lc.smartcommunity.entity.Share;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.DuanDecAdapter;
import com.ralnetix.lc.smartcommunity.main.adapter.DuanZuMainAdapter;
import com.ralnetix.lc.smartcommunity.main.calender.CalendarPopWindow;
import com.ralnetix.lc.smartcommunity.main.calender.OnCalendarPopSelectListener;
import com.ralnetix.lc.smartcommunity.mine.ShiMingActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the BaiduMap click listener and as the calendar popup's selection listener, so map
 * taps arrive in onMapClick and chosen date ranges in onSelect.
 */
public class DuanDetailActivity extends BaseActivity implements BaiduMap.OnMapClickListener, OnCalendarPopSelectListener {

    /**
     * One Intent field is reused for every screen launched from here, including from network
     * callbacks and list item listeners. Each launch overwrites the previous value.
     */
    private Intent intent;
    @InjectView(R.id.binner_duan_detail)
    MyAdGallery binnerDuanDetail;

    @InjectView(R.id.layout_ovall_duan)
    LinearLayout layoutOvallDuan;

    @InjectView(R.id.iv_duan_back)
    ImageView ivDuanBack;

    @InjectView(R.id.tv_duan_title)
    TextView tvDuanTitle;

    @InjectView(R.id.tv_service_type)
    TextView tvServiceType;

    @InjectView(R.id.tv_duan_score)
    TextView tvDuanScore;

    @InjectView(R.id.tv_duan_comment)
    TextView tvDuanComment;

    @InjectView(R.id.tv_duan_address)
    TextView tvDuanAddress;  //短租民宿 地址信息

    @InjectView(R.id.iv_duan_phone)
    TextView ivDuanPhone;

    @InjectView(R.id.tv_duan_biaoqian_one)
    TextView tvDuanBiaoqianOne;

    @InjectView(R.id.tv_duan_diacount)
    TextView tvDuanDiacount;   // 民宿打折后的金额
    @InjectView(R.id.layout_discount)
    LinearLayout layoutDiscount; //是否显示打折的金额

    @InjectView(R.id.tv_duan_prices)
    TextView tvDuanPrices ; //价格说明文字‘原价’ 或是 ‘费用’

    @InjectView(R.id.tv_jz_fee_unit)
    TextView tvJzFeeUnit;    //短租民宿的 原价 或是打完折的 原价

    @InjectView(R.id.edt_duan_count)
    EditText edtDuanCount;   //民宿最大入住

    @InjectView(R.id.edt_time_stay)
    EditText edtTimeStay;

    @InjectView(R.id.edt_time_out)
    EditText edtTimeOut;

    @InjectView(R.id.edt_time_into)
    EditText edtTimeInto;

    @InjectView(R.id.edt_water_air)
    TextView edtWaterAir;   //民宿是否有热水 空调

    @InjectView(R.id.edt_else)
    TextView edtElse;

    @InjectView(R.id.edt_duan_cent_rmb)
    TextView edtDuanCentRmb;  //短租可退保证金

    @InjectView(R.id.iv_duan_collection)
    ImageView ivDuanCollection;

    /**
     * Its text, 收藏 or 已收藏, is the only favourite state the click handler reads. Every path that
     * changes the favourite must therefore also set this label.
     */
    @InjectView(R.id.tv_duan_collection)
    TextView tvDuanCollection;  //短租民宿的收藏
    @InjectView(R.id.layout_collection)
    LinearLayout layoutCollection;

    @InjectView(R.id.tv_duan_pay_price)
    TextView tvDuanPayPrice;

    @InjectView(R.id.btn_duan_buy)
    Button btnDuanBuy;


    @InjectView(R.id.layout_btn)
    LinearLayout layoutBtn;

    @InjectView(R.id.layout_duan_detail)
    RelativeLayout layoutDuanDetail;

    @InjectView(R.id.duan_maps)
    MapView duanMaps;

    @InjectView(R.id.recycler_duan_dec)
    RecyclerView recyclerDuanDec;

    @InjectView(R.id.recycler_zhoubian_room_list)
    RecyclerView recyclerZhoubianRoomList; //周边民宿列表

    @InjectView(R.id.recycler_room_list)
    RecyclerView recyclerRoomList;

    @InjectView(R.id.iv_duan_share)
    ImageView ivDuanShare;

    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;

    @InjectView(R.id.tv_days)
    TextView tvDays;

    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;

    @InjectView(R.id.layout_calender)
    LinearLayout layoutCalender; //日期选择控件框

    @InjectView(R.id.tv_zhoubian_no_data)
    ImageView tvZhoubianNoData;

    @InjectView(R.id.tv_room_no_data)
    ImageView tvRoomNoData;

    /**
     * Replaced by each detail response; the item click listeners read it to turn a position into a
     * listing id.
     */
    private List<Duanzu> duanzuListRest = new ArrayList<>();
    private List<Duanzu> duanzuListZhou = new ArrayList<>();
    /**
     * Read once in onCreate from the userInfo preferences, empty when none is stored, and sent
     * with every request except the availability check.
     */
    private String token = "";
    /**
     * Starts from the launching intent's extra. Each successful detail response sets it to the id
     * that was requested, so tapping a listing in either list makes that listing current.
     */
    private String duanzu_id = "";
    private String tel = "";
    private int flag = 0;
    private List<String> duan_banner_list = new ArrayList<>();
    private String[] duan_photo;
    private String discount = ""; //短租民宿 是否打折
    /**
     * The nightly price in effect: the plain price, or the new price when discounted. getDateDays
     * parses it and the calendar popup shows it after ¥. It stays empty until a detail response
     * sets it, so any price computed before then fails.
     */
    private String duan_serce_price = "";
    private BaiduMap baiduMap;
    private DuanZuMainAdapter duanZuMainAdapter;

    /**
     * Nights between the selected dates. Only getDateDays sets it, and makeDuanOrder sends it as
     * day.
     */
    private int days = 0;
    private DuanDecAdapter duanDecAdapter;

    /**
     * Set from the calendar choice in onSelect, and read back from the date labels when buying.
     */
    private String startTime = "";

    private String endTime = "";

    private SharedPreferencesUtil sputils;
    private String[] photos;

    private RecyclerView recycler_room_list;

    private RecyclerView recycler_zhoubian_room_list;

    private CalendarPopWindow mCalendarPopWindow;
    private IWXAPI iwxapi;

    private int clickcount = 0;
    private int commentCount = 0;

    /**
     * Map position used until a detail response overwrites both values before the map is centred;
     * onMapClick passes the current pair on.
     */
    private double lat = 29.806651;
    private double lng = 121.606983;
    private String price = "";

    /**
     * Pattern yyyy-MM-dd, set in onCreate. Formatting the default dates and parsing in getDateDays
     * both use it, so the date labels must keep that format.
     */
    private SimpleDateFormat sdf;  //入住时间和离开时间

    private Tencent mTencent;

    /**
     * These three are filled by the share response. The red-packet dialog shows redmoney, and
     * shareRedPacket sends redmoney and url back.
     */
    private String redmoney = "";
    private String name = "";
    private String url = "";

    //判断是否实名 0未实名 1已实名
    private int is_shi = 2;

    /**
     * Created with the activity on the main thread, so its messages run there and can touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1122 is what getDateDays sends, carrying the total in the price entry. A double is
            // concatenated, so 120.0 per night for 2 nights shows 240.0元.
            if (msg.what == 1122) {
                Bundle bundle = msg.getData();
                double min = bundle.getDouble("price");
                tvDuanPayPrice.setText(min + "元");
            } else if (msg.arg2 == 456) {
                // Any other message whose arg2 is 456 opens the red-packet dialog. Its back
                // callback sends the returned name to shareRedPacket, together with redmoney and
                // url from the last share response and type 4, the same type share uses.
                RedPacketDialog redPacketDialog = new RedPacketDialog(DuanDetailActivity.this, redmoney, "分享奖励", new RedPacketDialog.OnCustomDialogListener() {
                    @Override
                    public void back(String name) {
                        shareRedPacket(token, redmoney, "4", name, duanzu_id, url);
                    }

                    @Override
                    public void diss() {

                    }
                });
                redPacketDialog.show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duan_detail);
        // Must follow setContentView on the line above; it fills every @InjectView field and
        // attaches the clicks that reach onViewClicked.
        ButterKnife.inject(this);
        setActivity(this);
        // onResume repeats this binding each time the screen returns to the front.
        MyApplication.bindHandler(handler);
        sdf = new SimpleDateFormat("yyyy-MM-dd");

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        // These lookups return the same views as the two injected room list fields. Layout
        // managers and adapters are set through these references.
        recycler_zhoubian_room_list = (RecyclerView) findViewById(R.id.recycler_zhoubian_room_list);
        recycler_room_list = (RecyclerView) findViewById(R.id.recycler_room_list);

        // Both lists scroll horizontally.
        recycler_zhoubian_room_list.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_room_list.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        sputils = new SharedPreferencesUtil(this,"userInfo");
        token = sputils.getValue("token","");

        intent = this.getIntent();
        // Sent as is to the detail request; it is null if the launcher passed no extra.
        duanzu_id = intent.getStringExtra("duanzu_id");
        Glide.with(this).load(R.drawable.ic_share).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivDuanShare);
        // First load. onResume runs right after onCreate and requests the same listing again.
        duanDetail(token,duanzu_id);
        baiduMap = duanMaps.getMap();
        // Map taps come back to onMapClick, which opens the full map with lat and lng.
        baiduMap.setOnMapClickListener(this);

        recyclerDuanDec.setLayoutManager(new WrapContentLinearLayoutManager(DuanDetailActivity.this,LinearLayoutManager.HORIZONTAL, false));

    }

    /**
     * One handler for every clickable injected view; it branches on the view's id.
     */
    @OnClick({R.id.tv_duan_comment,R.id.iv_duan_back,R.id.iv_duan_share,R.id.layout_calender,R.id.layout_collection,
    R.id.iv_duan_phone,R.id.btn_duan_buy,R.id.duan_maps})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.iv_duan_back:
                finish();
                break;
            case R.id.iv_duan_share:
                showSelectListDialog();
                break;
            //浏览评论
            case R.id.tv_duan_comment:
                // commentCount comes from the last detail response, so before that response
                // arrives this always reports no comments.
                if (commentCount == 0){
                    showInfo(this,"暂无评论");
                } else {
                    intent = new Intent(this,CommentListActivity.class);
                    intent.putExtra("serve_id",duanzu_id);
                    intent.putExtra("flag",3);
                    startActivity(intent);
                }
                break;
            case R.id.layout_calender:
                // A new popup is built on each tap, labelled with the current nightly price. A
                // selection comes back through onSelect.
                mCalendarPopWindow = new CalendarPopWindow(this, this, "¥" + duan_serce_price);
                mCalendarPopWindow.onShow(view);
                break;
            case R.id.layout_collection:
                String collection = tvDuanCollection.getText().toString();
                // The label text decides the request. Any text other than the two labels does
                // nothing.
                if (collection.equals("收藏")){
                    collection(token,duanzu_id);
                } else if (collection.equals("已收藏")){
                    cancelCollection(token,duanzu_id,"2");
                }
                break;
            case R.id.iv_duan_phone:
                // ACTION_CALL dials immediately instead of opening the dialer. Android allows it
                // only when the app holds the call-phone permission.
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +tel));
                startActivity(intent);
                break;
            case R.id.btn_duan_buy:
                // The dates come from the labels, which hold either the default pair or the last
                // calendar choice. days is whatever getDateDays last computed.
                startTime = tvStartTime.getText().toString();
                endTime = tvEndTime.getText().toString();
                if (startTime.equals("")){
                    showInfo(this,"请选择入住时间");
                } else if (endTime.equals("")){
                    showInfo(this,"请选择离开时间");
                } else {
                    // Only 0 blocks ordering: the user is offered the verification screen and no
                    // order is placed. Any other value orders at once, including the starting
                    // value 2 before a detail response has set it.
                    if (is_shi == 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("！重要提示:");
                        builder.setMessage("您还未实名，请进行实名认证");

                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.cancel();
                                    }
                                });

                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent(DuanDetailActivity.this, ShiMingActivity.class);
                                        startActivity(intent);
                                        dialogInterface.cancel();
                                    }
                                });
                        builder.create().show();
                    } else {
                        makeDuanOrder(token, startTime, endTime, days, duanzu_id);
                    }
                }
                break;
        }
    }

    /**
     * Bottom-anchored share sheet. Both options call share with type 4 and the current listing id,
     * and the trailing flag (1 or 2) picks the target. The sheet closes right away without waiting
     * for the request.
     */
    private void showSelectListDialog()
    {
        View rootview = LayoutInflater.from(this).inflate(R.layout.layout_share_dialog, null);
        Button cancel = (Button) rootview.findViewById(R.id.btn_cancel);
        LinearLayout layout = (LinearLayout) rootview.findViewById(R.id.ll_lv_parent);
        TextView tv_share_weixin = (TextView) rootview.findViewById(R.id.tv_share_weixin);
        TextView tv_share_qq = (TextView) rootview.findViewById(R.id.tv_share_qq);

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // Shown first, so the inflated layout set on its window afterwards replaces the alert's
        // default content.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(rootview);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Anchored to the bottom edge and sized to its content, over a transparent window
        // background, so only the inflated layout is visible.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.AnimBottom); //添加动画 ,在style中指定
        // A tap outside the sheet dismisses it, the same as the cancel button.
        dialog.setCanceledOnTouchOutside(true);

        tv_share_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(token,"4",duanzu_id,1);
                dialog.dismiss();
            }
        });

        tv_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(token,"4",duanzu_id,2);
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds a web-page message whose link and thumbnail are server-relative paths joined to the
     * base address, and sends it to a chat. If GetLocalOrNetBitmap returns null, the message goes
     * out without a thumbnail.
     */
    private void shareWX(String url, String title, String img) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "http://community-server.example"+url;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "短租服务";
        msg.description = title;
        Bitmap thumb = null;
        Bitmap bitmap = null;
        bitmap = MyApplication.GetLocalOrNetBitmap("http://community-server.example"+img);
        if (bitmap != null){
            // Scaled to 120×120 before being turned into the bytes stored in thumbData.
            thumb = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
            msg.thumbData = MyApplication.bmpToByteArray(thumb, true);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as this request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        MyApplication.mWxApi.sendReq(req);
    }

    /**
     * Same message as shareWX, sent to the timeline scene instead of a single chat.
     */
    private void shareWXFriendCircle(String url, String title, String imgUrl) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "http://community-server.example"+url;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "短租服务";
        msg.description = title;
        Bitmap bitmap = null;
        Bitmap thumb = null;
        bitmap = MyApplication.GetLocalOrNetBitmap("http://community-server.example"+imgUrl);
        if (bitmap != null){
            thumb = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
            msg.thumbData = MyApplication.bmpToByteArray(thumb, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        MyApplication.mWxApi.sendReq(req);
    }

    /**
     * Shares through the Tencent QQ SDK with the link and image joined to the base address. Every
     * outcome, complete, error or cancel, is shown as a message.
     */
    private void shareQQ(String tile , String intro, String url, String imgUrl){
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", tile);
        params.putString("summary",intro);
        params.putString("targetUrl", "http://community-server.example"+url);
        params.putString("imageUrl", "http://community-server.example"+imgUrl);
        params.putString("cflag", "其它附加功能");
        mTencent.shareToQQ(this, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                showInfo(DuanDetailActivity.this,o.toString());
            }

            @Override
            public void onError(UiError uiError) {
                showInfo(DuanDetailActivity.this,uiError.errorMessage.toString());
            }

            @Override
            public void onCancel() {
                showInfo(DuanDetailActivity.this,"取消".toString());
            }
        });
    }


    /**
     * 获取两个日期之间的间隔天数
     * @return
     */
    public int getDateDays(String endTime,String startTime){
        // Parses both dates with sdf, so they must be yyyy-MM-dd. End minus start in milliseconds,
        // divided by 86,400,000, gives whole nights: a start one day before the end gives 1.
        // Integer division drops any partial day.
        try {
            Date date = sdf.parse(endTime);
            Date dateBegin = sdf.parse(startTime);
            Long betweenTime=date.getTime()-dateBegin.getTime();//得到两者的毫秒数
            long result = betweenTime/(24*60*60*1000);//转换为天数

            String dayCount = String.valueOf(result);
            // Stored in days as a side effect. Callers read the field afterwards, and onSelect and
            // duanDetail ignore the return value.
            days = Integer.valueOf(dayCount);

            Message msg = new Message();
            msg.what = 1122;
            Bundle bundle = new Bundle();
            // A trailing .00 is removed before parsing, so 120.00 becomes 120. Two nights then
            // give 120 × 2 = 240.0 in message 1122.
            if (duan_serce_price.contains(".00")){
                price = duan_serce_price.replace(".00","");
            } else {
                price = duan_serce_price;
            }
            double jiage = Double.valueOf(price);
            double all = jiage * days;
            bundle.putDouble("price",all);
            msg.setData(bundle);
            MyApplication.getHandler().sendMessage(msg);
        } catch (Exception e) {
        }
        // If a date fails to parse, days keeps its previous value. If only the price fails, for
        // example while it is still empty, days is already updated but no price message is sent.
        return days;
    }


    //下单
    private void makeDuanOrder(String token, String start_time, String end_time, int day, String duanzu_id) {
             // Posts the selected dates, night count and listing id. On code 200, the order's
             // price and id from data open PayTypeActivity with type 2; any other code shows the
             // server message.
             OkGo.<String>post("https://community-server.example/home/index/mark_duanzu")
                     .params("token", token)
                     .params("start_time", start_time)
                     .params("end_time", end_time)
                     .params("day", day)
                     .params("duanzu_id", duanzu_id)
                     .execute(new StringCallback() {
                         @Override
                         public void onSuccess(Response<String> response) {
                             try {
                                 JSONObject jsonObject = new JSONObject(response.body());
                                 String code = jsonObject.get("code").toString();
                                 if (code.equals("200")) {
                                     String data = jsonObject.get("data").toString();
                                     JSONObject jsonObject1 = new JSONObject(data);
                                     String price = jsonObject1.get("price").toString();
                                     String id = jsonObject1.get("id").toString();

                                     intent = new Intent(DuanDetailActivity.this, PayTypeActivity.class);
                                     intent.putExtra("price", price);
                                     intent.putExtra("order_id", id);
                                     intent.putExtra("type","2");
                                     startActivity(intent);
                                 } else {
                                     showInfo(DuanDetailActivity.this, jsonObject.get("message").toString());
                                 }

                             } catch (JSONException e) {
                                 e.printStackTrace();
                             }
                         }
                     });
    }

    private void duanDetail(String token, String duanzu_id) {
            // Loads one listing and rebuilds the whole screen from it. This is also how the item
            // listeners switch to another listing.
            OkGo.<String>post("https://community-server.example/home/index/duanzu_detail")
                    .params("token", token)
                    .params("duanzu_id", duanzu_id)
                    .execute(new StringDialogCallback(this,"加载中") {
                        @Override
                        public void onSuccess(Response<String> response) {

                            ObjectResponse objectResponse = GsonUtils.toBean(response.body(),ObjectResponse.class);
                            try {
                                String code = objectResponse.getCode();
                                if (code.equals("200")){
                                    String json = GsonUtils.beanToJson(objectResponse.getData());
                                    // The requested id becomes current only after a code-200
                                    // response, so a failed load leaves the previous id for
                                    // favourites, orders and shares.
                                    DuanDetailActivity.this.duanzu_id = duanzu_id;
                                    DuanDetail duanDetail = GsonUtils.toBean(json,DuanDetail.class);
                                    is_shi = duanDetail.getIs_shi();
                                    tvServiceType.setText(duanDetail.getDuanzu_name());
                                    // A missing or malformed coordinate throws here. The catch at
                                    // the end then skips everything below, and the rest of the
                                    // screen keeps its previous content.
                                    lat = Double.parseDouble(duanDetail.getLat());
                                    lng = Double.parseDouble(duanDetail.getLng());
                                    duan_banner_list = duanDetail.getImgs();
                                    if (duan_banner_list != null && duan_banner_list.size() > 0){
                                        duan_photo = new String[duan_banner_list.size()];
                                        for (int i=0;i<duan_banner_list.size();i++){
                                            String banner = duan_banner_list.get(i);
                                            String photoUrl = "";
                                            // Values containing http are used as they are; other
                                            // values are treated as paths and joined to the server
                                            // base.
                                            if (banner.contains("http")){
                                                photoUrl = banner;
                                            } else {
                                                photoUrl = "http://community-server.example" + banner;
                                            }
                                            duan_photo[i] = photoUrl;
                                        }
                                        // Started only when there is at least one photo; otherwise
                                        // the banner keeps what it showed before.
                                        binnerDuanDetail.start(DuanDetailActivity.this,duan_photo,null,3000,layoutOvallDuan,R.drawable.dot_focused, R.drawable.dot_normal);
                                    }
                                    // Centres the map on the listing at zoom 15 and adds a marker
                                    // with the location icon. Each load adds one more marker.
                                    LatLng cenpt = new LatLng(lat,lng);
// 定义地图状态
                                    MapStatus mMapStatus = new MapStatus.Builder()
                                            .target(cenpt)
                                            .zoom(15)
                                            .build();
// 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
// 改变地图状态
                                    baiduMap.setMapStatus(mMapStatusUpdate);
                                    BitmapDescriptor bitmap = BitmapDescriptorFactory
                                            .fromResource(R.drawable.ic_duan_loc);
//构建MarkerOption，用于在地图上添加Marker
                                    OverlayOptions option = new MarkerOptions()
                                            .position(cenpt)
                                            .icon(bitmap);
//在地图上添加Marker，并显示
                                    baiduMap.addOverlay(option);

                                     // Kept for the comment click, which shows the list only when
                                     // this is non-zero.
                                     commentCount = duanDetail.getCommentCount();
                                    tvDuanComment.setText(commentCount+"人点评");
                                    tvDuanAddress.setText(duanDetail.getAddress());
                                    tvDuanScore.setText(duanDetail.getPingfen() + "分");
                                    tvDuanTitle.setText(duanDetail.getDuanzu_name());
                                    tel = duanDetail.getMobile();
                                    tvDuanBiaoqianOne.setText(duanDetail.getBiaoqian());
                                    String dec = duanDetail.getDec();
                                    // Split on commas into tag items, so a,b gives two tags. With
                                    // no dec, the previous adapter stays.
                                    if (dec != null){
                                        List<String> list_dec = Arrays.asList(dec.split(","));
                                        duanDecAdapter = new DuanDecAdapter(R.layout.layout_duan_dec_item,list_dec);
                                        recyclerDuanDec.setAdapter(duanDecAdapter);
                                    }

                                    edtTimeInto.setText(duanDetail.getCheck_in_time());
                                    edtTimeOut.setText(duanDetail.getCheck_out_time());
                                    edtTimeStay.setText(duanDetail.getReception_time());
                                    edtElse.setText(duanDetail.getRests());
                                    edtWaterAir.setText(duanDetail.getWater());

                                    edtDuanCentRmb.setText(duanDetail.getCash_pledge() + "元");
                                    edtDuanCount.setText(duanDetail.getMan_sum());

                                    // Disabled so the server values display but cannot be edited.
                                    edtDuanCount.setEnabled(false);
                                    edtTimeInto.setEnabled(false);
                                    edtTimeOut.setEnabled(false);
                                    edtTimeStay.setEnabled(false);
                                    edtElse.setEnabled(false);
                                    edtDuanCentRmb.setEnabled(false);

                                    //判断是否打折
                                    discount = duanDetail.getIs_admin_tuiguang();
                                    // An empty value, 0.0 or 0 shows only the plain price and
                                    // makes it the nightly rate. 1 shows both prices, the original
                                    // in tvJzFeeUnit and the new one in tvDuanDiacount, and the
                                    // new price becomes the rate. Any other value changes neither
                                    // the labels nor duan_serce_price.
                                    if (discount.equals("") || discount.equals("0.0") || discount.equals("0")) {  //费用
                                        layoutDiscount.setVisibility(View.GONE);
                                        tvDuanPrices.setText("费用");
                                        duan_serce_price = duanDetail.getPrice();
                                        tvJzFeeUnit.setText(duan_serce_price+"元");
                                    } else if (discount.equals("1")){ //优惠价
                                        layoutDiscount.setVisibility(View.VISIBLE);
                                        tvDuanPrices.setText("原价");

                                        tvDuanDiacount.setText(duanDetail.getNew_price()+"元");
                                        tvJzFeeUnit.setText(duanDetail.getPrice()+"元");
                                        duan_serce_price = String.valueOf(duanDetail.getNew_price());
                                    }
                                    // 1 sets the filled star and 已收藏; any other value sets the
                                    // plain icon and 收藏, which the collection click then reads.
                                    int isCollection = duanDetail.getIs_coll();
                                    if (isCollection == 1){
                                        ivDuanCollection.setImageResource(R.drawable.star_full);
                                        tvDuanCollection.setText("已收藏");
                                    } else {
                                        ivDuanCollection.setImageResource(R.drawable.ic_collection);
                                        tvDuanCollection.setText("收藏");
                                    }
                                    // Every load resets the stay to today and tomorrow, discarding
                                    // an earlier calendar choice. getDateDays then yields 1 night
                                    // and posts the one-night price.
                                    Date current = new Date(System.currentTimeMillis());
                                    String inTime = sdf.format(current);
                                    tvStartTime.setText(inTime);

                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(current);
                                    calendar.add(Calendar.DATE,1);//把日期往后增加一天.整数往后推,负数往前移动
                                    Date outdate = calendar.getTime();

                                    String outTime = sdf.format(outdate);
                                    tvEndTime.setText(outTime);

                                    getDateDays(outTime,inTime);
                                    tvDays.setText("共" + days + "晚");

                                    duanzuListRest = duanDetail.getRest();
                                    // A null list shows the empty image. An empty but non-null
                                    // list still gets an adapter and hides the image.
                                    if (duanzuListRest != null){
                                        tvRoomNoData.setVisibility(View.GONE);
                                        DuanZuMainAdapter duanZuMainAdapter = new DuanZuMainAdapter(DuanDetailActivity.this,duanzuListRest);
                                        recycler_room_list.setAdapter(duanZuMainAdapter);
                                        duanZuMainAdapter.setOnItemClickListener(new DuanZuMainAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                // A position equal to the list size opens the full
                                                // room list; any other position reloads this screen
                                                // with the tapped listing's id. duanzu_id here is
                                                // this call's parameter, the listing whose response
                                                // built the list.
                                                if (position == duanzuListRest.size()){
                                                    intent = new Intent(DuanDetailActivity.this,ShopRoomListActivity.class);
                                                    intent.putExtra("duanzu_id",duanzu_id);
                                                    startActivity(intent);
                                                } else {
                                                    String duanzu_id1 = duanzuListRest.get(position).getDuanzu_id();
                                                    duanDetail(token,duanzu_id1);
                                                }
                                            }

                                        });
                                    } else {
                                        tvRoomNoData.setVisibility(View.VISIBLE);
                                    }

                                    duanzuListZhou = duanDetail.getFujin();
                                    if (duanzuListZhou != null){
                                        tvZhoubianNoData.setVisibility(View.GONE);
                                        DuanZuMainAdapter duanZuMainAdapters = new DuanZuMainAdapter(DuanDetailActivity.this,duanzuListZhou);
                                        recycler_zhoubian_room_list.setAdapter(duanZuMainAdapters);

                                        duanZuMainAdapters.setOnItemClickListener(new DuanZuMainAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                // Same scheme as the room list: the position just
                                                // past the last entry opens the nearby screen, and
                                                // other positions load that listing here.
                                                if (position == duanzuListZhou.size()){
                                                    intent = new Intent(DuanDetailActivity.this,DuanZhouActivity.class);
                                                    intent.putExtra("duanzu_id",duanzu_id);
                                                    startActivity(intent);
                                                } else {
                                                    String duanzu_id1 = duanzuListZhou.get(position).getDuanzu_id();
                                                    duanDetail(token,duanzu_id1);
                                                }
                                            }

                                        });
                                    } else {
                                        tvZhoubianNoData.setVisibility(View.VISIBLE);
                                    }
                                } else if (code.equals("288")){
                                    // On code 288, the stored user data is cleared, the push alias
                                    // is set to empty and the login screen is opened.
                                    sputils.clear();
                                    JPushInterface.setAlias(DuanDetailActivity.this,"", null);
                                    Go(LoginActivity.class, true);
                                } else {
                                    // Other codes show the server message and leave the screen
                                    // unchanged.
                                    showInfo(DuanDetailActivity.this,objectResponse.getMessage());
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
    }

    /**
     * 查询民宿在所选日期是否可预约
     * @param start_time
     * @param end_time
     * @param duanzu_id
     */
    private void IsYuyue(String start_time,String end_time,String duanzu_id){
        // Sent without the token. On code 200 the buy button gets its normal background and
        // accepts clicks. Otherwise the message appears in the custom toast and the button stays
        // grey and unclickable until a later selection passes.
        OkGo.<String>post("https://community-server.example/home/index/duanzu_mark_time")
                .params("start_time",start_time)
                .params("end_time",end_time)
                .params("duanzu_id",duanzu_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            String code = js.get("code").toString();
                            if (code.equals("200")){
                                btnDuanBuy.setBackgroundResource(R.drawable.shape_login_btn_background);
                                btnDuanBuy.setClickable(true);
                            } else {
                                makeToast(js.get("message").toString());
                                btnDuanBuy.setBackgroundResource(R.drawable.shape_gray);
                                btnDuanBuy.setClickable(false);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 收藏短租民宿
     *
     */
    private void collection(String token, String duanzu_id) {

            // The server message is shown whatever the result. On code 200 the star, orange text
            // and 已收藏 label switch to the favourited state, which the next click turns into a
            // cancel.
            OkGo.<String>post("https://community-server.example/home/user/add_duanzu_collect")
                    .params("token", token)
                    .params("duanzu_id", duanzu_id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            StringResponse stringResponse = GsonUtils.toBean(response.body(),StringResponse.class);
                            showInfo(DuanDetailActivity.this,stringResponse.getMessage());
                            if (stringResponse.getCode().equals("200")){
                                ivDuanCollection.setImageResource(R.drawable.star_full);
                                tvDuanCollection.setTextColor(Color.parseColor("#FF7F24"));
                                tvDuanCollection.setText("已收藏");
                            }
                        }
                    });
    }

    /**
     * 取消民宿的收藏
     * @param token
     * @param id
     * @param type
     */
    private void cancelCollection(String token, String id, String type) {

            // Sends the listing id as id with type 2. On code 200 it restores the plain icon, grey
            // text and 收藏, so the next click favourites again.
            OkGo.<String>post("https://community-server.example/home/user/del_collect")
                    .params("token", token)
                    .params("id", id)
                    .params("type","2")
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                           StringResponse s =  GsonUtils.toBean(response.body(),StringResponse.class);
                            showInfo(DuanDetailActivity.this,s.getMessage());
                            if (s.getCode().equals("200")){
                                ivDuanCollection.setImageResource(R.drawable.ic_collection);
                                tvDuanCollection.setTextColor(Color.parseColor("#666666"));
                                tvDuanCollection.setText("收藏");
                            }
                        }
                    });
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Any tap on the map opens the full map screen with the address label text and the stored
        // coordinates.
        intent = new Intent(this,DuanDetailMapActivity.class);
        intent.putExtra("address",tvDuanAddress.getText().toString());
        intent.putExtra("lat",lat);
        intent.putExtra("lng",lng);
        startActivity(intent);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // POI taps open nothing here.
        return false;
    }

    @Override
    public void onSelect(@NonNull String before, @NonNull String after) {
        // The calendar popup supplies the chosen start and end dates in that order.
        startTime = before;
        endTime = after;
        // Computes days and posts the price message before the labels change, so tvDays below
        // shows the new count.
        getDateDays(endTime,startTime);

        tvDays.setText("共" +days + "晚" );
        tvStartTime.setText(before);
        tvEndTime.setText(after);

        //查询日期是否已经被选中
        IsYuyue(startTime,endTime,duanzu_id);
    }

    /**
     * Builds a toast from a custom layout, centred vertically at the right edge for the short
     * duration, using the application context.
     */
    private void makeToast(String content) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast,null);
        TextView text = (TextView) layout.findViewById(R.id.tv_toast);
        text.setText(content);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }


    /**
     * 分享
     *
     */
    private void share(String token,String type, String id, final int flag){

            // Asks the server for this listing's share data. On code 200 it stores name, url and
            // money for the red-packet dialog, sets MyApplication.flag to 4, and builds the
            // message on a new thread. Other codes do nothing.
            OkGo.<String>post("https://community-server.example/home/index/share")
                    .params("token",token)
                    .params("type",type)
                    .params("id",id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String code = jsonObject.get("code").toString();
                                if (code.equals("200")){
                                    String data = jsonObject.get("data").toString();
                                    Share share = GsonUtils.toBean(data,Share.class);
                                    name = share.getName();
                                    url = share.getUrl();
                                    redmoney = share.getMoney();
                                    MyApplication.flag = 4;
                                    // The thumbnail is downloaded, so the share is built off the main thread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 1 sends to a WeChat chat; any other value sends to
                                            // the WeChat timeline. share.getImg() supplies the
                                            // thumbnail path in both cases.
                                            if (flag == 1){
                                                shareWX(url,name,share.getImg());
                                            } else {
                                                shareWXFriendCircle(url,name,share.getImg());
                                            }
                                        }
                                    }).start();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
    }

    /**
     * 分享后发送红包
     *
     */
    private void shareRedPacket(String token,String money, String type, String dec, String id, String url){

            // Reports a completed share with the money, the name from the dialog as dec, and the
            // shared url. The server message is shown whatever the code.
            OkGo.<String>post("https://community-server.example/home/index/share_add_hongbao")
                    .params("token",token)
                    .params("money",money)
                    .params("type",type)
                    .params("dec",dec)
                    .params("id",id)
                    .params("url",url)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String code = jsonObject.get("code").toString();
                                showInfo(DuanDetailActivity.this,jsonObject.get("message").toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds the handler and resumes the map, then reloads the listing. Returning to this
        // screen therefore refreshes the favourite state and resets the dates to today and
        // tomorrow.
        MyApplication.bindHandler(handler);
        duanMaps.onResume();
        duanDetail(token,duanzu_id);
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity's own onPause.
        duanMaps.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity, matching the order used in onPause.
        duanMaps.onDestroy();
        super.onDestroy();
    }
}

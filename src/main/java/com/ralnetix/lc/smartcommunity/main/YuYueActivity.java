/*
 * Runs a booking form: the user picks a region on a separate screen, enters an address, a phone
 * number and a remark, and picks one or more start and end time ranges. Times come from a bottom
 * popup with date, weekday, hour and minute wheels. The popup writes its values into the main pair
 * of time fields or into the last added extra row. After each change, all_time_list is rebuilt
 * from those fields. The pay button checks the inputs and posts an order. On success the flow goes
 * to a first-order reward dialog or straight to the payment screen. The region arrives by a
 * Handler registered with MyApplication. Login, region and city come from the "userInfo"
 * preferences.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.ralnetix.lc.smartcommunity.custom.RedPacketDialog;
import com.ralnetix.lc.smartcommunity.custom.wheelview.OnWheelChangedListener;
import com.ralnetix.lc.smartcommunity.custom.wheelview.WheelView;
import com.ralnetix.lc.smartcommunity.custom.wheelview.adapter.ArrayWheelAdapter;
import com.ralnetix.lc.smartcommunity.custom.wheelview.adapter.NumericWheelAdapter;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.mine.ChooseFirstActivity;
import com.ralnetix.lc.smartcommunity.network.NetWorkUrl;
import com.ralnetix.lc.smartcommunity.utils.GetTimeUtil;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;
import com.ralnetix.lc.smartcommunity.utils.VertifyUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YuYueActivity extends BaseActivity {

    @InjectView(R.id.title_yu_yue)
    CommonTitleBar titleYuYue;
    @InjectView(R.id.edt_quyu)
    EditText edtQuyu;
    @InjectView(R.id.iv_clear_quyu)
    ImageView ivClearQuyu;
    @InjectView(R.id.edt_detail_address)
    EditText edtDetailAddress;
    @InjectView(R.id.iv_clear_address)
    ImageView ivClearAddress;
    @InjectView(R.id.edt_phone_number)
    EditText edtPhoneNumber;
    @InjectView(R.id.iv_clear_number)
    ImageView ivClearNumber;
    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.layout_add_time)
    LinearLayout layoutAddTime;
    @InjectView(R.id.rl_main)
    RelativeLayout rlMain;
    @InjectView(R.id.edt_mark)
    EditText edtMark;
    @InjectView(R.id.btn_pay)
    Button btnPay;
    @InjectView(R.id.layout_container)
    LinearLayout layoutContainer;
    private TextView tv_cancel, tv_sure;
    private WheelView wl_ymd, wl_week, wl_hour, wl_min;
    private String token = "";
    private Intent intent;
    private String serve_id;
    private int flag = 0;
    private PopupWindow popupWindow;
    /**
     * One "year-month-day" label per day, 720 days in all. initData fills it so that index 360 is
     * today, and the date wheel and its change listener depend on that offset.
     */
    private String[] ymdData = new String[720];
    /**
     * The date, hour and minute currently on the wheels. The popup's confirm button joins them as
     * "date hour:minute".
     */
    private String yearValue = "";
    private String hourValue = "";
    private String minuteValue = "";
    private String endHM = "";
    /**
     * The weekday label last shown on the week wheel, written by changeWheelWeek.
     */
    String lastweek = "周一";
    private String ids = "";
    /**
     * The region name received from the handler. commitData sends this value as the address, not
     * the text in edtQuyu.
     */
    private String regionContent = "";
    private SharedPreferencesUtil spUtils;
    private List<String> time_list = new ArrayList<>();
    /**
     * The time ranges sent with the order. The pay button needs it to be non-empty, and
     * refreshTimeList rebuilds it from the visible time fields.
     */
    private List<String> all_time_list = new ArrayList<>();
    private String[] times_array;
    private String types = "";
    private String cityId = "";
    /**
     * These point to the time views of the row added most recently, because every click on
     * layoutAddTime replaces them.
     */
    private TextView tv_starts_time;
    private TextView tv_ends_time;
    /**
     * The order id and the price text from a successful order, which goPay passes to the payment
     * screen.
     */
    private String id = "";
    private String lat = "";
    private String lng = "";
    private String price = "";


    /**
     * Receives the region chosen on the other screen. Only messages with arg2 equal to 2 are
     * handled: the id goes to ids, and the name goes to regionContent and the region field.
     */
    Handler handlers = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg2) {
                case 2:
                    Bundle bundle = msg.getData();
                    String regionId = bundle.getString("qu_id");
                    regionContent = bundle.getString("qu_name");
                    ids = regionId;
                    edtQuyu.setText(regionContent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue);
        ButterKnife.inject(this);
        // Registers the handler with the application so another activity can post the region
        // selection here.
        MyApplication.bindHandler(handlers);

        spUtils = new SharedPreferencesUtil(this, "userInfo");
        lat = spUtils.getValue("lat", "");
        lng = spUtils.getValue("lng", "");
        token = spUtils.getValue("token", "");
        cityId = spUtils.getValue("city_id", "");
        intent = getIntent();
        serve_id = intent.getStringExtra("serve_id");
        // flag defaults to 1 when the intent has no extra. Flag 1 hides the add-time row and flag
        // 2 shows it; any other value leaves the layout's default visibility.
        flag = intent.getIntExtra("flag", 1);
        types = intent.getStringExtra("type");
        if (flag == 1) {
            layoutAddTime.setVisibility(View.GONE);
        } else if (flag == 2) {
            layoutAddTime.setVisibility(View.VISIBLE);
        }
        // Opening ChooseFirstActivity with flag 3 replaces typing in the region field. Acting only
        // on ACTION_DOWN starts it once per touch. Returning true consumes the touch, so the field
        // does not take focus from it.
        edtQuyu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    intent = new Intent(YuYueActivity.this, ChooseFirstActivity.class);
                    intent.putExtra("flag", 3);
                    startActivity(intent);
                }
                return true;
            }
        });
        titleYuYue.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title bar action 2 closes the activity; other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        initData();
    }

    /**
     * The one click handler for the seven views bound in the view injector, chosen by view id.
     */
    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.iv_clear_address, R.id.btn_pay, R.id.iv_clear_quyu, R.id.iv_clear_number, R.id.layout_add_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                // Hides the soft keyboard before the wheel popup is shown, so the keyboard does
                // not cover it.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                showPop(1);
                break;
            case R.id.tv_end_time:
                InputMethodManager imms = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imms.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                showPop(2);
                break;
            case R.id.iv_clear_address:
                edtDetailAddress.setText("");
                break;
            case R.id.btn_pay:
                String address = edtQuyu.getText().toString();
                String detail = edtDetailAddress.getText().toString();
                String mobile = edtPhoneNumber.getText().toString();
                String remark = edtMark.getText().toString();
                String s = tvStartTime.getText().toString() + "-" + tvEndTime.getText().toString();

                // The checks run in a fixed order and only the first failure is shown. Region,
                // address and phone must be non-empty, at least one complete time range must
                // exist, and then the phone format is checked.
                if (address.equals("")) {
                    showInfo(this, "请选择区域");
                } else if (detail.equals("")) {
                    showInfo(this, "请输入详细地址");
                } else if (mobile.equals("")) {
                    showInfo(this, "请输入手机号码");
                } else if (all_time_list.size() <= 0) {
                    showInfo(this, "请选择服务日期");
                } else if (!VertifyUtil.isMobileExact(mobile)) {
                    showInfo(this, "手机号格式有误");
                } else {
                    // Both branches make the same call. The flag is sent as the type field, and
                    // end_time is sent empty because each entry of all_time_list already holds
                    // "start - end".
                    if (flag == 1) {
                        commitData(token, regionContent, detail, serve_id, mobile, remark, all_time_list, "", String.valueOf(flag), cityId, lat, lng);
                    } else if (flag == 2) {
                        commitData(token, regionContent, detail, serve_id, mobile, remark, all_time_list, "", String.valueOf(flag), cityId, lat, lng);
                    }
                }
                break;
            case R.id.iv_clear_quyu:
                edtQuyu.setText("");
                break;
            case R.id.iv_clear_number:
                edtPhoneNumber.setText("");
                break;
            case R.id.layout_add_time:
                // Each click adds a new row with its own start and end fields. Its listeners open
                // the popup with flags 3 and 4, which write into the row held in tv_starts_time
                // and tv_ends_time.
                final View time_view = LayoutInflater.from(this).inflate(R.layout.layout_add_time, null);
                tv_starts_time = (TextView) time_view.findViewById(R.id.tv_starts_time);
                tv_ends_time = (TextView) time_view.findViewById(R.id.tv_ends_time);
                tv_starts_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPop(3);
                    }
                });
                tv_ends_time.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPop(4);
                    }
                });
                layoutContainer.addView(time_view);
                // A long press removes the row. The list is then rebuilt so the removed range is
                // not sent.
                time_view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        layoutContainer.removeView(time_view);
                        refreshTimeList();
                        return true;
                    }
                });
                break;
        }
    }

    /**
     * Posts the order. Every time range is added as a repeated start_time[] URL parameter, and the
     * other fields go as request parameters. Code 200 reads the order id from data and the price
     * from message, then goes to the reward check when is_one_order is "0" and to payment
     * otherwise. Code 288 ends the session, and any other code shows the server's message.
     */
    private void commitData(String token, String address, String doorplate, String serve_id, String mobile, String remark, List<String> start_time, String end_time, String type, String city_id, String lat, String lng) {
        OkGo.<String>post("https://api.example/home/index/make_order")
                .params("token", token)
                .params("address", address)
                .params("serve_id", serve_id)
                .params("doorplate", doorplate)
                .params("mobile", mobile)
                .params("remark", remark)
                .addUrlParams("start_time[]", start_time)
                .params("end_time[]", end_time)
                .params("type", type)
                .params("city_id", city_id)
                .params("lat", lat)
                .params("lng", lng)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                JSONObject js = new JSONObject(jsonObject.get("data").toString());
                                showInfo(YuYueActivity.this, "下单成功");
                                id = js.get("id").toString();
                                price = jsonObject.get("message").toString();

                                if (js.get("is_one_order").toString().equals("0")) {
                                    showMoney();
                                } else {
                                    goPay();
                                }


                            } else if (code.equals("288")) {
                                // Clearing the stored preferences and the push alias logs the user
                                // out locally before the login screen opens.
                                spUtils.clear();
                                JPushInterface.setAlias(YuYueActivity.this, "", null);
                                showInfo(YuYueActivity.this, "登录失效，请重新登录");
                                Go(LoginActivity.class, true);
                            } else {
                                showInfo(YuYueActivity.this, jsonObject.get("message").toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showInfo(YuYueActivity.this, "下单结果未知，请查看订单");
                        }
                    }

                    // A network error only calls the base implementation; the user sees no message
                    // from this method.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Asks for the first-order reward amount. On code 200 it shows a RedPacketDialog with the
     * amount. Claiming it calls getOrderMoney, and dismissing it goes to payment. Every outcome
     * except code 288 (including a parse failure) ends in goPay, so the order is never left
     * without a payment step.
     */
    private void showMoney() {
        OkGo.<String>post("https://api.example/home/index/one_order_money")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                final String data = jsonObject.get("data").toString();
                                RedPacketDialog redPacketDialog = new RedPacketDialog(YuYueActivity.this, data, "首次下单奖励", new RedPacketDialog.OnCustomDialogListener() {
                                    @Override
                                    public void back(String name) {
                                        getOrderMoney(token, data);
                                    }

                                    @Override
                                    public void diss() {
                                        goPay();
                                    }
                                });

                                redPacketDialog.show();
                            } else if (code.equals("288")) {
                                spUtils.clear();
                                JPushInterface.setAlias(YuYueActivity.this, "", null);
                                Go(LoginActivity.class, true);
                            } else {
                                goPay();
                            }
                        } catch (JSONException e) {
                            goPay();
                        }
                    }
                });
    }

    /**
     * Claims the reward with the amount the server returned. The reply message is shown and the
     * flow goes to payment whatever that message says.
     */
    private void getOrderMoney(String token, String money) {
        OkGo.<String>post("https://api.example/home/index/get_one_order_hongbao")
                .params("token", token)
                .params("money", money)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse sr = GsonUtils.toBean(response.body(), StringResponse.class);
                        showInfo(YuYueActivity.this, sr.getMessage());
                        goPay();
                    }
                });
    }

    /**
     * Fills ymdData with one label per day, starting 360 days before now. For example, i = 0 is
     * 360 days ago, i = 360 is exactly now, and i = 719 is 359 days ahead. oneDayLong is a long,
     * so 360 * oneDayLong is computed as a long.
     */
    private void initData() {
        long currentTime = System.currentTimeMillis();
        long oneDayLong = 1 * 24 * 60 * 60 * 1000L;
        long lastYearStartTime = currentTime -  360 * oneDayLong;
        for (int i = 0; i < 720; i++) {
            long nextTimeLong = lastYearStartTime + i * oneDayLong;
            ymdData[i] = GetTimeUtil.getYMDTimeLong(nextTimeLong);
        }
    }

    /**
     * Builds and shows a new time picker popup on each call. Flag 1 or 2 targets the main start or
     * end field, and 3 or 4 targets the start or end of the last added row. The flag also picks
     * the wheel's first date: today for start, tomorrow for end.
     */
    private void showPop(final int flag) {
        View popupWindowView = ((LayoutInflater) getSystemService(this.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pop_item, null);
        tv_cancel = (TextView) popupWindowView.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) popupWindowView.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag == 1) {
                    // Writes the text from the last wheel values. For example, the date label,
                    // hour 9 and minute 5 give "<date> 9:5", because the values are not
                    // zero-padded.
                    tvStartTime.setText(yearValue + " " + hourValue + ":" + minuteValue);
                } else if (flag == 2) {
                    tvEndTime.setText(yearValue + " " + hourValue + ":" + minuteValue);
                } else if (flag == 3) {
                    tv_starts_time.setText(yearValue + " " + hourValue + ":" + minuteValue);
                } else if (flag == 4) {
                    tv_ends_time.setText(yearValue + " " + hourValue + ":" + minuteValue);
                }
                time_list = new ArrayList<>();
                String start = tvStartTime.getText().toString();
                String end = tvEndTime.getText().toString();
                if (flag == 1 || flag == 2) {
                    if (!start.equals("") && !end.equals("")) {
                        time_list.add(tvStartTime.getText().toString() + " - " + tvEndTime.getText().toString());
                        all_time_list.addAll(time_list);
                    }
                } else {
                    String starts = tv_starts_time.getText().toString();
                    String ends = tv_ends_time.getText().toString();
                    if (!starts.equals("") && !ends.equals("")) {
                        time_list.add(tv_starts_time.getText().toString() + " - " + tv_ends_time.getText().toString());
                        all_time_list.addAll(time_list);
                    }
                }
                // refreshTimeList clears all_time_list and rebuilds it from the visible fields, so
                // the list ends up holding the main pair plus every row with both ends set,
                // whatever was added just above.
                refreshTimeList();
                popupWindow.dismiss();
            }
        });
        // true可获得焦点, false获取不到焦点
        popupWindow = new PopupWindow(popupWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 要为popWindow设置一个背景才有效
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置可以点击
        popupWindow.setOutsideTouchable(true);
        // 初始化
        initWheelView(popupWindowView, flag);
        // 添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
        // 设置layout在PopupWindow中显示的位置
        popupWindow.showAtLocation(rlMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Sets up the four wheels inside the popup view and moves them to the starting date and
     * current time. Each wheel's listener writes the shared yearValue, hourValue or minuteValue
     * fields that the confirm button reads.
     */
    private void initWheelView(View view, final int flag) {
        Calendar c = Calendar.getInstance();
        final int curYear = c.get(Calendar.YEAR);
        final int curMonth = c.get(Calendar.MONTH) + 1;// 通过Calendar算出的月数要+1
        final int curDate = c.get(Calendar.DAY_OF_MONTH);
        // 年月日
        wl_ymd = (WheelView) view.findViewById(R.id.wl_ymd);
        // 周
        wl_week = (WheelView) view.findViewById(R.id.wl_week);
        // 时
        wl_hour = (WheelView) view.findViewById(R.id.wl_hour);
        // 分
        wl_min = (WheelView) view.findViewById(R.id.wl_min);
        /** 年月日 **/
        ArrayWheelAdapter<String> adapter1 = new ArrayWheelAdapter<String>(this, ymdData);
        // A list view over ymdData, so indexOf can find the wheel position of a date label.
        final List<String> ymdList = Arrays.asList(ymdData);
        wl_ymd.setViewAdapter(adapter1);
        adapter1.setTextSize(18);
        adapter1.setTextColor(R.color.colorGreen);
        wl_ymd.setCyclic(true);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        if (flag == 1 || flag == 3) {
            Date curDate1 = new Date(System.currentTimeMillis());
            yearValue = formatter.format(curDate1);
            wl_ymd.setCurrentItem(ymdList.indexOf(GetTimeUtil.getYMDTime(Long.valueOf(System.currentTimeMillis()))));
        } else if (flag == 2 || flag == 4) {
            Date date = new Date(System.currentTimeMillis());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // End pickers start one day later. calendar.add rolls over month and year ends.
            calendar.add(Calendar.DATE, 1);
            date = calendar.getTime();
            wl_ymd.setCurrentItem(ymdList.indexOf(GetTimeUtil.getYMDTime(Long.valueOf(date.getTime()))));
            yearValue = formatter.format(date);
        }
        final int year = Integer.parseInt(yearValue.substring(0, yearValue.indexOf("-")));
        final int month = Integer
                .parseInt(yearValue.substring(yearValue.indexOf("-") + 1, yearValue.lastIndexOf("-")));
        final int day = Integer.parseInt(yearValue.substring(yearValue.lastIndexOf("-") + 1, yearValue.length()));

        wl_ymd.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Because index 360 is today, newValue - 360 is the offset in days. For example,
                // index 365 selects five days from now, and the weekday wheel is moved to match.
                yearValue = ymdData[newValue];
                Calendar selected = Calendar.getInstance();
                selected.add(Calendar.DATE, newValue - 360);
                changeWheelWeek(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH) + 1, selected.get(Calendar.DAY_OF_MONTH));
            }
        });
        /** 星期 **/
        ArrayWheelAdapter<String> adapter2 = new ArrayWheelAdapter<String>(this, NetWorkUrl.week_str);
        wl_week.setViewAdapter(adapter2);
        adapter2.setTextSize(18);
        adapter2.setTextColor(R.color.colorGreen);
        // The weekday wheel cannot be scrolled by the user; it only follows the date wheel through
        // changeWheelWeek.
        wl_week.setEnabled(false);
        wl_week.setCyclic(true);
        // The weekday starts at the current date even when the date wheel starts on tomorrow; only
        // a change on the date wheel updates it.
        changeWheelWeek(curYear, curMonth, curDate);
        /** 时 **/
        NumericWheelAdapter adapter3 = new NumericWheelAdapter(this, 0, 23);
        adapter3.setLabel("：");
        adapter3.setTextSize(18);
        adapter3.setTextColor(R.color.colorGreen);
        wl_hour.setViewAdapter(adapter3);
        wl_hour.setCyclic(true);
        wl_hour.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                hourValue = String.valueOf(newValue);
            }
        });
        /** 分 **/
        NumericWheelAdapter adapter4 = new NumericWheelAdapter(this, 0, 59);
        adapter4.setLabel("");
        adapter4.setTextSize(18);
        wl_min.setViewAdapter(adapter4);
        wl_min.setCyclic(true);
        wl_min.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                minuteValue = String.valueOf(newValue);
            }
        });
        // The starting hour and minute positions come from where the current two-digit "HH" and
        // "mm" strings sit in NetWorkUrl's arrays.
        String currenthh = new SimpleDateFormat("HH").format(c.getTime());
        int hour_index = Arrays.asList(NetWorkUrl.xiaoshi_start).indexOf(currenthh);
        wl_hour.setCurrentItem(hour_index);
        String currentmm = new SimpleDateFormat("mm").format(c.getTime());
        int min_index = Arrays.asList(NetWorkUrl.fenzhong_start).indexOf(currentmm);
        wl_min.setCurrentItem(min_index);
    }

    /**
     * DAY_OF_WEEK returns 1 for Sunday through 7 for Saturday, so the item index is that value
     * minus one. For example, a Sunday selects item 0 and week_str[0].
     */
    private void changeWheelWeek(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        // 1 - 7
        int i = calendar.get(Calendar.DAY_OF_WEEK);
        wl_week.setCurrentItem(i - 1);
        lastweek = NetWorkUrl.week_str[i - 1];
    }

    /**
     * all_time_list is rebuilt from scratch. The main pair comes first, then each child of
     * layoutContainer in display order. Only pairs with both start and end filled in are added, as
     * "start - end". The null checks skip any child that lacks the two time views.
     */
    private void refreshTimeList() {
        all_time_list.clear();
        String start = tvStartTime.getText().toString();
        String end = tvEndTime.getText().toString();
        if (!start.equals("") && !end.equals("")) {
            all_time_list.add(start + " - " + end);
        }
        for (int i = 0; i < layoutContainer.getChildCount(); i++) {
            View child = layoutContainer.getChildAt(i);
            TextView starts = (TextView) child.findViewById(R.id.tv_starts_time);
            TextView ends = (TextView) child.findViewById(R.id.tv_ends_time);
            if (starts != null && ends != null && !starts.getText().toString().equals("") && !ends.getText().toString().equals("")) {
                all_time_list.add(starts.getText().toString() + " - " + ends.getText().toString());
            }
        }
    }

    /**
     * Opens the payment screen with the order id, the service type from the starting intent and
     * the price text. The form then finishes, so going back does not return to it.
     */
    private void goPay() {
        intent = new Intent(YuYueActivity.this, PayTypeActivity.class);
        intent.putExtra("order_id", id);
        intent.putExtra("type", types);
        intent.putExtra("price", price);
        startActivity(intent);
        finish();
    }

    /**
     * Resets the window's alpha to fully opaque when the popup is dismissed.
     */
    private void makeWindowLight() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
    }

}

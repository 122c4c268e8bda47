/*
 * Collects search criteria for a stay priced per night and returns them to the screen that started
 * it: city, address, check-in and check-out dates, room type and nightly price range. onCreate
 * restores the stored location from the "userInfo" preferences, fills a 720-entry date list and
 * requests banner images. Tapping a date field opens a wheel popup, and confirming it calls
 * getDateDays, which counts the nights and posts the count through the application-wide handler to
 * han, which updates tvDays. The people/price field opens a bottom dialog that writes roomcounts
 * and the price bounds into fields, and btn_start_search packs all of this shared state into the
 * result intent.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.app.AlertDialog;
import android.content.Context;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.ralnetix.lc.smartcommunity.custom.MyAdGallery;
import com.ralnetix.lc.smartcommunity.custom.SeekBarPressure;
import com.ralnetix.lc.smartcommunity.custom.wheelview.OnWheelChangedListener;
import com.ralnetix.lc.smartcommunity.custom.wheelview.WheelView;
import com.ralnetix.lc.smartcommunity.custom.wheelview.adapter.ArrayWheelAdapter;
import com.ralnetix.lc.smartcommunity.entity.DuanBanner;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.city.CityActivity;
import com.ralnetix.lc.smartcommunity.network.NetWorkUrl;
import com.ralnetix.lc.smartcommunity.utils.GetTimeUtil;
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

public class DuanServiceActivity extends BaseActivity {

    @InjectView(R.id.title_duan_serve)
    CommonTitleBar titleDuanServe;
    @InjectView(R.id.binner_duan_serve)
    MyAdGallery binnerDuanServe;
    @InjectView(R.id.layout_ovall_duan_serve)
    LinearLayout layoutOvallDuanServe;
    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;
    @InjectView(R.id.tv_days)
    TextView tvDays;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.edt_search_people_count)
    EditText edtSearchPeopleCount;
    @InjectView(R.id.btn_start_search)
    Button btnStartSearch;
    @InjectView(R.id.layout_duan_search)
    LinearLayout layoutDuanSearch;
    @InjectView(R.id.edt_search_city)
    EditText edtSearchCity;
    @InjectView(R.id.tv_my_address)
    TextView tvMyAddress;
    @InjectView(R.id.edt_search_address)
    EditText edtSearchAddress;
    @InjectView(R.id.iv_clear_address)
    ImageView ivClearAddress;
    @InjectView(R.id.iv_clear_price)
    ImageView ivClearPrice;
    /**
     * Holds the date popup most recently built. showPop replaces it on every call, and the cancel
     * and confirm handlers dismiss whatever instance it holds at that moment.
     */
    private PopupWindow popupWindow;
    /**
     * Both wheels are rebound to the new popup view on each showPop. changeWheelWeek moves
     * wl_week, so it must not run before initWheelView has assigned them.
     */
    private WheelView wl_ymd, wl_week;
    private TextView tv_cancel, tv_sure, tv_price_duan, tv_person_count;
    private SeekBarPressure seekBarPressure;
    /**
     * The last price range chosen on the seek bar. A value of 0 counts as unset: the search result
     * sends an empty string for it, and a high bound of 0 stops the dialog from restoring the
     * range.
     */
    private float progressLows, progressHighs;
    private Button btn_buxian, btn_one, btn_two, btn_three, btn_four;
    private ImageView iv_count_add, iv_count_jian;
    /**
     * Replaced by the banner response. The banner click handler indexes into it by gallery
     * position, so it must stay in step with duan_photo.
     */
    private List<DuanBanner.Data> duan_banner_list = new ArrayList<DuanBanner.Data>();
    private String[] duan_photo;
    private Intent intent;
    private String person;
    private int flag = 0;
    private SharedPreferencesUtil spUtil = null;
    private String token = "", streetId = "", streetName = "", quId = "", quName = "";
    /**
     * initData fills this with 720 consecutive day strings starting 360 days before now. A wheel
     * position equals an index into this array.
     */
    private String[] ymdData = new String[720];
    /**
     * The date the wheel currently points at, as year-month-day separated by '-'. The confirm
     * button copies it into the start or end field.
     */
    private String yearValue = "", lastweek = "周一";
    /**
     * Night count from the last successful getDateDays call. It stays 0 until both dates are set,
     * and a negative value blocks the search.
     */
    private int days = 0;
    private String locateCityName = "";
    private String region = "";
    private String cityId = "";
    private String region_id = "";
    private String address = "";
    /**
     * Built by the dialog's confirm button from roomcounts and the price range, and shown in
     * edtSearchPeopleCount.
     */
    private String appendSearchCondition = "";//追加搜索的条件
    /**
     * One of the labels 1居, 2居, 3居, 4居+ or 不限, or empty when nothing is chosen or the price field
     * was cleared.
     */
    private String roomcounts = "";
    private int num=1;

    /**
     * Built with the no-argument constructor on the UI thread, so it runs there. It handles only
     * what 10101, whose arg1 is the night count posted by getDateDays; for example, arg1 3 shows
     * 共3晚.
     */
    private Handler han = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10101) {
                tvDays.setText("共" + msg.arg1 + "晚");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duan_service);
        // Injection must follow setContentView because the binder looks the ids up in the inflated
        // layout. Every later line in onCreate uses the injected fields.
        ButterKnife.inject(this);
        setActivity(this);

        // Registers han so that getDateDays, which posts through MyApplication.getHandler(),
        // reaches this screen. onDestroy undoes this registration.
        MyApplication.bindHandler(han);

        spUtil = new SharedPreferencesUtil(DuanServiceActivity.this, "userInfo");
        // Each stored value falls back to "" when absent. cityId and region_id also filter the
        // banner request below.
        token = spUtil.getValue("token", "");
        address = spUtil.getValue("addressLoc", "");
        locateCityName = spUtil.getValue("city", "");
        region = spUtil.getValue("region_name", "");
        cityId = spUtil.getValue("city_id", "");
        region_id = spUtil.getValue("region_id", "");
        edtSearchCity.setText(locateCityName + region);
        edtSearchAddress.setText(address);
        // Must run before any date popup opens, since the wheel adapter reads ymdData.
        initData();
        getDuanBanner(cityId, region_id);

        titleDuanServe.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar action 2 closes the screen and action 3 opens PriceGuideActivity. Any
                // other action code has no effect.
                if (action == 2) {
                    finish();
                } else if (action == 3) {
                    Go(PriceGuideActivity.class, false);
                }
            }
        });

        edtSearchPeopleCount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN opens the dialog, so a tap opens it once rather than once per
                // touch event. The previous room label and price bounds are passed in so the
                // dialog can show them again. Returning false lets the EditText still handle the
                // touch itself.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    num=0;
                    showSelectListDialog(String.valueOf(num), roomcounts, progressLows, progressHighs);
                }
                return false;
            }
        });

        edtSearchCity.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Request code 10110 with flag 4 opens city selection. onActivityResult
                    // applies the reply only for this same code.
                    intent = new Intent(DuanServiceActivity.this, CityActivity.class);
                    intent.putExtra("flag", 4);
                    startActivityForResult(intent, 10110);
                }
                return false;
            }
        });
    }

    /**
     * 获取轮播图
     *
     * @param city_id
     * @param region_id
     */
    private void getDuanBanner(String city_id, String region_id) {

        // Sends city_id and region_id and acts only in onSuccess. A body whose code is "200" is
        // parsed into DuanBanner, "288" sends the user to login, and any other code is ignored.
        OkGo.<String>post("https://rental.example/home/index/duanzu_banner")
                .params("city_id", city_id)
                .params("region_id", region_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // The code is read through get().toString(), so a numeric 200 and the
                            // string "200" both match. A body without "code" throws JSONException,
                            // which is caught below.
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                final DuanBanner duanBanner = GsonUtils.toBean(response.body(), DuanBanner.class);
                                duan_banner_list = duanBanner.getData();
                                if (duan_banner_list != null && duan_banner_list.size() > 0) {
                                    duan_photo = new String[duan_banner_list.size()];
                                    for (int i = 0; i < duan_banner_list.size(); i++) {
                                        String img = duan_banner_list.get(i).getImg();
                                        // An image path containing "http" is used as is. Any other
                                        // path is appended to the site's base address, so a
                                        // relative path becomes an absolute one.
                                        if (img.contains("http")) {
                                            duan_photo[i] = img;
                                        } else {
                                            String photoUrl = "http://rental.example" + img;
                                            duan_photo[i] = photoUrl;
                                        }
                                    }

                                    // The gallery gets the photo array together with the dot
                                    // container and the focused and normal dot drawables used to
                                    // mark the current image.
                                    binnerDuanServe.start(DuanServiceActivity.this, duan_photo, null, 3000,
                                            layoutOvallDuanServe, R.drawable.dot_focused, R.drawable.dot_normal);
                                    binnerDuanServe.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
                                        @Override
                                        public void onItemClick(int curIndex) {
                                            // curIndex indexes duan_banner_list, which this same
                                            // response set. A click opens the detail screen only
                                            // when the item's url is non-empty.
                                            String title = duan_banner_list.get(curIndex).getTitle();
                                            String url = duan_banner_list.get(curIndex).getUrl();
                                            if (!url.equals("")) {
                                                intent = new Intent(DuanServiceActivity.this, BinnnerDetailActivity.class);
                                                intent.putExtra("title", title);
                                                intent.putExtra("url", url);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                }
                            } else if (code.equals("288")) {
                                // Clearing the preferences removes the token and the stored
                                // location together, so onCreate would next read "" for all of
                                // them. The JPush alias is reset before the user is sent to
                                // LoginActivity.
                                spUtil.clear();
                                JPushInterface.setAlias(DuanServiceActivity.this, "", null);
                                Go(LoginActivity.class, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * 获取当前日期一年之前至一年之后的时间
     */
    private void initData() {
        long currentTime = System.currentTimeMillis();   //获取系统当前时间
        // Every step uses long arithmetic. i * day reaches about 6.2e10 ms at i = 719, far past
        // the int range.
        long day = (long) 24 * 60 * 60 * 1000; // 一天
        long lastYear = currentTime - 360 * day;
        for (int i = 0; i < 720; i++) {
            // At i = 360 this is lastYear + 360 days, the current time, so ymdData[360] is today.
            // The list spans 360 days back and 359 days forward.
            currentTime = lastYear + i * day;
            ymdData[i] = GetTimeUtil.getYMDTimeLong(currentTime);
        }
    }

    /**
     * 点击view弹出时间的wheelview
     */
    private void showPop(final int flag) {

        // Each call inflates a fresh pop_duan view and a new PopupWindow, and rebinds tv_cancel,
        // tv_sure and both wheels to it. flag 1 targets the start time and flag 2 the end time.
        final View popupWindowView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_duan, null);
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
                if (flag == 1) {//开始时间
                    tvStartTime.setText(yearValue);
                } else if (flag == 2) {//结束时间
                    tvEndTime.setText(yearValue);
                }
                // Dismissing triggers the dismiss listener, which restores the window alpha.
                popupWindow.dismiss();
                // Nights are recomputed only once both date fields hold text. getDateDays takes
                // the end date first, then the start date.
                if (!tvStartTime.getText().toString().equals("") && !tvEndTime.getText().toString().equals("")) {
                    getDateDays(tvEndTime.getText().toString(), tvStartTime.getText().toString());
                }
            }
        });

        // Passing focusable true lets the popup take key and touch input. setOutsideTouchable lets
        // touches outside it reach the popup.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        // Must run before showAtLocation so the wheels are populated, and yearValue reset to
        // today, when the popup appears.
        initWheelView(popupWindowView, flag);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
        popupWindow.showAtLocation(layoutDuanSearch, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * show之前
     *
     * @param popupWindowView
     */
    private void initWheelView(View popupWindowView, final int flag) {
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);

        wl_ymd = (WheelView) popupWindowView.findViewById(R.id.wl_ymd);
        wl_week = (WheelView) popupWindowView.findViewById(R.id.wl_week);
        //选择日期
        ArrayWheelAdapter<String> weekAdapter = new ArrayWheelAdapter<String>(DuanServiceActivity.this, ymdData);
        // The list is used only to find today's position. indexOf returns -1 when today's string
        // is not among the entries.
        List<String> ymdList = Arrays.asList(ymdData);
        wl_ymd.setViewAdapter(weekAdapter);
        weekAdapter.setTextSize(18);
        weekAdapter.setTextColor(R.color.colorGreen);
        // Cyclic means scrolling past the last entry wraps to the first, so index 719 is followed
        // by 0.
        wl_ymd.setCyclic(true);
        wl_ymd.setCurrentItem(ymdList.indexOf(GetTimeUtil.getYMDTime(System.currentTimeMillis())));

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate2 = new Date(System.currentTimeMillis());//获取当前时间
        // yearValue is reset to today, formatted yyyy-MM-dd, each time the popup opens. Confirming
        // without scrolling therefore sets today's date.
        yearValue = formatter.format(curDate2);
        wl_ymd.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                yearValue = ymdData[newValue];
                // The entry is split at its first and last '-': the text before the first dash is
                // the year, between them the month, and after the last the day. The weekday wheel
                // is then moved to match.
                int year = Integer.parseInt(yearValue.substring(0, yearValue.indexOf("-")));
                int month = Integer.parseInt(yearValue.substring(yearValue.indexOf("-") + 1, yearValue.lastIndexOf("-")));
                int day = Integer.parseInt(yearValue.substring(yearValue.lastIndexOf("-") + 1, yearValue.length()));
                changeWheelWeek(year, month, day);
            }
        });
        //周几
        ArrayWheelAdapter<String> weekdayAdapter = new ArrayWheelAdapter<String>(DuanServiceActivity.this, NetWorkUrl.week_str);
        wl_week.setViewAdapter(weekdayAdapter);
        weekdayAdapter.setTextSize(18);
        weekdayAdapter.setTextColor(R.color.colorGreen);
        // The weekday wheel is disabled, so only changeWheelWeek moves it.
        wl_week.setEnabled(false);
        wl_week.setCyclic(true);
        wl_week.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                String.valueOf(newValue);
            }
        });

        // Sets the weekday wheel for today, matching the date wheel's starting position.
        changeWheelWeek(curYear, curMonth, curDate);
    }

    /**
     * 根据年月日设置星期
     *
     * @param year
     * @param month
     * @param day
     */
    private void changeWheelWeek(int year, int month, int day) {
        // The Calendar starts from now. Setting year, month minus 1 (Calendar months count from 0)
        // and date keeps the time of day, which does not affect DAY_OF_WEEK.
        Calendar calendar = Calendar.getInstance();
        // 设置年月日
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index from 0
        // to 6 into NetWorkUrl.week_str and the wheel. For example, Wednesday (4) selects index 3.
        // lastweek keeps the same label.
        int week_index = calendar.get(Calendar.DAY_OF_WEEK);
        wl_week.setCurrentItem(week_index - 1);
        lastweek = NetWorkUrl.week_str[week_index - 1];
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_my_address, R.id.iv_clear_address, R.id.iv_clear_price,
            R.id.btn_start_search})
    public void onViewClicked(View view) {
        // One handler serves all six views the injector wires, and tells them apart by view id.
        switch (view.getId()) {
            case R.id.tv_start_time:
                showPop(1);
                break;
            case R.id.tv_end_time:
                showPop(2);
                break;
            case R.id.tv_my_address:
                // Restores the city name, city_id and saved address from the stored values. Unlike
                // onCreate, it does not append the region name.
                locateCityName = spUtil.getValue("city", "");
                cityId = spUtil.getValue("city_id", "");
                edtSearchCity.setText(locateCityName);
                edtSearchAddress.setText(address);
                break;
            case R.id.iv_clear_address:
                edtSearchAddress.setText("");
                break;
            case R.id.iv_clear_price:
                // Resets the room label and both price bounds to their unset values. The next
                // dialog then opens with no room highlighted, and the search sends empty price
                // strings.
                edtSearchPeopleCount.setText("");
                roomcounts = "";
                progressLows = 0;
                progressHighs = 0;
                break;
            case R.id.btn_start_search:
                String start_time = tvStartTime.getText().toString();
                String end_time = tvEndTime.getText().toString();
                address = edtSearchAddress.getText().toString();
                intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("city", locateCityName);
                bundle.putString("city_id", cityId);
                bundle.putString("start_time", start_time);
                bundle.putString("end_time", end_time);
                bundle.putString("address", address);
                // Whatever the last getDateDays call left. It stays 0 if both dates were never
                // set.
                bundle.putInt("days", days);
                bundle.putString("people", person);
                bundle.putString("rooms", roomcounts);

                // A bound of 0 is sent as an empty string. Any other bound goes through
                // String.valueOf(float), so 150 is sent as "150.0".
                if (progressLows == 0) {
                    bundle.putString("lowprice", "");
                } else {
                    bundle.putString("lowprice", String.valueOf(progressLows));
                }

                if (progressHighs == 0) {
                    bundle.putString("highprice", "");
                } else {
                    bundle.putString("highprice", String.valueOf(progressHighs));
                }
                intent.putExtras(bundle);

                // A negative night count means the end date is before the start date. The result
                // is set only when days >= 0, and -1 is RESULT_OK.
                if (days <0){
                    showInfo(this,"入住时间要小于离开时间");
                }else {
                    DuanServiceActivity.this.setResult(-1, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * 选择房型和价格
     *
     * @param peoples
     * @param rooms
     */
    private void showSelectListDialog(String peoples, String rooms, float lowPrice, float highPrice) {
        // Each open inflates a new layout and rebinds the shared button, text and seek bar fields
        // to it, so changeRoomsState always styles the dialog currently shown.
        final View rootview = LayoutInflater.from(this).inflate(R.layout.layout_duan_search_condition, null);// 窗口布局
        final Button cancel = (Button) rootview.findViewById(R.id.btn_cancel);
        final Button yes = (Button) rootview.findViewById(R.id.btn_yes);
        iv_count_add = (ImageView) rootview.findViewById(R.id.iv_count_add);
        iv_count_jian = (ImageView) rootview.findViewById(R.id.iv_count_jian);
        tv_price_duan = (TextView) rootview.findViewById(R.id.tv_price_duan);
        tv_person_count = (TextView) rootview.findViewById(R.id.tv_person_count);
        btn_buxian = (Button) rootview.findViewById(R.id.btn_buxian);
        btn_one = (Button) rootview.findViewById(R.id.btn_one);
        btn_two = (Button) rootview.findViewById(R.id.btn_two);
        btn_three = (Button) rootview.findViewById(R.id.btn_three);
        btn_four = (Button) rootview.findViewById(R.id.btn_four);
        seekBarPressure = (SeekBarPressure) rootview.findViewById(R.id.seekbar);
        // The room and price range passed in (the previous choice) are shown again; a high price
        // of 0 means no range was chosen.
        changeRoomsState(Arrays.asList("1居", "2居", "3居", "4居+", "不限").indexOf(rooms) + 1);
        if (highPrice != 0) {
            seekBarPressure.setProgress(lowPrice, highPrice);
            tv_price_duan.setText("每晚价格 ￥" + (double) lowPrice + " - ￥" + (double) highPrice);
        }

        // The dialog is shown before getWindow().setContentView because an AlertDialog builds its
        // window contents on show. The window is then pinned to the bottom and sized to its
        // content.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(rootview);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        window.setWindowAnimations(R.style.AnimBottom);
        // Canceling or touching outside only closes the dialog. Room and price changes made in it
        // are already stored in the fields and still go into the search.
        dialog.setCanceledOnTouchOutside(true);

        // Each room button stores its label in roomcounts right away, not on confirm, and
        // highlights itself through changeRoomsState using its position from 1 to 5.
        btn_buxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                roomcounts = "不限";
                changeRoomsState(5);
            }
        });

        btn_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                roomcounts = "1居";
                changeRoomsState(1);
            }
        });

        btn_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                roomcounts = "2居";
                changeRoomsState(2);
            }
        });

        btn_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                roomcounts = "3居";
                changeRoomsState(3);
            }
        });

        btn_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                roomcounts = "4居+";
                changeRoomsState(4);
            }
        });

        seekBarPressure.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBarPressure seekBar, double progressLow, double progressHigh) {
                //左侧滑块的最小值，和右侧滑块的最大值
                progressLows = (float) progressLow;
                // The seek bar's doubles are narrowed to float for storage, while the label shows
                // the unnarrowed values.
                progressHighs = (float) progressHigh;
                tv_price_duan.setText("每晚价格 ￥" + progressLow + " - ￥" + progressHigh);
            }
        });

        // 设置按钮监听
        yes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The summary starts with roomcounts, then adds a price part. Both bounds are
                // added when low is not 0 and high is not 1001, giving 2居,￥100.0-￥500.0. Otherwise
                // only the low bound is added if set, giving 2居,￥100.0. Otherwise only the high
                // bound is added when it is neither 1001 nor 0. With an empty roomcounts the text
                // begins with the comma.
                appendSearchCondition = roomcounts;
                if (progressLows != 0 && progressHighs != 1001f) {
                    appendSearchCondition += "," + "￥" + progressLows + "-" + "￥" + progressHighs;
                } else {
                    if (progressLows != 0) {
                        appendSearchCondition += "," + "￥" + progressLows;
                    } else {
                        if (progressHighs != 1001f && progressHighs != 0) {
                            appendSearchCondition += "," + "￥" + progressHighs;
                        }
                    }

                }
                edtSearchPeopleCount.setText(appendSearchCondition);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 1居，2居，3居，4居，不限
     *
     * @param count
     */
    private void changeRoomsState(int count) {
        // Cases 1 to 4 select btn_one through btn_four and case 5 selects btn_buxian, giving it
        // the selected background and text color and the other four the plain ones. Any other
        // count leaves every button as it is. That includes the 0 showSelectListDialog passes for
        // an empty room label (indexOf gives -1, plus 1).
        switch (count) {
            case 1:
                btn_one.setTextColor(Color.parseColor("#5AB86E"));
                btn_one.setBackgroundResource(R.drawable.shape_add_time);
                btn_two.setBackgroundResource(R.drawable.shape_main_fee_bg);
                btn_two.setTextColor(Color.parseColor("#666666"));
                btn_three.setBackgroundResource(R.drawable.shape_main_fee_bg);
                btn_three.setTextColor(Color.parseColor("#666666"));
                btn_four.setBackgroundResource(R.drawable.shape_main_fee_bg);
                btn_four.setTextColor(Color.parseColor("#666666"));
                btn_buxian.setBackgroundResource(R.drawable.shape_main_fee_bg);
                btn_buxian.setTextColor(Color.parseColor("#666666"));
                break;
            case 2:
                btn_one.setBackgroundResource(R.drawable.shape_main_fee_bg);
                btn_one.setTextColor(Color.parseColor("#666666"));
                btn_two.setBackgroundResource(R.drawable.shape_add_time);
                btn_two.setTextColor(Color.parseColor("#5AB86E"));
                btn_three.setBackgroundResource(R.drawable.shape_main_fee_bg);
                btn_three.setTextColor(Color.parseColor("#666666"));
                btn_four.setBackgroundResource(R.drawable.shape_main_fee_bg);
                btn_four.setTextColor(Color.parseColor("#666666"));
                btn_buxian.setBackgroundResource(R.drawable.shape_main_fee_bg);
                btn_buxian.setTextColor(Color.parseColor("#666666"));
                break;
            case 3:
                btn_one.setBackgroundResource(R.drawable.shape_main_fee_bg);
                btn_one.setTextColor(Color.parseColor("#666666"));
                btn_two.setBackgroundResource(R.drawable.shape_main_fee_bg);
                btn_two.setTextColor(Color.parseColor("#666666"));
                btn_three.setBackgroundResource(R.drawable.shape_add_time);
                btn_three.setTextColor(Color.parseColor("#5AB86E"));
                btn_four.setBackgroundResource(R.drawable.shape_main_fee_bg);
                btn_four.setTextColor(Color.parseColor("#666666"));
                btn_buxian.setBackgroundResource(R.drawable.shape_main_fee_bg);
                btn_buxian.setTextColor(Color.parseColor("#666666"));
                break;
            case 4:
                btn_one.setBackgroundResource(R.drawable.shape_main_fee_bg);
                btn_one.setTextColor(Color.parseColor("#666666"));
                btn_two.setBackgroundResource(R.drawable.shape_main_fee_bg);
                btn_two.setTextColor(Color.parseColor("#666666"));
                btn_three.setBackgroundResource(R.drawable.shape_main_fee_bg);
                btn_three.setTextColor(Color.parseColor("#666666"));
                btn_four.setBackgroundResource(R.drawable.shape_add_time);
                btn_four.setTextColor(Color.parseColor("#5AB86E"));
                btn_buxian.setBackgroundResource(R.drawable.shape_main_fee_bg);
                btn_buxian.setTextColor(Color.parseColor("#666666"));
                break;
            case 5:
                btn_one.setBackgroundResource(R.drawable.shape_main_fee_bg);
                btn_one.setTextColor(Color.parseColor("#666666"));
                btn_two.setBackgroundResource(R.drawable.shape_main_fee_bg);
                btn_two.setTextColor(Color.parseColor("#666666"));
                btn_three.setBackgroundResource(R.drawable.shape_main_fee_bg);
                btn_three.setTextColor(Color.parseColor("#666666"));
                btn_four.setBackgroundResource(R.drawable.shape_main_fee_bg);
                btn_four.setTextColor(Color.parseColor("#666666"));
                btn_buxian.setBackgroundResource(R.drawable.shape_add_time);
                btn_buxian.setTextColor(Color.parseColor("#5AB86E"));
                break;
        }
    }

    /**
     * 计算天数
     *
     * @param str_end
     * @param str_start
     * @return
     */
    public int getDateDays(String str_end, String str_start) {
        // Parses both yyyy-MM-dd strings and divides the millisecond difference by one day,
        // truncating toward zero. A start date and an end date three days later give 3, and an end
        // date before the start gives a negative count. On a parse failure nothing is posted, and
        // days keeps its previous value.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            sdf.parse(str_end);
            Date date1 = sdf.parse(str_end);
            Date dateBegin = sdf.parse(str_start);
            long beginTime = dateBegin.getTime();
            long secondTime = date1.getTime();
            days = (int) ((secondTime - beginTime) / 1000 / 60 / 60 / 24);
            Message message = new Message();
            message.what = 10101;
            message.arg1 = days;
            // Posts through the handler registered with MyApplication, which is han while this
            // screen is alive. han then updates tvDays.
            MyApplication.getHandler().sendMessage(message);
        } catch (Exception e) {
        }
        return days;
    }

    private void makeWindowLight() {
        // Restores the activity window's alpha to fully opaque, 1.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending night-count messages. han is unregistered only if it is still the
        // registered handler, so a handler registered later by another screen is not cleared.
        han.removeCallbacksAndMessages(null);
        if (MyApplication.getHandler() == han) {
            MyApplication.bindHandler(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10110) {
            // Only a RESULT_OK (-1) reply to the 10110 city request is applied. The chosen city
            // replaces the name and id, and the address field is emptied.
            if (resultCode == -1) {
                cityId = data.getStringExtra("city_id");
                locateCityName = data.getStringExtra("city_name");
                edtSearchCity.setText(locateCityName);
                edtSearchAddress.setText("");
            }
        }
    }
}

/*
 * Publishes a service requirement: the form collects publisher name, phone, description, service
 * area, detailed address, price, category, start and end times and up to four photos, checks them
 * and sends them as a multipart POST. The area arrives asynchronously through the handler hle,
 * which is registered with MyApplication; the chosen region id is kept in regionId for the upload.
 * Times come from a bottom popup of wheels whose date wheel reads the 720-entry ymdData table that
 * initData fills in onCreate, so initData must run before any popup opens. The field flag links
 * the steps: the photo button sets 1, the two send buttons set 3 or 4, and the upload callback
 * reads it to either close the screen or open ChooseShopperActivity.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dhc.gallery.GalleryHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.StringDialogCallback;
import com.ralnetix.lc.smartcommunity.custom.wheelview.OnWheelChangedListener;
import com.ralnetix.lc.smartcommunity.custom.wheelview.WheelView;
import com.ralnetix.lc.smartcommunity.custom.wheelview.adapter.ArrayWheelAdapter;
import com.ralnetix.lc.smartcommunity.custom.wheelview.adapter.NumericWheelAdapter;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.PicSelectAdapter;
import com.ralnetix.lc.smartcommunity.network.NetWorkUrl;
import com.ralnetix.lc.smartcommunity.utils.GetTimeUtil;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;
import com.ralnetix.lc.smartcommunity.utils.VertifyUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PermissionListener so the permission request made in onCreate can report its outcome
 * here.
 */
public class AddRequirementActivity extends BaseActivity implements PermissionListener {
    @InjectView(R.id.title_add_require)
    CommonTitleBar titleAddRequire;
    @InjectView(R.id.edt_add_name)
    EditText edtAddName;
    @InjectView(R.id.edt_add_tel)
    EditText edtAddTel;
    @InjectView(R.id.edt_add_des)
    EditText edtAddDes;
    @InjectView(R.id.edt_add_quyu)
    TextView edtAddQuyu;
    @InjectView(R.id.layput_add_quyu)
    LinearLayout layputAddQuyu;
    @InjectView(R.id.edt_add_detail_address)
    EditText edtAddDetailAddress;
    @InjectView(R.id.edt_add_money)
    EditText edtAddMoney;
    @InjectView(R.id.spin_type)
    Spinner spinType;
    @InjectView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @InjectView(R.id.layout_add_pictures)
    LinearLayout layoutAddPictures;
    /**
     * Rebuilt on every showPop call; the cancel and sure listeners dismiss whichever popup was
     * created last.
     */
    private PopupWindow popupWindow;
    private TextView tv_sure;
    private TextView tv_cancel;
    private WheelView wl_week;
    private WheelView wl_hour;
    private WheelView wl_min, wl_ymd;
    @InjectView(R.id.btn_auto_send)
    Button btnAutoSend;
    @InjectView(R.id.btn_choose_by_hands)
    Button btnChooseByHands;
    @InjectView(R.id.tv_add_start_time)
    TextView tvAddStartTime;
    @InjectView(R.id.edt_add_end_time)
    TextView edtAddEndTime;
    @InjectView(R.id.rl_main)
    RelativeLayout rlMain;



    private Intent intent;
    private ImageView iv;
    /**
     * Options for the category spinner, filled in onCreate.
     */
    private List<String> spinList = new ArrayList<>();
    /**
     * token, lng, lat and city_id are read from the "userInfo" preferences in onCreate, are empty
     * when nothing is stored, and are sent unchanged with the upload.
     */
    private String token = "";
    private String lng = "";
    private String lat = "";
    private String city_id = "";
    private String region = "";
    /**
     * Set only by the hle handler when a region result arrives; sent as the "region" parameter.
     */
    private String regionId = "";
    /**
     * Number of photo previews currently shown; addImageView keeps it at four or fewer, and each
     * removed preview lowers it.
     */
    private int count=0;
    /**
     * Current action: 1 after the photo button, 3 after auto send, 4 after choose by hands.
     * onActivityResult and the upload callback branch on it. The showPop parameter of the same
     * name is a separate value.
     */
    private int flag = 0;
    /**
     * Paths from the latest gallery result only.
     */
    private List<String> path = new ArrayList<>();
    /**
     * Paths of all picked photos, minus those whose preview was tapped away; each becomes one
     * "image[]" file part in the upload.
     */
    private List<String> pathAll;
    /**
     * One formatted day per slot, with slot 360 being the day initData ran; the date wheel indexes
     * straight into this array.
     */
    private String[] ymdData = new String[720];
    /**
     * Parts of the time text the sure button writes: yearValue holds the chosen day, while
     * hourValue and minuteValue hold the wheel indices as plain numbers.
     */
    private String yearValue = "",hourValue = "",minuteValue = "",lastweek = "周一";
    private SharedPreferencesUtil sharedPreferencesUtil;
    private List<File> list_file = new ArrayList<>();
    private String user = "", mobile = "", des = "", start = "", end = "", money = "", xuqiu_type = "", address = "";
    /**
     * Text of the selected spinner item, mapped to the numeric category code on each click.
     */
    private String spinnerContent = "";

    /**
     * Whole-day gap from the last getDateDays call, which also returns this field.
     */
    private int days = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_requirement);
        ButterKnife.inject(this);
        setActivity(this);
        // Registers hle so region results delivered through MyApplication reach this screen.
        MyApplication.bindHandler(hle);




        // Asks for camera, phone state and storage together, with request code 100, when they are
        // not already held; the rationale listener shows the library's explanation dialog when
        // asked to.
        if (!AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(AddRequirementActivity.this, rationale).show();
                        }
                    })
                    .send();
        }

        // Only title bar action code 2 is handled, and it closes the screen.
        titleAddRequire.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });


        // A long press only restores the add-picture placeholder image; it does not remove any
        // picked photo.
        ivAddPicture.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ivAddPicture.setImageResource(R.drawable.ic_add_card);
                return true;
            }
        });

        //选择分类
        spinList.add("家政");
        // The spinner offers these two entries; onViewClicked maps 家政 to code 1 and 维修 to code 2.
        spinList.add("维修");
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinList);
        // 设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将adapter 添加到spinner中
        spinType.setAdapter(adapter);
        // 添加事件Spinner事件监听
        spinType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the visible text, not the position; onViewClicked maps that text to the
                // category code.
                spinnerContent = adapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Only onActivityResult appends to this list, and only preview removal takes from it.
        pathAll = new ArrayList<>();
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        lng = sharedPreferencesUtil.getValue("lng", "");
        lat = sharedPreferencesUtil.getValue("lat", "");
        city_id = sharedPreferencesUtil.getValue("city_id", "");

        // Fills ymdData, which the first time popup needs.
        initData();

    }



    /**
     * One handler serves all seven clickable views. Each click first copies every form text into
     * fields and resolves the category code, then branches on the view id: the area views open
     * region selection, the time views open the picker, the picture view opens the source dialog,
     * and the two send buttons validate and upload.
     */
    @OnClick({R.id.edt_add_quyu, R.id.layput_add_quyu, R.id.tv_add_start_time, R.id.edt_add_end_time, R.id.iv_add_picture, R.id.btn_auto_send, R.id.btn_choose_by_hands})
    public void onViewClicked(View view) {

        user = edtAddName.getText().toString();
        mobile = edtAddTel.getText().toString();
        des = edtAddDes.getText().toString();
        address = edtAddDetailAddress.getText().toString();
        start = tvAddStartTime.getText().toString();
        end = edtAddEndTime.getText().toString();
        money = edtAddMoney.getText().toString();
        String area = edtAddQuyu.getText().toString();


        // If spinnerContent matches none of the three texts, xuqiu_type keeps its previous value,
        // which starts as the empty string.
        if(spinnerContent.equals("家政")){
            xuqiu_type = "1";
        }else if(spinnerContent.equals("维修")){
            xuqiu_type = "2";
        }else if(spinnerContent.equals("短租")){
            xuqiu_type = "3";
        }

        switch (view.getId()) {
            case R.id.edt_add_quyu:
            case R.id.layput_add_quyu:
                // The chosen region comes back later through hle (msg.arg2 == 4), not through
                // onActivityResult.
                intent = new Intent(this, ChooseFirstActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            case R.id.tv_add_start_time:
                // 隐藏软键盘，避免遮挡时间选择框
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard first so it does not cover the time picker; showPop(1) then
                // fills the start time.
                imm.hideSoftInputFromWindow(AddRequirementActivity.this.getWindow().getDecorView().getWindowToken(), 0);

                showPop(1);
                break;
            case R.id.edt_add_end_time:
                InputMethodManager imms = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imms.hideSoftInputFromWindow(AddRequirementActivity.this.getWindow().getDecorView().getWindowToken(), 0);

                showPop(2);
                break;
            case R.id.iv_add_picture:
                // Marks photo mode so onActivityResult adds a preview for the returned picture.
                flag = 1;
                List<String> selectLists = new ArrayList<>();
                selectLists.add("从相册选择");
                selectLists.add("拍照");
                showSelectListDialog(selectLists);
                break;
            // Highlights this button and greys the other. It then checks name, price, description,
            // area, phone, address, start, end and phone format in that order, stopping at the
            // first failure with a message; only when all checks pass is the request sent with
            // send mode "1".
            case R.id.btn_auto_send:
                btnChooseByHands.setBackgroundResource(R.drawable.shape_gray);
                btnAutoSend.setBackgroundResource(R.drawable.shape_login_btn_background);
                flag = 3;
                if (user.equals("")) {
                    showInfo(this, "请输入发布人姓名");
                } else if(money.equals("")){
                    showInfo(this, "请输入价格");
                }else if(des.equals("")){
                    showInfo(this, "请输入您的需求描述");
                }else if(area.equals("")){
                    showInfo(this, "请选择服务区域");
                }else if(mobile.equals("")){
                    showInfo(this, "请输入手机号码");
                }else if(address.equals("")){
                    showInfo(this, "请输入您的地址");
                }else if(start.equals("")){
                    showInfo(this, "请输入开始时间");
                }else if(end.equals("")){
                    showInfo(this, "请输入结束时间");
                }else if(!VertifyUtil.isMobileExact(mobile)){
                    showInfo(this, "手机号码格式有误");
                }else if(pathAll.size()<0){
                    showInfo(this, "请添加物品图片");
                }else {
                    if (!(start).equals("") && !(end).equals("")) {
                        // Both times are non-empty here. getDateDays compares only their day
                        // parts, so an end on the same day as the start gives 0 and is accepted,
                        // while an earlier end date gives a negative count and is rejected.
                        days = getDateDays(end, start);

                        if (days < 0) {
                            showInfo(this, "结束时间要大于开始时间");
                        } else {

                            if (pathAll.size() < 0) {
                                showInfo(this, "请添加物品图片");
                            } else {

                                // Rebuilt from pathAll on each attempt, so repeated taps do not
                                // pile up duplicate files.
                                list_file.clear();
                                if (pathAll.size() > 0) {
                                    for (int i = 0; i < pathAll.size(); i++) {
                                        File file = new File(pathAll.get(i));
                                        list_file.add(file);
                                    }
                                }

                                // Argument order matters: the category code goes to require's type
                                // parameter, and the literal "1" goes to its last parameter, which
                                // is sent as xuqiu_type.
                                require(token, des, regionId, address, start, end, money, xuqiu_type, user, mobile, list_file, lat, lng, city_id, "1");

                            }
                        }
                    }
                }

                break;
            // Runs the same checks in the same order as auto send, but sends with mode "2"; on
            // success the screen moves on to shopper selection.
            case R.id.btn_choose_by_hands:
                btnAutoSend.setBackgroundResource(R.drawable.shape_gray);
                btnChooseByHands.setBackgroundResource(R.drawable.shape_login_btn_background);
                flag = 4;
                if (user.equals("")) {
                    showInfo(this, "请输入发布人姓名");
                } else if(money.equals("")){
                    showInfo(this, "请输入价格");
                }else if(des.equals("")){
                    showInfo(this, "请输入您的需求描述");
                }else if(area.equals("")){
                    showInfo(this, "请选择服务区域");
                }else if(mobile.equals("")){
                    showInfo(this, "请输入手机号码");
                }else if(address.equals("")){
                    showInfo(this, "请输入您的地址");
                }else if(start.equals("")){
                    showInfo(this, "请输入开始时间");
                }else if(end.equals("")){
                    showInfo(this, "请输入结束时间");
                }else if(!VertifyUtil.isMobileExact(mobile)){
                    showInfo(this, "手机号码格式有误");
                }else{
                    if (!(start).equals("") && !(end).equals("")) {
                        days = getDateDays(end, start);

                        if (days < 0) {
                            showInfo(this, "结束时间要大于开始时间");
                        } else {

                            if (pathAll.size() < 0) {
                                showInfo(this, "请添加物品图片");
                            } else {

                                list_file.clear();
                                if (pathAll.size() > 0) {
                                    for (int i = 0; i < pathAll.size(); i++) {
                                        File file = new File(pathAll.get(i));
                                        list_file.add(file);
                                    }
                                }

                                require(token, des, regionId, address, start, end, money, xuqiu_type, user, mobile, list_file, lat, lng, city_id, "2");

                            }

                        }

                    }


               }
                break;
        }


    }

    /**
     * Builds the 720 day labels for the date wheel, from 360 days before now to 359 days after,
     * stepping one day in milliseconds.
     */
    private void initData() {
        long tims = System.currentTimeMillis();
        long days = 1000 * 60 * 60 * 24;

        // Example: slot 0 is now minus 360 days, slot 360 is now, and slot 719 is now plus 359
        // days.
        long begining_time = tims - 360 * days;

        for (int i = 0; i < 720; i++) {
            // i is an int but days is a long, so i * days is computed in long arithmetic and stays
            // in range for i up to 719.
            Long time = i * days + begining_time;
            ymdData[i] = GetTimeUtil.getYMDTimeLong(time);
        }
    }

    /**
     * Builds a fresh popup with date, weekday, hour and minute wheels, shown at the bottom of
     * rlMain. flag 1 writes the result into the start time view; any other value writes into the
     * end time view.
     */
    private void showPop(final int flag) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupWindowView = inflater.inflate(R.layout.pop_item, null);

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

                    // The text is yearValue, a space, then the hour and minute wheel indices
                    // without padding; hour 9 and minute 5 yield "<day> 9:5".
                    tvAddStartTime.setText(yearValue + " " + hourValue + ":" + minuteValue);
                } else {

                    edtAddEndTime.setText(yearValue + " " + hourValue + ":" + minuteValue);
                }

                String starttime = tvAddStartTime.getText().toString();
                String endtime = edtAddEndTime.getText().toString();

                popupWindow.dismiss();
            }
        });
        // The last argument makes the popup focusable. Together with the transparent background
        // and outside touch set below, a tap outside the popup dismisses it.
        popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置外部可点击
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        //初始化Wheelview
        initWheelView(popupWindowView, flag);
        //设置窗口收回事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                makeWindowLight();
            }
        });
        // 显示的布局，还可以通过设置一个View
        popupWindow.showAtLocation(rlMain, Gravity.BOTTOM, 0, 0);
    }



    private static final int MSG_DATE_DAYS = 1122;

    /**
     * Returns end minus start in whole days, using only the leading yyyy-MM-dd part of each text,
     * since parse reads a prefix and ignores the trailing time. The result is truncated toward
     * zero and also stored in the days field. If either text fails to parse, the exception is
     * swallowed and the previous days value is returned.
     */
    public int getDateDays(String endTime, String startTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = sdf.parse(endTime);
            Date dateBegin = sdf.parse(startTime);
            long betweenTime = d.getTime() - dateBegin.getTime();
            // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day; this int product fits without
            // overflow.
            days = (int) (betweenTime / (24 * 60 * 60 * 1000));
            Message msgFirst = new Message();
            msgFirst.what = MSG_DATE_DAYS;
            Bundle data = new Bundle();
        } catch (Exception e) {
        }
        return days;
    }

    /**
     * Fills the popup's four wheels and sets their starting positions: the date wheel on today for
     * flag 1 or tomorrow for flag 2, and hour and minute on the current clock time. yearValue is
     * set here, so the sure button has a day even if the date wheel is never moved.
     */
    private void initWheelView(View contentView, int flag) {
        Calendar c = Calendar.getInstance();
        int curYear = c.get(Calendar.YEAR);
        int curMonth = c.get(Calendar.MONTH) + 1;//通过Calendar算出的月数要+1
        int curDate = c.get(Calendar.DATE);

        wl_ymd = (WheelView) contentView.findViewById(R.id.wl_ymd);
        wl_week = (WheelView) contentView.findViewById(R.id.wl_week);
        wl_hour = (WheelView) contentView.findViewById(R.id.wl_hour);
        wl_min = (WheelView) contentView.findViewById(R.id.wl_min);

        // The date wheel is cyclic over ymdData, so scrolling past the last day wraps round to the
        // first.
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(this, ymdData);
        List<String> list = Arrays.asList(ymdData);
        wl_ymd.setViewAdapter(adapter);
        adapter.setTextSize(18);
        adapter.setTextColor(R.color.colorGreen);
        wl_ymd.setCyclic(true);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        if (flag == 1) {
            Date cur = new Date(System.currentTimeMillis());
            yearValue = formatter.format(cur);
            // The position is the index of today's getYMDTime text within ymdData, found by text
            // match; indexOf gives -1 when nothing matches.
            wl_ymd.setCurrentItem(list.indexOf(GetTimeUtil.getYMDTime(System.currentTimeMillis())));
        } else if (flag == 2) {
            Date currentDate = new Date(System.currentTimeMillis());//获取当前时间
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            calendar.add(Calendar.DATE, 1);//把日期往后增加1天.正数往后推,负数往前移动
            currentDate = calendar.getTime(); //这个时间就是日期往后推一天的结果
            // Tomorrow is found by adding one calendar day, which carries over month and year
            // ends.
            wl_ymd.setCurrentItem(list.indexOf(GetTimeUtil.getYMDTime(currentDate.getTime())));
            yearValue = formatter.format(currentDate);
       }


        final int m = Integer.parseInt(yearValue.substring(0, yearValue.indexOf("-")));
        final int n = Integer.parseInt(yearValue.substring(yearValue.indexOf("-") + 1, yearValue.lastIndexOf("-")));
        final int k = Integer.parseInt(yearValue.substring(yearValue.lastIndexOf("-") + 1, yearValue.length()));

        OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Reads the day text at the new wheel slot and splits it at its first and last '-'
                // into year, month and day, so the weekday wheel follows the chosen date.
                yearValue = ymdData[newValue];
                changeWheelWeek(Integer.parseInt(yearValue.substring(0, yearValue.indexOf("-"))),
                        Integer.parseInt(yearValue.substring(yearValue.indexOf("-") + 1, yearValue.lastIndexOf("-"))),
                        Integer.parseInt(yearValue.substring(yearValue.lastIndexOf("-") + 1)));
            }
        };

        wl_ymd.addChangingListener(wheelListener);

        ArrayWheelAdapter<String> adapter2 = new ArrayWheelAdapter<>(this, NetWorkUrl.week_str);
        wl_week.setViewAdapter(adapter2);
        adapter2.setTextSize(18);
        adapter2.setTextColor(R.color.colorGreen);
        // Disabled so the user cannot turn it; only changeWheelWeek moves it.
        wl_week.setEnabled(false);
        wl_week.setCyclic(true);
        changeWheelWeek(curYear, curMonth, curDate);

        // Hours run 0 to 23, so a wheel index equals the hour, which is why hourValue can store
        // newValue directly.
        NumericWheelAdapter monthAdapter = new NumericWheelAdapter(this, 0, 23);
        monthAdapter.setLabel("：");
        monthAdapter.setTextSize(18);
        monthAdapter.setTextColor(R.color.colorGreen);
        wl_hour.setViewAdapter(monthAdapter);
        wl_hour.setCyclic(true);
        OnWheelChangedListener wheelListener_hour = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                hourValue = String.valueOf(newValue);
            }
        };
        wl_hour.addChangingListener(wheelListener_hour);

        // Minutes run 0 to 59, so here too the index equals the minute stored in minuteValue.
        NumericWheelAdapter monthAdapter2 = new NumericWheelAdapter(this, 0, 59);
        monthAdapter2.setLabel("");
        monthAdapter2.setTextSize(18);
        wl_min.setViewAdapter(monthAdapter2);
        wl_min.setCyclic(true);
        OnWheelChangedListener wheelListener_min = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                minuteValue = String.valueOf(newValue);
            }
        };
        wl_min.addChangingListener(wheelListener_min);

        String currenthh = new SimpleDateFormat("HH").format(c.getTime());
        // The starting position is the index of the current two-digit hour text in
        // NetWorkUrl.xiaoshi_start; the minutes below use fenzhong_start the same way.
        int hour_index = Arrays.asList(NetWorkUrl.xiaoshi_start).indexOf(currenthh);
        wl_hour.setCurrentItem(hour_index);

        String currentmm = new SimpleDateFormat("mm").format(c.getTime());
        int min_index = Arrays.asList(NetWorkUrl.fenzhong_start).indexOf(currentmm);
        wl_min.setCurrentItem(min_index);


    }

    /**
     * Calendar months are zero-based, hence month - 1. DAY_OF_WEEK runs from 1 (Sunday) to 7
     * (Saturday), so i - 1 indexes week_str from 0 to 6; a Sunday gives i = 1 and slot 0, and
     * lastweek takes that entry.
     */
    private void changeWheelWeek(int year, int month, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, days);
        int i = calendar.get(Calendar.DAY_OF_WEEK);
        wl_week.setCurrentItem(i - 1);
        lastweek = NetWorkUrl.week_str[i - 1];
    }

    /**
     * Restores full window opacity when the popup closes.
     */
    private void makeWindowLight() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;//调节透明度
        window.setAttributes(lp);
    }


    //处理选择图片的结果
    @SuppressLint("ResourceType")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 12 is handled, the code both gallery options in showSelectListDialog
        // use; a cancelled result or a missing PHOTOS extra changes nothing.
        if (12 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (data != null) {
                    if (data.getStringArrayListExtra("PHOTOS") != null) {
                        // Every returned path is kept in pathAll, but only the first one gets a
                        // preview.
                        path = data.getStringArrayListExtra("PHOTOS");
                        pathAll.addAll(path);

                        Uri bitmapToUri = Uri.fromFile(new File(path.get(0)));
                        // flag is 1 here when the pick started from the add-picture view.
                        if (flag == 1) {
                            addImageView(bitmapToUri);

                        } else if (flag == 2) {
                            Picasso.with(this).load(bitmapToUri).into(iv);
                            if (count < 5) {
                                addImageView(bitmapToUri);

                            }
                        }

                    }
                }
            }
        }
    }

    private int index = 0;

    /**
     * Adds one deletable preview to layoutAddPictures while fewer than four are shown. Each
     * preview gets the running index as its view id. Tapping the preview's container removes that
     * view, drops its path from pathAll and lowers count, so another photo can be added.
     */
    private void addImageView(final Uri bitmap) {
        ImageView deleteImageView;

        // index is raised on every call, including calls the four-preview limit rejects.
        index++;
        if (count < 4) {
            count++;
            View time_view = LayoutInflater.from(this).inflate(R.layout.layout_tupian_delete, null);
            time_view.setId(index);

            iv = (ImageView) time_view.findViewById(R.id.iv_tupian);

            iv.setTag(index + "1");
            Picasso.with(this).load(bitmap).into(iv);

            deleteImageView = (ImageView) time_view.findViewById(R.id.iv_delete);

            Picasso.with(this).load(bitmap).into(iv);

            layoutAddPictures.addView(time_view);

            // This empty listener consumes taps on the image itself, so only taps elsewhere on the
            // container trigger removal.
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            time_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int i = view.getId();
                    index = i - 1;
                    layoutAddPictures.removeView(view);

                    // Removes by the file Uri's path, which is the same text stored in pathAll
                    // when that path is absolute.
                    pathAll.remove(bitmap.getPath());

                    count--;



                }
            });

        } else {
            showInfo(this, "最多只能添加4张");
        }


    }


    /**
     * Shows a bottom dialog listing the given options. Item 0 opens GalleryHelper type 0 for a
     * single photo and any other item opens type 1; both use request code 12, so onActivityResult
     * handles the result.
     */
    private void showSelectListDialog(List<String> selectList) {
        View rootview = LayoutInflater.from(this).inflate(R.layout.group_dialog_layout, null);
        Button cancel = (Button) rootview.findViewById(R.id.btn_cancel);
        LinearLayout llLvParent = (LinearLayout) rootview
                .findViewById(R.id.ll_lv_parent);
        ListView commonListView = new ListView(this);
        commonListView.setFadingEdgeLength(0);


        PicSelectAdapter picSelectAdapter = new PicSelectAdapter(this, selectList);
        commonListView.setAdapter(picSelectAdapter);
        commonListView.requestFocus();
        commonListView.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.group_dialog_button_bg));
        llLvParent.addView(commonListView);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, since AlertDialog installs
        // its own layout when first shown.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(rootview);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置显示动画
        final WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity with wrap-content size pins the dialog to the bottom edge of the screen.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.AnimBottom);
        dialog.setCanceledOnTouchOutside(true);
        commonListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        if (position == 0) {
                            GalleryHelper.with(AddRequirementActivity.this)
                                    .type(0)
                                    .requestCode(12).singlePhoto().execute();
                        } else {
                            GalleryHelper.with(AddRequirementActivity.this)
                                    .type(1)
                                    .requestCode(12).execute();
                        }
                        dialog.dismiss();
                    }
                });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Sends the form as one multipart POST through OkGo, with each photo as an "image[]" part. The
     * last parameter, xuqiu_type, carries the send mode ("1" or "2"), while type carries the
     * category code.
     */
    private void require(String token, String dec, String region, String address, String start_time,
                         String time_duan, String money, String type, String xuqiu_name, String xuqiu_mobile,
                         List<File> image, String lat, String lng, String city_id, final String xuqiu_type) {


        OkGo.<String>post("https://smartcommunity.example/home/xuqiu/add_xuqiu")
                .params("token", token)
                .params("dec", dec)
                .params("region", region)
                .params("address", address)
                .params("start_time", start_time)
                .params("time_duan", time_duan)
                .params("money", money)
                .params("type", type)
                .params("xuqiu_name", xuqiu_name)
                .params("xuqiu_mobile", xuqiu_mobile)
                .addFileParams("image[]", image)
                .params("lat", lat)
                .params("lng", lng)
                .params("city_id", city_id)
                .params("xuqiu_type", xuqiu_type)
                .execute(new StringDialogCallback(AddRequirementActivity.this,"正在提交") {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            // The code is compared as text, so both a numeric 200 and the string
                            // "200" in the JSON match.
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {

                                StringResponse stringResponse= GsonUtils.toBean(response.body(), StringResponse.class);

                                String xuqiu_id =stringResponse.getData();
                                showInfo(AddRequirementActivity.this, "发布成功");
                                // Auto send just closes the form; choose by hands passes the new
                                // requirement id from data to ChooseShopperActivity and then
                                // closes.
                                if (flag == 3) {
                                    finish();
                                }
                                if (flag == 4) {
                                    intent = new Intent(AddRequirementActivity.this, ChooseShopperActivity.class);
                                    intent.putExtra("xuqiu_id",xuqiu_id);
                                    startActivity(intent);
                                    finish();
                                }

                            } else if(code.equals("288")){
                                // Code 288 ends the session: stored user info is cleared, the push
                                // alias is set to empty and Go opens LoginActivity.
                                showInfo(AddRequirementActivity.this,"登录失效，请重新登录!");
                                sharedPreferencesUtil.clear();

                                JPushInterface.setAlias(AddRequirementActivity.this,"",null);
                                Go(LoginActivity.class,true);
                            }else {
                                // Any other code shows the server's message field.
                                showInfo(AddRequirementActivity.this, jsonObject.get("message").toString());
                            }
                        } catch (JSONException e) {
                            // Malformed JSON, or a missing code or message key, ends here with a
                            // generic failure message.
                            e.printStackTrace();
                            showInfo(AddRequirementActivity.this, "提交失败");
                        }
                    }

                });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Only a message is shown for either permission outcome; no other code here depends on it.
     */
    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        showInfo(this, "权限获取成功");
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        showInfo(this, "权限获取失败");
    }



    /**
     * Receives region choices: a message with arg2 equal to 4 carries qu_name, shown in the area
     * field, and qu_id, stored in regionId for the upload. Other messages are ignored.
     */
    Handler hle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.arg2 == 4) {
                Bundle b = msg.getData();

                String qu_name = b.get("qu_name").toString();
                regionId = b.get("qu_id").toString();

                edtAddQuyu.setText(qu_name);

            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();

        // Binds hle again on every resume, repeating the onCreate registration, so the binding is
        // renewed whenever the screen returns to the front.
        MyApplication.bindHandler(hle);
    }



}

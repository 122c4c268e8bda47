/*
 * Shows a full-screen guide while deciding where to go next and recording the device's location.
 * onCreate reads the saved login flag, starts location updates and asks the server for guide
 * pictures. With no pictures it jumps to the main or login screen; otherwise it builds one page
 * and one indicator dot per picture and reveals the start button on the last page. Separately, a
 * location fix that has a district and a city looks up region and city ids, saves place,
 * coordinates and ids to userInfo, and stops the client. A server code of 288 on either lookup
 * clears the preferences and goes to login.
 */
package com.ralnetix.lc.smartcommunity.login;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.entity.GuidePicRes;
import com.ralnetix.lc.smartcommunity.main.MainActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, BDLocationListener {

    @InjectView(R.id.guide_view_pager)
    ViewPager guideViewPager;
    @InjectView(R.id.guide_btn_start)
    Button guideBtnStart;
    /**
     * Holds one dot per page, indexed like mViewList; initPoint fills it and onPageSelected reads
     * it.
     */
    private ImageView[] ivPointArray;
    private List<View> mViewList = new ArrayList<View>();
    private ImageView iv_point, iv_guide_pic;
    /**
     * Read once in onCreate, and consulted only when there is no guide to show.
     */
    private boolean isLogin = false;
    LayoutInflater lf;
    /**
     * Replaced by the server's list, which becomes null when the reply carries no data.
     */
    private List<GuidePicRes.Guide> guideList = new ArrayList<>();
    private String city = "", region = "";

    private LocationClient mLocationClient;
    private ViewGroup vg;

    private SharedPreferencesUtil sharedPreferencesUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the full-screen flag and the no-title feature to be requested before
        // setContentView, so these calls come first.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guide);
        ButterKnife.inject(this);
        setActivity(this);

        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        isLogin = sharedPreferencesUtil.getValue("isLogin", false);
        // Location starts here, alongside the picture request, and reports back through
        // onReceiveLocation.
        initLocation();

        getLayoutInflater();
        lf = LayoutInflater.from(this);
        getGuidePic();
    }

    private void initPoint() {
        LinearLayout.LayoutParams params;
        vg = (ViewGroup) findViewById(R.id.guide_ll_point);
        // Sized from mViewList, so this must run after the pages are added. With three pages it
        // makes three 25 by 25 pixel dots with 10 pixels on each side, and only the first is drawn
        // focused.
        ivPointArray = new ImageView[mViewList.size()];
        for (int i = 0, size = mViewList.size(); i < size; i++) {
            params = new LinearLayout.LayoutParams(25, 25);
            params.setMargins(10, 0, 10, 0);
            iv_point = new ImageView(this);
            iv_point.setLayoutParams(params);
            ivPointArray[i] = iv_point;
            if (i == 0) {
                iv_point.setBackgroundResource(R.drawable.dot_focused);
            } else {
                iv_point.setBackgroundResource(R.drawable.dot_normal);
            }
            vg.addView(ivPointArray[i]);
        }
    }

    private void getGuidePic() {
        // The reply's code is read from a raw JSONObject before anything is parsed into
        // GuidePicRes. When the code is not 200, no pages are built and no navigation happens in
        // this callback.
        OkGo.post("https://community.example/home/index/index_guide")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject=new JSONObject(response.body());
                            String code=jsonObject.get("code").toString();
                            if(code.equals("200")){
                                GuidePicRes guidePicRes = GsonUtils.toBean(response.body(), GuidePicRes.class);
                                guideList = guidePicRes.getData();
                                // Null data and an empty list end in the same branch: MainActivity
                                // if a login was saved, LoginActivity otherwise.
                                if(guideList==null){
                                    if (isLogin) {
                                        Go(MainActivity.class, true);
                                    } else {
                                        Go(LoginActivity.class, true);
                                    }
                                }else if (guideList.size() > 0) {
                                    View view;
                                    for (int i = 0; i < guideList.size(); i++) {
                                        // Each picture gets its own inflated page, and the image
                                        // path from the server is appended to the host to form the
                                        // URL Picasso loads.
                                        view = lf.inflate(R.layout.layout_first, null);
                                        iv_guide_pic = view.findViewById(R.id.iv_guide_pic);

                                        Picasso.with(GuideActivity.this).load("http://community.example" + guideList.get(i).getImg()).into(iv_guide_pic);
                                        mViewList.add(view);
                                    }

                                    // The listener is attached and the dots are built within this
                                    // same callback, so the dots exist before a user swipe reaches
                                    // onPageSelected.
                                    guideViewPager.setAdapter(new GuidePageAdapter(GuideActivity.this, mViewList, guideList));
                                    guideViewPager.setOnPageChangeListener(GuideActivity.this);

                                    initPoint();
                                } else {
                                    if (isLogin) {
                                        Go(MainActivity.class, true);
                                    } else {
                                        Go(LoginActivity.class, true);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only request failures show this message, and the user then remains on
                        // this screen.
                        showInfo(GuideActivity.this, "网络不给力，请稍后重试");
                    }
                });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // initLocation has already started the client, so this guard skips a second start on the
        // first onStart. It also restarts the client after onReceiveLocation has stopped it and
        // the screen returns.
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Focuses the selected dot and resets every other dot. With three pages and position 2,
        // dots 0 and 1 become normal and dot 2 focused, and since 2 equals length - 1 the start
        // button appears.
        int length = mViewList.size();
        for (int i = 0; i < length; i++) {
            ivPointArray[position].setBackgroundResource(R.drawable.dot_focused);
            if (position != i) {
                ivPointArray[i].setBackgroundResource(R.drawable.dot_normal);
            }
        }
        if (position == length - 1) {
            guideBtnStart.setVisibility(View.VISIBLE);
        } else {
            guideBtnStart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @OnClick(R.id.guide_btn_start)
    public void onViewClicked() {
        // Goes to the login screen whatever isLogin holds; only the no-guide branches consult that
        // flag.
        Go(LoginActivity.class, true);
    }

    private void initLocation() {
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(this);
        mLocationClient.start();
        LocationClientOption option = new LocationClientOption();
        // Requests bd09ll coordinates, the address and a nearby POI list, with a fix every 1000 ms
        // until onReceiveLocation stops the client.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setScanSpan(1000);
        option.setIsNeedLocationPoiList(true);
        mLocationClient.setLocOption(option);
    }

    @Override
    protected void onResume() {
        // The push SDK is notified on every resume here and on every pause below, matching the
        // activity's foreground periods.
        JPushInterface.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        JPushInterface.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed and the client stopped before destruction, so later location
        // callbacks do not reach this finished activity.
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stop();
        super.onDestroy();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        city = bdLocation.getCity();
        region = bdLocation.getDistrict();
        // Nothing happens unless the district is known. The region id is requested even when the
        // city is missing, but the city id, place and coordinates are stored, and updates stopped,
        // only when both are present.
        if (region != null) {
            getRegionId(region);
            if (city != null) {
                getCityId(city);
                String lon = String.valueOf(bdLocation.getLongitude());
                String lat = String.valueOf(bdLocation.getLatitude());
                String addressLoc = bdLocation.getAddrStr();
                // This local helper opens the same userInfo file as the field, so both write to
                // one store.
                SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
                sharedPreferencesUtil.putValue("city", city);
                sharedPreferencesUtil.putValue("region_name", region);
                sharedPreferencesUtil.putValue("lng", lon);
                sharedPreferencesUtil.putValue("lat", lat);
                sharedPreferencesUtil.putValue("addressLoc", addressLoc);
                // Stopping here ends the one-second updates after the first fix that has both city
                // and district.
                mLocationClient.stop();


            }
        }

    }

    /**
     * On code 200 the reply's data is stored as region_id. Code 288 wipes all of userInfo,
     * including the saved login flag and any location just written, and goes to login; other codes
     * leave the preferences untouched.
     */
    private void getRegionId(String region_name) {
        PostRequest postRequest = (PostRequest) OkGo.post("https://community.example/home/index/getregion_id1")
                .params("region_name", region_name);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.get("code").toString();
                    if (code.equals("200")) {
                        String region_id=jsonObject.get("data").toString();
                        sharedPreferencesUtil.putValue("region_id",region_id);
                    } else if (code.equals("288")) {
                        sharedPreferencesUtil.clear();
                        Go(LoginActivity.class, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    private void getCityId(String city_name) {
        PostRequest postRequest = (PostRequest) OkGo.post("https://community.example/home/index/getcityid")
                .params("city_name", city_name);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                response.body();
                try {
                    // The data value is itself JSON object text whose id becomes city_id. Because
                    // data is read before the code is checked, a reply without it raises
                    // JSONException, which is only printed.
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    String code = jsonObject.get("code").toString();
                    String msg = jsonObject.get("data").toString();
                    if (code.equals("200")) {
                        JSONObject jsonObject1 = new JSONObject(msg);
                        String id = jsonObject1.get("id").toString();
                        sharedPreferencesUtil.putValue("city_id",id);
                    } else if (code.equals("288")) {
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

/*
 * Hosts four pages in a pager that a bottom radio group switches, and on first run turns the
 * device location into stored city and region ids. onCreate reads the token and region_id from the
 * userInfo preferences. Only when region_id is empty does it build a location listener and start
 * the location client. A fix that carries a district and a city posts both names to the server and
 * saves the results and the coordinates. The current page index lives in the static
 * MyApplication.Itemindex, which tab changes set and onStart reapplies, and leaving with the back
 * key takes two presses within two seconds.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.MyViewPager;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.FragmentsAdapter;
import com.ralnetix.lc.smartcommunity.main.fragment.CircleFragment;
import com.ralnetix.lc.smartcommunity.main.fragment.MainFragment;
import com.ralnetix.lc.smartcommunity.main.fragment.MineFragment;
import com.ralnetix.lc.smartcommunity.main.fragment.OrderFragment;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Page positions in lst_fragment; the add order in onCreate must match these values, so MAIN 0
     * is MainFragment and MINE 3 is MineFragment.
     */
    public static final int MAIN = 0;
    public static final int QUANZI = 1;
    public static final int ORDER = 2;
    public static final int MINE = 3;

    @InjectView(R.id.viewpager_main)
    MyViewPager viewpagerMain;
    @InjectView(R.id.main_tab_main)
    RadioButton mainTabMain;
    @InjectView(R.id.main_tab_luntan)
    RadioButton mainTabLuntan;

    @InjectView(R.id.main_tab_mine)
    RadioButton mainTabMine;
    @InjectView(R.id.main_tab_group)
    RadioGroup mainTabGroup;
    private FragmentsAdapter fragmentsAdapter;

    /**
     * Holds the four pages in pager order; it is filled once in onCreate.
     */
    private List<Fragment> lst_fragment = new ArrayList<>();
    private String token = "";
    private String city = "";
    private String region = "";

    private LocationClient mLocationClient;
    private BDLocationListener bdLocationListener;

    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Loaded from the isPay preference and false when that key is absent.
     */
    private boolean IsPay = false;

    /**
     * True during the two seconds after a first back press; a second press while it is set leaves
     * the app.
     */
    private boolean isexit = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        ButterKnife.inject(this);
        setActivity(this);
        getIntent();

        // The location and network callbacks below share this userInfo preferences file and write
        // region_id, city_id, type and the coordinates into it.
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        region = sharedPreferencesUtil.getValue("region_id", "");

        //尚无区域时初始化定位
        if(region.equals("")){
            // The listener is created only in this branch, so bdLocationListener staying null is
            // what later skips initLocation.
            bdLocationListener = new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // Either name may be null: the region lookup needs only the district, and the
                    // city lookup, the saved values and stopping the client also need the city.
                    city = location.getCity();
                    region = location.getDistrict();
                    if(region != null ){
                        // A fix with a district but no city sends the region lookup and leaves the
                        // client running, so with the 1000 ms scan span set in initLocation later
                        // fixes repeat the lookup until one also has a city.
                        getRegionId(region);
                        if(city != null){
                            getCityId(city);
                            // Keys and values pair as written: the city key gets the city name and
                            // region_name gets the district name, while region_id itself is stored
                            // only by getRegionId's callback.
                            String region_name = city;
                            String region_id = region;
                            String lng = String.valueOf(location.getLongitude());
                            String lat = String.valueOf(location.getLatitude());
                            String addressLoc = location.getAddrStr();

                            SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(MainActivity.this, "userInfo");
                            sharedPreferencesUtil.putValue("city", region_name);
                            sharedPreferencesUtil.putValue("region_name", region_id);
                            sharedPreferencesUtil.putValue("lng", lng);
                            sharedPreferencesUtil.putValue("lat", lat);
                            sharedPreferencesUtil.putValue("addressLoc", addressLoc);
                            // Stopping after the first complete fix ends the repeated lookups;
                            // onDestroy also stops the client in case this point is never reached.
                            mLocationClient.stop();
                        }
                    }
                }
            };
        }
        if(bdLocationListener != null){
            initLocation();
        }

        IsPay = sharedPreferencesUtil.getValue("isPay",false);

        // Resetting the shared index here makes a fresh MainActivity open on page MAIN.
        MyApplication.Itemindex = MAIN;

        lst_fragment.add(new MainFragment());
        lst_fragment.add(new CircleFragment());
        lst_fragment.add(new OrderFragment());
        lst_fragment.add(new MineFragment());


        // The adapter receives this same list instance, so it serves the pages in the order they
        // were added above.
        fragmentsAdapter = new FragmentsAdapter(getSupportFragmentManager(), lst_fragment);
        viewpagerMain.setAdapter(fragmentsAdapter);

        // The listener is registered after the adapter exists, because onCheckedChanged calls
        // notifyDataSetChanged on fragmentsAdapter, which is null before this point.
        mainTabGroup.setOnCheckedChangeListener(this);

        // Passing false turns off the slide animation; Itemindex was just set to MAIN.
        viewpagerMain.setCurrentItem(MyApplication.Itemindex, false);
        fragmentsAdapter.notifyDataSetChanged();


    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // The switch reads the group's checked id rather than the i argument. Each case moves the
        // pager without animation, refreshes the adapter and records the index so onStart can
        // restore it.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.main_tab_main:
                viewpagerMain.setCurrentItem(MAIN, false);
                fragmentsAdapter.notifyDataSetChanged();
                MyApplication.Itemindex = MAIN;
                break;
            case R.id.main_tab_luntan:
                viewpagerMain.setCurrentItem(QUANZI, false);
                fragmentsAdapter.notifyDataSetChanged();
                MyApplication.Itemindex = QUANZI;
                break;
            case R.id.main_tab_order:
                viewpagerMain.setCurrentItem(ORDER, false);
                fragmentsAdapter.notifyDataSetChanged();
                MyApplication.Itemindex = ORDER;
                break;
            case R.id.main_tab_mine:
                // The merchant status is requested again each time the Mine tab is chosen; the
                // reply arrives asynchronously and lands in the type preference, possibly after
                // the page is already shown.
                getIsShopper(token);
                viewpagerMain.setCurrentItem(MINE, false);
                fragmentsAdapter.notifyDataSetChanged();
                MyApplication.Itemindex = MINE;
                break;
        }
    }

    /**
     * Posts the token and stores the data string of the StringResponse reply under type; only
     * onSuccess is handled here.
     */
    private void getIsShopper(String token) {
        OkGo.<String>post("https://smartcommunity.example/home/user/is_merchant")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        response.body();

                        StringResponse entity = GsonUtils.toBean(response.body(), StringResponse.class);
                        String type = entity.getData();
                        sharedPreferencesUtil.putValue("type", type);
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplies the shared static index, so returning to this activity shows the last tab
        // recorded there, including a value any other code wrote to MyApplication.Itemindex.
        viewpagerMain.setCurrentItem(MyApplication.Itemindex,false);
    }

    @Override
    protected void onDestroy() {
        // mLocationClient exists only when region_id was empty at startup, so it may be null here;
        // the listener is unregistered before the client is stopped.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(bdLocationListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    private void initLocation() {
        mLocationClient = new LocationClient(this);  //声明LocationClient类
        mLocationClient.registerLocationListener(bdLocationListener);  //注册监听函数
        mLocationClient.start();

        LocationClientOption option = new LocationClientOption();
        // bd09ll requests coordinates in Baidu's own latitude and longitude system, so the stored
        // lng and lat are in that system rather than plain GPS values.
        option.setCoorType("bd09ll");
        // Address data is needed because the listener reads the city, the district and the address
        // string.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        // A fix every 1000 ms; together with the stop call in the listener, updates continue only
        // until a fix with both a city and a district arrives.
        option.setScanSpan(1000);
        option.setIsNeedLocationPoiList(true);  //可选，设置是否需要周边信息，默认不要
        mLocationClient.setLocOption(option);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super runs first for every key, and the method returns false for all keys, including
        // back, where exits decides whether to finish.
        super.onKeyDown(keyCode, event);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exits();
                break;
        }
        return false;
    }

    private void exits() {
        // On the first press the flag is set, the hint is shown and a reset is scheduled after
        // 2000 ms on the Timer's own thread. For example, presses at 0 s and 1.5 s exit, while
        // presses at 0 s and 2.5 s each only show the hint.
        if (!isexit) {
            isexit = true;
            showInfo(this,"再按一次退出");
            Timer timer = null;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isexit = false;
                }
            }, 2000);
        } else {
            finish();
            exit();
        }
    }

    /**
     * Posts the district name and reads code from the JSON reply. Code 200 stores data as
     * region_id, which makes later launches skip locating. Code 288 clears all userInfo
     * preferences and goes to LoginActivity. Other codes change nothing, and a body that fails to
     * parse is only logged.
     */
    private void getRegionId(String region_name) {
        OkGo.<String>post("https://smartcommunity.example/home/index/getregion_id1")
                .params("region_name", region_name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String code = object.get("code").toString();
                            if (code.equals("200")) {
                                String region_id = object.get("data").toString();
                                sharedPreferencesUtil.putValue("region_id", region_id);
                            }else if(code.equals("288")){
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class,true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Handles codes as getRegionId does, but parses data as a JSON object and stores its id as
     * city_id.
     */
    private void getCityId(String city_name) {
        OkGo.<String>post("https://smartcommunity.example/home/index/getcityid")
                .params("city_name", city_name)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        response.body();

                        try {
                            JSONObject object = new JSONObject(response.body().toString());
                            String code = object.get("code").toString();
                            // data is read before code is compared, so a reply without a data key
                            // throws JSONException here and goes to the catch, whatever its code.
                            String data = object.get("data").toString();

                            if (code.equals("200")) {
                                JSONObject object1 = new JSONObject(data);
                                String id = object1.get("id").toString();
                                sharedPreferencesUtil.putValue("city_id", id);
                            }else if(code.equals("288")){
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class,true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}

/*
 * Runs the login screen: phone-and-password login, third-party login through the Tencent QQ and
 * WeChat SDKs, and a background location fix. `onCreate` reads the "userInfo" preferences, stores
 * the JPush registration id, requests runtime permissions and starts Baidu location, and goes
 * straight to MainActivity when a saved `isLogin` flag is true. On success, `login` and
 * `qqWeixinLogin` both save the token and `isLogin`, set the JPush alias to the user id, upload
 * the registration id and open MainActivity. `mAliasCallback` reads the shared `token` field, so
 * the token must be stored before the alias is set. Location fixes are turned into region and city
 * ids by two more POST requests, and their answers go to the same preferences store.
 */
package com.ralnetix.lc.smartcommunity.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.main.MainActivity;
import com.ralnetix.lc.smartcommunity.mine.ServeConditionActivity;
import com.ralnetix.lc.smartcommunity.receiver.ExampleUtil;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;
import com.ralnetix.lc.smartcommunity.utils.VertifyUtil;

import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Location fixes arrive through `onReceiveLocation`. Permission results from AndPermission arrive
 * through `onSucceed` and `onFailed`, which have empty bodies here.
 */
public class LoginActivity extends BaseActivity implements BDLocationListener, PermissionListener {
    /**
     * Set from the data object of a successful login response and read later by `mAliasCallback`,
     * so its value at callback time is whatever the latest login stored.
     */
    private String token = "";
    /**
     * Shared by the callbacks of `login` and `qqWeixinLogin`; each response overwrites both `code`
     * and `jsonObject`.
     */
    private String code = "";
    private JSONObject jsonObject;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private String tokens = "";

    private String region = "";
    // 记录是否已经登陆过
    private boolean isLogin = false;
    /**
     * Written in `MyIUListener.onComplete` and read inside the nested user-info callback, which
     * runs afterwards.
     */
    private String openidString;

    /**
     * Stays "" when JPush has no registration id yet at `onCreate`.
     */
    private String regId = "";
    @InjectView(R.id.tv_login_title)
    TextView tvLoginTitle;
    @InjectView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @InjectView(R.id.edt_login_username)
    EditText edtLoginUsername;
    @InjectView(R.id.iv_clear_username)
    ImageView ivClearUsername;
    @InjectView(R.id.layout_username)
    RelativeLayout layoutUsername;
    @InjectView(R.id.iv_user_ps)
    ImageView ivUserPs;
    @InjectView(R.id.edt_login_password)
    EditText edtLoginPassword;
    @InjectView(R.id.layout_ps)
    RelativeLayout layoutPs;
    @InjectView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @InjectView(R.id.btn_login)
    Button btnLogin;
    @InjectView(R.id.tv_register)
    TextView tvRegister;
    @InjectView(R.id.view_left)
    View viewLeft;
    @InjectView(R.id.tv_login_type)
    TextView tvLoginType;
    @InjectView(R.id.layout_line)
    LinearLayout layoutLine;
    @InjectView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @InjectView(R.id.iv_login_weixin)
    ImageView ivLoginWeixin;
    @InjectView(R.id.view_san)
    LinearLayout viewSan;
    @InjectView(R.id.tv_xieyi)
    TextView tvXieyi;
    @InjectView(R.id.layout_xieyi)
    LinearLayout layoutXieyi;
    private boolean isChecked = false;
    private String logs = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow `setContentView`, because the @InjectView fields and the @OnClick handler
        // are looked up among the views that layout has just created.
        ButterKnife.inject(this);


        // Every read and write in this class goes through the preferences store named "userInfo",
        // including the local instance made in `onReceiveLocation`.
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        tokens = sharedPreferencesUtil.getValue("token", "");

        // 获取jpush的Registration_ID
        regId = JPushInterface.getRegistrationID(this);
        // Only a non-empty id is saved, so an id stored earlier is not replaced by "" when JPush
        // has not registered yet.
        if (!regId.equals("")) {
            sharedPreferencesUtil.putValue("regId", regId);
            MyApplication.regid = regId;
        }
        // Defaults to false, so a fresh install or cleared preferences always shows the login
        // form.
        isLogin = sharedPreferencesUtil.getValue("isLogin", false);

        // The request is sent only when the check fails for the five listed permissions.
        if (!AndPermission.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Request code 100 is the value `onRequestPermissionsResult` compares against.
            AndPermission.with(this)
                    .requestCode(100)
                    // 需要的权限。
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                            // 这样避免用户勾选不再提示，导致以后无法申请权限。
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            // 这里的对话框可以自定义，只要调用rationale.resume()就可以继续申请。
                            AndPermission.rationaleDialog(LoginActivity.this, rationale).show();
                        }
                    }).send();
        }
        // Must run before any lifecycle step that follows: `onStart`, `onResume` and `onDestroy`
        // all call methods on `mLocationClient` without a null check.
        initLocation();
        //判断是否登陆
        if (isLogin) {
            // With a saved `isLogin` flag the user never interacts with this screen, but location
            // and permission setup above have already been started.
            Go(MainActivity.class, true);
        }

    }


    /**
     * One handler serves all seven bound ids; an id outside the switch does nothing.
     */
    @OnClick({R.id.iv_clear_username, R.id.tv_forget_password, R.id.btn_login, R.id.tv_register, R.id.iv_login_qq, R.id.iv_login_weixin, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_username:
                edtLoginUsername.setText("");
                break;
            case R.id.tv_forget_password:
                //忘记密码
                Go(ForgetPasswordActivity.class, false);
                break;
            case R.id.btn_login:
                // The checks run in order: empty phone, empty password, then phone format. For
                // example, tel "" with pass "x" shows only the phone prompt, and no request is
                // sent until all three checks pass.
                String tel = edtLoginUsername.getText().toString();
                String pass = edtLoginPassword.getText().toString();
                if (tel.equals("")) {
                    showInfo(this, "请输入手机号码");
                } else if (pass.equals("")) {
                    showInfo(this, "请输入密码");
                } else {
                    if (VertifyUtil.isMobileExact(tel)) {
                        login(tel, pass);
                    } else {
                        showInfo(this, "手机号码格式有误");
                    }

                }
                break;
            case R.id.tv_register:
                Go(RegisterActivity.class, false);
                break;
            case R.id.iv_login_qq:
                // Both third-party paths wipe the whole "userInfo" store first, including the
                // saved token, `isLogin`, regId and location values.
                sharedPreferencesUtil.clear();
                // Results come back through `onActivityResult`, which hands them to the Tencent
                // SDK with a `MyIUListener`.
                MyApplication.mTencent.login(this, "all", new MyIUListener());
                break;
            case R.id.iv_login_weixin:
                sharedPreferencesUtil.clear();
                // Without the WeChat app installed, only a message is shown and no auth request is
                // sent.
                if (!MyApplication.mWxApi.isWXAppInstalled()) {
                    showInfo(this, "您还未安装微信客户端");
                } else {
                    wxLogin();
                }

                break;
            case R.id.tv_xieyi:
                Go(ServeConditionActivity.class, false);
                break;

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 要定位就开启
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 要定位就开启
        if (!mLocationClient.isStarted()) {
            mLocationClient.start();
        }
    }

    /**
     * 定位初始化
     */
    private void initLocation() {
        // Registers this activity as the only listener, so each fix calls `onReceiveLocation`.
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(this);

        // `start` is called before `setLocOption`; the options set below are handed to the client
        // afterwards.
        mLocationClient.start();
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度,默认值gcj02
        option.setIsNeedAddress(true); // 返回的定位结果包含地址信息
        option.setOpenGps(true); // 打开GPS
        // A 1000 ms scan span repeats fixes about once a second until `onReceiveLocation` stops
        // the client.
        option.setScanSpan(1000); // 设置发起定位请求的间隔时间为1000ms
        option.setIsNeedLocationPoiList(true); // 可选，默认false,设置是否需要POI结果，可以在BDLocation//.getPoiList//获取
        mLocationClient.setLocOption(option);


    }

    /**
     * 登陆
     *
     * @param tel
     * @param pass
     */
    public void login(String tel, String pass) {
        // Sends tel, pass and `is_mobile_login=1`. On code "200" the response must carry a data
        // object with `token` and `uid`.
        PostRequest postRequest = OkGo.post("https://community.example/index.php/home/user/login");
        postRequest.params("tel", tel)
                .params("pass", pass)
                .params("is_mobile_login", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Any body that is not a JSON object, or that lacks `code` or
                            // `message`, throws JSONException and ends in the generic error toast.
                            jsonObject = new JSONObject(response.body().toString());
                            code = jsonObject.get("code").toString();
                            // The server's message is shown before the code is checked, so every
                            // parsed response shows it, success or not.
                            showInfo(LoginActivity.this, jsonObject.get("message").toString());
                            if (code.equals("200")) {
                                // A missing `data`, `token` or `uid` throws before anything is
                                // saved, so a partial response leaves the stored login state
                                // untouched.
                                JSONObject jsonToken = (JSONObject) jsonObject.get("data");
                                token = jsonToken.get("token").toString();
                                String userId = jsonToken.get("uid").toString();

                                sharedPreferencesUtil.putValue("token", token);
                                // Saving `isLogin` true makes the next `onCreate` skip this
                                // screen.
                                sharedPreferencesUtil.putValue("isLogin", true);
                                //调用jpush api设置userid

                                JPushInterface.setAlias(LoginActivity.this, userId, mAliasCallback);
                                // 调用接口将regid上传到服务器
                                getRegId(token, regId);

                                Go(MainActivity.class, true);
                            } else if (code.equals("288")) {
                                // Code "288" clears the whole "userInfo" store; the message was
                                // already shown above.
                                sharedPreferencesUtil.clear();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showInfo(LoginActivity.this, "登录出错");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only passes the error to the superclass; no message is shown and nothing
                        // is saved.
                        super.onError(response);
                    }
                });
    }

    // 上传jpush的registration id到服务器
    private void getRegId(String token, String regid) {
        // Posts the token and registration id with `is_android=1`. The reply is shown only on code
        // "200"; parse failures are only printed.
        PostRequest postRequest = OkGo.post("https://community.example/home/user/regid");
        postRequest.params("token", token)
                .params("regid", regid)
                .params("is_android", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                showInfo(LoginActivity.this, jsonObject.get("message").toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 微信登陆
     */

    public void wxLogin() {
        // Only sends the auth request to the WeChat app. No callback is registered in this method,
        // so any result must come back through another path.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";

        MyApplication.mWxApi.sendReq(req);
    }

    /**
     * qq 微信登录
     */
    public void qqWeixinLogin(String login_type, String openid, String nickname, String face) {
        // Follows the same pattern as `login`, but also stores `userId`, and shows the server
        // message only when the code is not "200".
        PostRequest postRequest = OkGo.post("https://community.example/index.php/home/user/sf_login");
        postRequest.params("login_type", login_type)
                .params("openid", openid)
                .params("nickname", nickname)
                .params("face", face)
                .params("is_mobile_login", "1")
                .params("unionid", "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Unlike `login`, the body is passed straight to JSONObject. A
                            // non-JSON body throws JSONException and shows the error toast.
                            jsonObject = new JSONObject(response.body());
                            code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                showInfo(LoginActivity.this, "登陆成功");
                                JSONObject tokenJson = (JSONObject) jsonObject.get("data");
                                token = tokenJson.get("token").toString();
                                String userId = tokenJson.get("uid").toString();
                                sharedPreferencesUtil.putValue("token", token);
                                sharedPreferencesUtil.putValue("userId", userId);
                                sharedPreferencesUtil.putValue("isLogin", true);
                                //调用jpush api设置userid
                                JPushInterface.setAlias(LoginActivity.this, userId, mAliasCallback);
                                // 调用接口将regid上传到服务器
                                getRegId(token, MyApplication.regid);

                                Go(MainActivity.class, true);
                            } else {
                                showInfo(LoginActivity.this, jsonObject.get("message").toString());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showInfo(LoginActivity.this, "登录出错");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the Tencent SDK. The extra `handleResultData` call runs only
        // for the single request/result code pair checked below.
        Tencent.onActivityResultData(requestCode, resultCode, data, new MyIUListener());
        if (requestCode == 10100) {
            if (resultCode == 11101) {
                Tencent.handleResultData(data, new MyIUListener());
            }
        }
    }


    /**
     * QQ授权后回调类
     */
    class MyIUListener implements IUiListener {


        @Override
        public void onComplete(Object response) {
            try {
                // If any of the three keys is missing, the exception is only printed and execution
                // still goes on to fetch user info.
                openidString = ((JSONObject) response).getString("openid");
                MyApplication.mTencent.setOpenId(openidString);
                MyApplication.mTencent.setAccessToken(((JSONObject) response).getString("access_token"), ((JSONObject) response).getString("expires_in"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Taken after `setOpenId` and `setAccessToken`, so the token used for the user-info
            // call carries the values stored just above.
            QQToken qqToken = MyApplication.mTencent.getQQToken();
            UserInfo info = new UserInfo(LoginActivity.this, qqToken);
            info.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object userInfo) {
                    try {
                        JSONObject jsonObject = (JSONObject) userInfo;

                        String nickname = jsonObject.get("nickname").toString();
                        // `figureurl_1` is sent as the face value. `gender` is read but not passed
                        // on.
                        String face = jsonObject.get("figureurl_1").toString();
                        String sex = jsonObject.get("gender").toString();
                        // `openidString` is the field set in the outer `onComplete`, which has
                        // already run by the time this nested callback fires.
                        qqWeixinLogin("qq", openidString, nickname, face);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(UiError uiError) {
                    Log.v("UserInfo", "onError");
                }

                @Override
                public void onCancel() {
                    Log.v("UserInfo", "onCancel");
                }
            });

        }

        @Override
        public void onError(UiError uiError) {
            showInfo(LoginActivity.this, "登录出错");
        }

        @Override
        public void onCancel() {
            showInfo(LoginActivity.this, "登录取消");
        }
    }

    // 百度定位
    private String city = "";
    /**
     * Created in `initLocation` from `onCreate` and used by `onStart`, `onResume`,
     * `onReceiveLocation` and `onDestroy`.
     */
    private LocationClient mLocationClient;

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {

        city = bdLocation.getCity();
        region = bdLocation.getDistrict();
        // A fix without a district name does nothing and leaves the client running, so the next
        // periodic fix tries again.
        if (region != null) {

            // Both lookups are sent at once and finish in any order; each writes its own key to
            // the "userInfo" store.
            getRegionId(region);
            // 获取city_id
            getCityId(city);

            String locationId = bdLocation.getLocationID();
            String lon = String.valueOf(bdLocation.getLongitude());
            String lat = String.valueOf(bdLocation.getLatitude());
            String poi = bdLocation.getProvince();
            String street = bdLocation.getStreet();
            String addressLoc = bdLocation.getAddrStr();


            // This local instance shadows the field but opens the same "userInfo" store, so these
            // values sit beside the ones the field writes.
            SharedPreferencesUtil sharedPreferencesUtil = new SharedPreferencesUtil(LoginActivity.this, "userInfo");
            sharedPreferencesUtil.putValue("city", city);
            sharedPreferencesUtil.putValue("region_name", region);
            sharedPreferencesUtil.putValue("lng", lon);
            sharedPreferencesUtil.putValue("lat", lat);
            sharedPreferencesUtil.putValue("addressLoc", addressLoc);

            // Stopped only after a fix that has a district, which ends the once-a-second updates
            // until `onStart` or `onResume` starts the client again.
            mLocationClient.stop();

        }
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
    }
    // 通过region_name获取region_id

    private void getRegionId(String region_name) {
        PostRequest postRequest = OkGo.post("https://community.example/home/index/getregion_id1");
        postRequest.params("region_name", region_name).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.get("code").toString();
                    if (code.equals("200")) {
                        String region_id = jsonObject.get("data").toString();
                        sharedPreferencesUtil.putValue("region_id", region_id);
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


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code matches the one set in `onCreate`, but the branch has no body, so the
        // grant result changes nothing here.
        if (requestCode == 100) {
        }
    }

    /**
     * 获取city_id
     *
     * @param city_name
     */
    private void getCityId(String city_name) {
        PostRequest postRequest = OkGo.post("https://community.example/home/index/getcityid");
        postRequest.params("city_name", city_name).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String tt = response.body().toString();
                JSONObject object = null;
                try {
                    object = new JSONObject(response.body().toString());
                    String code = object.get("code").toString();
                    // `data` is read before the code check, so a response without it throws
                    // JSONException even when the code is not "200".
                    String data = object.get("data").toString();
                    if (code.equals("200")) {
                        JSONObject object1 = new JSONObject(data);
                        String id = object1.get("id").toString();
                        sharedPreferencesUtil.putValue("city_id", id);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // jpush 设置alias回调
    public final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

            switch (code) {
                case 0:
                    // 别名设置成功后通知服务器
                    PostRequest postRequest = OkGo.post("https://community.example/home/index/is_set_jiguang");
                    // Reads the `token` field at callback time, which holds the value stored by
                    // the login that set this alias.
                    postRequest.params("token", token).execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());

                                if (jsonObject.get("code").toString().equals("200")) {
                                    logs = "设置成功";
                                    // The toast appears only when the server answers "200"; other
                                    // codes and parse errors produce no message.
                                    ExampleUtil.showToast(logs, getApplicationContext());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                    break;
                case 6002:
                    logs = "设置失败";

                    break;
                default:
                    logs = "Failed with errorCode = " + code;
            }


        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Depends on `initLocation` having created the client in `onCreate`.
        mLocationClient.stop();
    }
}

/*
 * Shows the profile fields returned by the get_shiming endpoint for the signed-in user. onCreate
 * sets the layout, binds views through the generated injector, reads the saved token from the
 * "userInfo" preferences and hands it to getInfo. getInfo posts the token, and its callback runs
 * after the request completes: on code "200" it fills the text views and loads the card image, on
 * "288" it clears the stored session and passes LoginActivity to Go, and on any other code it
 * shows the server's message.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.CropSquareTransformation;
import com.ralnetix.lc.smartcommunity.custom.StringDialogCallback;
import com.ralnetix.lc.smartcommunity.entity.Shiming;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已验证过 信息展示页面
 */
public class ShowShimingActivity extends BaseActivity {

    @InjectView(R.id.title_shiming)
    CommonTitleBar titleShiming;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_sex)
    TextView tvSex;
    @InjectView(R.id.tv_birth)
    TextView tvBirth;
    @InjectView(R.id.tv_id_card)
    TextView tvIdCard;
    @InjectView(R.id.tv_min)
    TextView tvMin;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.iv_id_card)
    ImageView ivIdCard;

    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Starts empty and is replaced in onCreate by the stored value before getInfo sends it.
     */
    private String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_shiming);
        // Must follow setContentView, because it runs ShowShimingActivity$$ViewInjector.inject,
        // whose lookups fail for views not yet in the hierarchy.
        ButterKnife.inject(this);
        setActivity(this);
        //实例化SharedPreferences
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        //获取存在SharedPreferences中的 数据
        token = sharedPreferencesUtil.getValue("token", "");

        // Only action code 2 closes the screen; every other title bar action is ignored.
        titleShiming.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case 2:
                        finish();
                        break;
                }
            }
        });
        getInfo(token);
    }

    private void getInfo(String token) {
        OkGo.<String>post("https://api.example/home/user/get_shiming")
                .params("token", token)
                .execute(new StringDialogCallback(ShowShimingActivity.this, "正在加载") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject;
                            // A body that is not JSON, or lacks a code key, throws JSONException
                            // and lands in the catch below.
                            jsonObject = new JSONObject(response.body());
                            // toString makes the check work whether code arrives as a number or a
                            // string: both 200 and "200" become "200".
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                // The same body is parsed a second time, now into Shiming, whose
                                // getData() supplies every value set below.
                                Shiming shiming = GsonUtils.toBean(response.body(), Shiming.class);
                                tvAddress.setText(shiming.getData().getZhuzhi());
                                tvBirth.setText(shiming.getData().getChusheng());
                                tvIdCard.setText(shiming.getData().getCarnumber());
                                tvMin.setText(shiming.getData().getMinzu());
                                tvName.setText(shiming.getData().getXingming());
                                tvSex.setText(shiming.getData().getSex());
                                // The image path from the response is appended to a fixed host
                                // prefix; Picasso loads it asynchronously, applies
                                // CropSquareTransformation, then puts it in ivIdCard.
                                Picasso.with(ShowShimingActivity.this).load("http://api.example"+shiming.getData().getCard_img())
                                        .transform(new CropSquareTransformation()).into(ivIdCard);

                            } else if (code.equals("288")) {
                                showInfo(ShowShimingActivity.this, "登录失效，请重新登录!");
                                // Preferences are cleared first so the stale token is gone, then
                                // the JPush alias is reset, and only then is Go called.
                                sharedPreferencesUtil.clear();
                                JPushInterface.setAlias(ShowShimingActivity.this, "", null);
                                Go(LoginActivity.class, true);
                            } else {
                                showInfo(ShowShimingActivity.this, jsonObject.get("message").toString());
                            }

                        } catch (JSONException e) {
                            // Views keep their layout defaults; the user sees only a generic
                            // notice.
                            e.printStackTrace();
                            showInfo(ShowShimingActivity.this, "数据加载失败，请稍后重试");
                        }

                    }
                });

    }
}

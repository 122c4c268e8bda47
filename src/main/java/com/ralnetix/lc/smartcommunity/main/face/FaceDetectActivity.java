/*
 * Takes one picture from FaceCamera when created and shows it; the button saves it to a file whose
 * name depends on the flag extra. For flag 3 the saved file is uploaded with the stored token and
 * the reply decides what opens next; any other flag just returns RESULT_OK to the caller. On code
 * 288 the saved user data is cleared and the login screen opens. On 200 the shop list is stored in
 * MyApplication before ScanResultShopActivity starts; any other code starts that screen with flag
 * 1.
 */
package com.ralnetix.lc.smartcommunity.main.face;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.entity.ShopList;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.ScanResultShopActivity;
import com.ralnetix.lc.smartcommunity.main.face.utils.ImageSaveUtil;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import stub.camera.FaceCamera;

/**
 * 人脸采集：flag 2、4 保存为 head_tmp.jpg 后返回，flag 3 扫脸查找商家
 */
public class FaceDetectActivity extends BaseActivity {

    private SharedPreferencesUtil sharedPreferencesUtil;
    private Bitmap face;
    /**
     * Read from the launching Intent; it is 0 when absent, which takes the non-3 path.
     */
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_detect);
        setActivity(this);
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        flag = getIntent().getIntExtra("flag", 0);
        titleBar(R.id.title_face, "人脸识别");
        // Captured once here, so the button saves this same bitmap no matter how many times it is
        // pressed.
        face = FaceCamera.takePicture();
        ((ImageView) findViewById(R.id.iv_face)).setImageBitmap(face);
        findViewById(R.id.btn_face_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = flag == 3 ? "face_tmp.jpg" : "head_tmp.jpg";
                ImageSaveUtil.saveCameraBitmap(FaceDetectActivity.this, face, name);
                if (flag == 3) {
                    // Looks up the path by the same name used for the save just above, so the
                    // upload sends that file.
                    findShop(new File(ImageSaveUtil.loadCameraBitmapPath(FaceDetectActivity.this, name)));
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    private void findShop(File file) {
        OkGo.<String>post("https://community.example/home/user/merchant_face_list")
                .params("token", sharedPreferencesUtil.getValue("token", ""))
                .params("file", file)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // code is turned into text, so numeric and string codes both compare
                            // by their digits.
                            String code = new JSONObject(response.body()).get("code").toString();
                            if (code.equals("288")) {
                                showInfo(FaceDetectActivity.this, "登录失效，请重新登录!");
                                // Clearing userInfo removes the stored token before the login
                                // screen opens.
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                                return;
                            }
                            Intent intent = new Intent(FaceDetectActivity.this, ScanResultShopActivity.class);
                            if (code.equals("200")) {
                                // The list travels through MyApplication rather than through the
                                // Intent.
                                MyApplication.setShop_list(GsonUtils.toBean(response.body(), ShopList.class).getData());
                            } else {
                                // Any code other than 200 and 288 leaves the stored list
                                // untouched.
                                intent.putExtra("flag", 1);
                            }
                            startActivity(intent);
                            // Finishing after the start removes this screen, so pressing back does
                            // not return to it.
                            finish();
                        } catch (JSONException e) {
                            // A body that is not JSON or has no code field is only logged, and the
                            // screen stays open.
                            e.printStackTrace();
                        }
                    }
                });
    }
}

/*
 * Loads the logged-in user's shop record with a stored token and fills the edit fields. It then
 * shows either a grid of shop photos or the face controls, depending on the photo count and
 * is_face. Save checks the name and mobile and posts the shop fields only when they differ from
 * the loaded values; when is_face is "2" and photos exist, it also uploads the captured face
 * photos. The add-photo button inflates up to four slots into layoutAddFace. Tapping a slot's
 * image starts FaceDetectActivity with request 1001, and onActivityResult stores the result per
 * slot as a Face in face_list. count, click, index, faceIndex and iv are the state shared between
 * these handlers.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.StringDialogCallback;
import com.ralnetix.lc.smartcommunity.entity.Face;
import com.ralnetix.lc.smartcommunity.entity.ObjectResponse;
import com.ralnetix.lc.smartcommunity.entity.ShopInfo;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.face.FaceDetectActivity;
import com.ralnetix.lc.smartcommunity.main.face.utils.ImageSaveUtil;
import com.ralnetix.lc.smartcommunity.mine.adapter.ShopPhotoAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;
import com.ralnetix.lc.smartcommunity.utils.VertifyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户信息
 */

public class ShopperInfoEditActivity extends BaseActivity {

    /**
     * Filled by ShopperInfoEditActivity$$ViewInjector during ButterKnife.inject in onCreate.
     */
    @InjectView(R.id.title_shop_edt_info)
    CommonTitleBar titleShopEdtInfo;
    @InjectView(R.id.edt_shop_info_name)
    EditText edtShopInfoName;
    @InjectView(R.id.edt_shop_info_number)
    EditText edtShopInfoNumber;
    @InjectView(R.id.edt_shop_info_quyu)
    EditText edtShopInfoQuyu;
    @InjectView(R.id.edt_shop_info_jieshao)
    EditText edtShopInfoJieshao;
    @InjectView(R.id.btn_ship_info_save)
    Button btnShipInfoSave;
    @InjectView(R.id.layout_add_face)
    LinearLayout layoutAddFace;
    @InjectView(R.id.layout_faces)
    LinearLayout layoutFaces;
    @InjectView(R.id.layout_add_shop_photo)
    LinearLayout layoutAddShopPhoto;
    @InjectView(R.id.grid_view_shop_photo)
    GridView gridViewShopPhoto;

    private String regionContent = "";
    /**
     * regionQu and ids are set only by handQuyu's what == 8 message.
     */
    private String regionQu = "";
    private String ids = "";
    /**
     * Read from the "userInfo" preferences in onCreate (default "") and sent with every request.
     */
    private String token = "";
    /**
     * Set from the loaded ShopInfo; shop, describe and mobile keep the server values so save can
     * tell when nothing was edited.
     */
    private String shop_id = "";
    /**
     * Starts as "" so the equals calls in onViewClicked work before getShopInfo returns.
     */
    private String is_face = "";
    private String facePath = "";
    private String shop = "";
    private String describe = "";
    private String mobile = "";
    private String region_name = "";
    /**
     * Number of slots added by addImageView and still present. It is raised there, capped at 4,
     * and lowered when a slot is removed.
     */
    private int count = 0;
    /**
     * Add-photo taps minus slot removals. From the second tap on, a slot is added only once every
     * existing slot has a photo.
     */
    private int click = 0;
    private int flag = 0;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Rebuilt from face_list on each save before upload.
     */
    private List<File> file_list = new ArrayList<>();
    /**
     * One Face per captured photo, holding the slot id and the saved file path.
     */
    private List<Face> face_list = new ArrayList<>();
    private List<String> shop_photo_list = new ArrayList<>();
    private Bitmap mHeadBmp;
    /**
     * The slot image that the next camera result is drawn into, reassigned when a slot is created
     * or its image is tapped.
     */
    private ImageView iv;
    private File photoFile;
    private View.OnClickListener removeListener;

    /**
     * Passed to MyApplication.bindHandler so that region selections arrive here as messages.
     */
    Handler handQuyu = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A what of 8 carries the chosen region's name and id in its bundle. The name is shown
            // in the disabled region field.
            if (msg.what == 8) {
                Bundle bundle = msg.getData();
                regionQu = bundle.getString("qu_name");
                ids = bundle.getString("qu_id");
                edtShopInfoQuyu.setText(regionQu);
            }else if (msg.arg1 == 123){
                // Only rebuilds removeListener; it removes no view by itself.
                removeView();
            }
        }
    };

    /**
     * The listener removes the layoutAddFace child whose id matches the clicked view.
     */
    private void removeView(){
        removeListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                layoutAddFace.removeView(layoutAddFace.findViewById(id));
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopper_info_edit);
        // Must run before any view field is used, and before setListener and getShopInfo's
        // callbacks touch the views.
        ButterKnife.inject(this);
        setActivity(this);
        MyApplication.bindHandler(handQuyu);
        sharedPreferencesUtil = new SharedPreferencesUtil(ShopperInfoEditActivity.this, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        // The region field is disabled, so its text comes only from the server record or from
        // handQuyu.
        edtShopInfoQuyu.setEnabled(false);
        getShopInfo(token);
        titleShopEdtInfo.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 closes the screen. Action 3 calls applyFace with shop_id, which stays
                // "" until getShopInfo has succeeded.
                if (action == 2) {
                    finish();
                } else if (action == 3) {
                    applyFace(token,shop_id);
                }
            }
        });
    }

    /**
     * Posts the token and reads "code" with get(...).toString(), so a numeric 200 and a string
     * "200" both compare equal to "200".
     */
    private void getShopInfo(final String token) {
        PostRequest<String> request = OkGo.<String>post("https://community.example/index.php/home/shop/apply_message")
                .params("token", token);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.get("code").toString();
                    if (code.equals("200")) {
                        ObjectResponse objectResponse = GsonUtils.toBean(response.body(), ObjectResponse.class);
                        // An empty data string leaves all fields untouched.
                        if (!objectResponse.getData().equals("")){
                            try {
                                // Round-trips data through JSON so that Gson maps the generic
                                // object onto ShopInfo.
                                ShopInfo shopInfo = GsonUtils.toBean(GsonUtils.beanToJson(objectResponse.getData()), ShopInfo.class);
                                shop_id = shopInfo.getShop_id();
                                shop = shopInfo.getShop_name();
                                edtShopInfoName.setText(shop);
                                describe = shopInfo.getDescribe();
                                mobile = shopInfo.getMobile();
                                region_name = shopInfo.getRegion_name();
                                edtShopInfoJieshao.setText(describe);
                                edtShopInfoNumber.setText(mobile);
                                edtShopInfoQuyu.setText(region_name);
                                shop_photo_list = shopInfo.getShop_face();
                                if (shop_photo_list != null){
                                    // With more than one photo, e.g. two, the grid is shown and
                                    // the face controls are hidden. With zero or one photo, the
                                    // is_face branches decide.
                                    if (shop_photo_list.size() > 1){
                                        titleShopEdtInfo.getRightTextView().setVisibility(View.GONE);
                                        layoutFaces.setVisibility(View.GONE);
                                        gridViewShopPhoto.setVisibility(View.VISIBLE);
                                        ShopPhotoAdapter shopPhotoAdapter = new ShopPhotoAdapter(ShopperInfoEditActivity.this,shop_photo_list);
                                        gridViewShopPhoto.setAdapter(shopPhotoAdapter);
                                    }else{
                                        // For "2" the face list is shown, a notice appears and the
                                        // title's right text is hidden. For "3" a notice appears
                                        // and the right text is shown. For "1" both are hidden,
                                        // and for any other value only the right text is shown.
                                        // The grid is hidden in every case.
                                        is_face = shopInfo.getIs_face();
                                        if (is_face.equals("2")){
                                            layoutFaces.setVisibility(View.VISIBLE);
                                            showInfo(ShopperInfoEditActivity.this, "多人脸申请已通过");
                                            titleShopEdtInfo.getRightTextView().setVisibility(View.GONE);
                                        }else if (is_face.equals("3")){
                                            layoutFaces.setVisibility(View.GONE);
                                            showInfo(ShopperInfoEditActivity.this, "多人脸申请被拒");
                                            titleShopEdtInfo.getRightTextView().setVisibility(View.VISIBLE);
                                        }else if(is_face.equals("1")){
                                            titleShopEdtInfo.getRightTextView().setVisibility(View.GONE);
                                            layoutFaces.setVisibility(View.GONE);
                                        }else{
                                            titleShopEdtInfo.getRightTextView().setVisibility(View.VISIBLE);
                                            layoutFaces.setVisibility(View.GONE);
                                        }
                                        gridViewShopPhoto.setVisibility(View.GONE);
                                    }
                                }else{
                                    // A null photo list gets the same is_face handling as a list
                                    // of zero or one.
                                    is_face = shopInfo.getIs_face();
                                    if (is_face.equals("2")){
                                        layoutFaces.setVisibility(View.VISIBLE);
                                        showInfo(ShopperInfoEditActivity.this, "多人脸申请已通过");
                                        titleShopEdtInfo.getRightTextView().setVisibility(View.GONE);
                                    }else if (is_face.equals("3")){
                                        layoutFaces.setVisibility(View.GONE);
                                        showInfo(ShopperInfoEditActivity.this, "多人脸申请被拒");
                                        titleShopEdtInfo.getRightTextView().setVisibility(View.VISIBLE);
                                    }else if(is_face.equals("1")){
                                        titleShopEdtInfo.getRightTextView().setVisibility(View.GONE);
                                        layoutFaces.setVisibility(View.GONE);
                                    }else{
                                        titleShopEdtInfo.getRightTextView().setVisibility(View.VISIBLE);
                                        layoutFaces.setVisibility(View.GONE);
                                    }
                                    gridViewShopPhoto.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // Fields set before the failure keep their values. is_face is
                                // forced back to "" if the record gave null, so that
                                // is_face.equals in onViewClicked does not throw.
                                e.printStackTrace();
                                if (is_face == null) {
                                    is_face = "";
                                }
                            }
                        }
                    } else if (code.equals("288")) {
                        // Code 288 clears the push alias and the stored preferences, then moves to
                        // LoginActivity.
                        showInfo(ShopperInfoEditActivity.this, "登录失效，请重新登录");
                        JPushInterface.setAlias(ShopperInfoEditActivity.this, "", null);
                        sharedPreferencesUtil.clear();
                        Go(LoginActivity.class, true);
                    }

                } catch (JSONException e) {
                    // Also reached when the body is not JSON or has no "code" key, since
                    // JSONObject.get throws for a missing key; the screen keeps what it shows.
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Sends the edited name, mobile and description with shop_id; the only caller passes "" as
     * introduce. The server's message is shown whatever the code.
     */
    private void commitShopInfo(final String token, String shop_name, String shop_mobile, String introduce, String describe, String shop_id) {
        PostRequest<String> request = OkGo.<String>post("https://community.example/home/shop/shop_modify")
                .params("token", token)
                .params("shop_name", shop_name)
                .params("shop_mobile", shop_mobile)
                .params("introduce", introduce)
                .params("describe", describe)
                .params("shop_id", shop_id);
        request.execute(new StringDialogCallback(ShopperInfoEditActivity.this, "正在提交") {
            @Override
            public void onSuccess(Response<String> response) {
                StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                showInfo(ShopperInfoEditActivity.this, stringResponse.getMessage());
                if (stringResponse.getCode().equals("200")){

                }

            }
        });
    }

    /**
     * Posts token and shop_id and shows the server's message for any code.
     */
    private void applyFace(final String token,final String shop_id){
        PostRequest<String> request = OkGo.<String>post("https://community.example/home/shop/merchant_face_all")
                .params("token", token)
                .params("shop_id", shop_id);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.get("code").toString();
                    if (code.equals("200")){
                        showInfo(ShopperInfoEditActivity.this,jsonObject.get("message").toString());
                    }else{
                        showInfo(ShopperInfoEditActivity.this,jsonObject.get("message").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Uploads each file under the repeated multipart key "file[]". On code 200 the activity
     * finishes; otherwise the message is shown and the screen stays.
     */
    private void commitAllFace(final String token,List<File> list){
        PostRequest<String> request = OkGo.<String>post("https://community.example/home/shop/merchant_face_all_imgs")
                .params("token", token)
                .addFileParams("file[]",list);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.get("code").toString();
                    if (code.equals("200")){
                        showInfo(ShopperInfoEditActivity.this,jsonObject.get("message").toString());
                        finish();
                    }else{
                        showInfo(ShopperInfoEditActivity.this,jsonObject.get("message").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Binds this activity's handler again each time it comes back to the foreground.
        MyApplication.bindHandler(handQuyu);
    }

    @OnClick({ R.id.btn_ship_info_save, R.id.layout_add_shop_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ship_info_save:
                // The face upload is decided before the field checks below, so it is sent even
                // when a field check then fails.
                if (is_face.equals("2") && (face_list != null && face_list.size() > 0)){
                    file_list.clear();
                    for (int i = 0;i < face_list.size();i++){
                        File file = new File(face_list.get(i).getPath());
                        file_list.add(file);
                    }
                    commitAllFace(token,file_list);
                }
                String name = edtShopInfoName.getText().toString();
                String number = edtShopInfoNumber.getText().toString();
                String quyu = edtShopInfoQuyu.getText().toString();
                String jieshao = edtShopInfoJieshao.getText().toString();
                // Checks run in order, and the first failure shows its prompt and stops. Unchanged
                // name, mobile and description send nothing; the region value takes no part.
                if (name.equals("")) {
                    showInfo(ShopperInfoEditActivity.this, "请输入店铺名");
                } else if (number.equals("")) {
                    showInfo(ShopperInfoEditActivity.this, "请输入手机号码");
                } else if (!VertifyUtil.isMobileExact(number)){
                    showInfo(ShopperInfoEditActivity.this,"手机号码格式有误");
                } else if (name.equals(shop) && number.equals(mobile) && jieshao.equals(describe)) {
                    // nothing changed, no need to submit
                } else {
                    commitShopInfo(token, name, number, "", jieshao, shop_id);
                }
                break;
            case R.id.layout_add_shop_photo:
                // Example: the first tap makes click 1 and adds slot one (count 1). A second tap
                // before any photo makes click 2, and face_list size 0 < count 1 prompts instead.
                // After slot one gets a photo, size 1 is not below 1, so the next tap adds a slot.
                click ++;
                if (click > 1){
                    if (face_list.size() < count){
                        showInfo(ShopperInfoEditActivity.this, "请拍摄您的头像");
                    }else{
                        addImageView();
                    }
                }else{
                    addImageView();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the request code used when FaceDetectActivity is started from a slot's image.
        // The result is read back from "head_tmp.jpg" and moved to a file of the slot's own, which
        // the next photo does not overwrite. The previous bitmap stays: its slot still shows it.
        if (1001 == requestCode && resultCode == RESULT_OK) {
            // faceIndex holds the id of the slot whose image was tapped, so each slot writes its
            // own face_<id>.jpg.
            facePath = ImageSaveUtil.loadCameraBitmapPath(ShopperInfoEditActivity.this, "face_" + faceIndex + ".jpg");
            new File(ImageSaveUtil.loadCameraBitmapPath(ShopperInfoEditActivity.this, "head_tmp.jpg")).renameTo(new File(facePath));
            mHeadBmp = ImageSaveUtil.loadBitmapFromPath(ShopperInfoEditActivity.this, facePath);
            if (mHeadBmp != null) {
                // iv refers to the image of the slot that was tapped.
                iv.setImageBitmap(mHeadBmp);
                Face face = new Face();
                face.setId(faceIndex);
                face.setPath(facePath);
                face_list.add(face);
            }
        }
    }

    /**
     * index is the id for the next slot. It grows on every addImageView call, so slot ids are
     * never reused after a removal.
     */
    private int index = 0;
    private int faceIndex = 0;

    private void addImageView() {
        // Example: with count 3 a fourth slot is added and count becomes 4; with count 4 a prompt
        // is shown and nothing is inflated.
        if (count < 4){
            count ++;
            View time_view = LayoutInflater.from(ShopperInfoEditActivity.this).inflate(R.layout.layout_tupian_delete, null);
            // The slot's view id doubles as its photo file index, which lets the remove handler
            // find both the view and its face_list entries.
            time_view.setId(index);
            iv = (ImageView) time_view.findViewById(R.id.iv_tupian);
            layoutAddFace.addView(time_view);
            // Each listener captures its own slotId, because iv and faceIndex are shared and get
            // overwritten by later slots.
            final int slotId = index;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Points iv at the tapped image, so the camera result lands in this slot and
                    // not in the last one created.
                    iv = (ImageView) view;
                    faceIndex = slotId;
                    Intent it = new Intent(ShopperInfoEditActivity.this,FaceDetectActivity.class);
                    it.putExtra("flag",4);
                    startActivityForResult(it,1001);
                }
            });
            // Tapping the slot outside its image removes the slot and removes the face_list entries
            // whose photo belongs to this slot. It then lowers count and click so the
            // add-photo gate stays in step.
            time_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int id = view.getId();
                    int children = layoutAddFace.getChildCount();
                    layoutAddFace.removeView(layoutAddFace.findViewById(id));
                    // Built the same way as onActivityResult's facePath, so it matches the paths
                    // stored in face_list.
                    String slotPath = ImageSaveUtil.loadCameraBitmapPath(ShopperInfoEditActivity.this, "face_" + id + ".jpg");
                    // Walks backwards so that removals do not skip entries. It removes every
                    // match, since retaking a photo in the same slot adds another Face with the
                    // same path.
                    for (int i = face_list.size() - 1; i >= 0; i--) {
                        if (slotPath.equals(face_list.get(i).getPath())) {
                            face_list.remove(i);
                        }
                    }
                    // Keeps count equal to the remaining slots and undoes this slot's tap in
                    // click, so the add-photo gate stays in step.
                    count --;
                    click --;
                }
            });
        }else{
            showInfo(ShopperInfoEditActivity.this,"最多只能添加3个");
        }
        // Runs even when the cap refuses a slot, so the next id still moves on.
        index ++;
    }

}

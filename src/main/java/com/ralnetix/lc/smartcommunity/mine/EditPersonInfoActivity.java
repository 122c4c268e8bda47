/*
 * Lets a signed-in user edit nickname, phone and city, and change their avatar. onCreate fills the
 * fields from the userInfo preferences and the address intent extra, then loads the stored avatar.
 * onViewClicked either opens a bottom list dialog that leads to the album, or checks the fields
 * and posts them through commitInfo. A picked image comes back through onActivityResult, where it
 * is shown as a circle and compressed to a file; photoFile uploads that file and saves the
 * returned avatar path under face. Both network callbacks treat code 200 as success and 288 as an
 * expired login, which clears the preferences and opens LoginActivity.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.CircleTransform;
import com.ralnetix.lc.smartcommunity.custom.StringDialogCallback;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.PicSelectAdapter;
import com.ralnetix.lc.smartcommunity.utils.FileUtil;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;
import com.ralnetix.lc.smartcommunity.utils.VertifyUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EditPersonInfoActivity extends BaseActivity {
    @InjectView(R.id.title_mine_edit)
    CommonTitleBar titleMineEdit;
    @InjectView(R.id.iv_user_photo)
    ImageView ivUserPhoto;
    @InjectView(R.id.edt_nick_name)
    EditText edtNickName;
    @InjectView(R.id.edt_tel)
    EditText edtTel;
    @InjectView(R.id.edt_city)
    EditText edtCity;
    @InjectView(R.id.btn_commit_info)
    Button btnCommitInfo;

    // 用户相关
    private String token = "";
    //    头像相关
    public static final int REQUEST_CODE_CAPTURE_CAMERA = 108;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult: 109
     * for the album, 108 for the camera.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 109;
    /**
     * Last bitmap decoded from an album or camera result, kept so it can be compressed into
     * headfile.
     */
    private Bitmap headerBitmap;
    /**
     * Compressed avatar file; it stays null until a result is decoded, and an upload only starts
     * when it is non-null.
     */
    private File headfile = null;
    private Intent intent;
    /**
     * Reads the userInfo preferences in onCreate; the network callbacks later write face back or
     * clear everything on 288.
     */
    private SharedPreferencesUtil sharedPreferencesUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_person_info);
        ButterKnife.inject(this);
        intent = getIntent();
        // Cached profile values; a missing token becomes an empty string and is sent unchanged
        // with both requests.
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        String nickname = sharedPreferencesUtil.getValue("nickname", "");
        String tel = sharedPreferencesUtil.getValue("tel", "");
        String face = sharedPreferencesUtil.getValue("face", "");
        token = sharedPreferencesUtil.getValue("token", "");
        edtNickName.setText(nickname);
        // An empty phone is shown as -- text rather than a hint. The commit check then sees --
        // instead of an empty string, so only isMobileExact can reject it.
        if (tel == null || tel.equals("")) {
            edtTel.setText("--");
        } else {
            edtTel.setText(tel);
        }

        // A missing extra leaves the city field untouched. The literal text null or an empty
        // string only sets a -- hint, so the field stays empty and commit asks for a city.
        String address = intent.getStringExtra("address");
        if (address != null){
            if (address.equals("null")){
                edtCity.setHint("--");
            }else if (address.equals("")){
                edtCity.setHint("--");
            } else {
                edtCity.setText(address);
            }

        }

        // A stored face that contains http is loaded as a full URL. Otherwise it is treated as a
        // path on the server and prefixed with the fixed host, so /upload/a.png becomes host plus
        // /upload/a.png. An empty face also takes this second branch.
        if (face.contains("http")) {
            Picasso.with(this).load(face).placeholder(R.drawable.ic_photo).transform(new CircleTransform()).into(ivUserPhoto);
        } else {
            Picasso.with(this).load("http://backend.example" + face).placeholder(R.drawable.ic_photo).transform(new CircleTransform()).into(ivUserPhoto);
        }

        // Only the left title button is handled; it closes the screen without saving.
        titleMineEdit.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });

    }

    @OnClick({R.id.iv_user_photo, R.id.btn_commit_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_photo:
                // The dialog offers a single entry, so position 0 is the only choice and it leads
                // to the album.
                List<String> selectList = new ArrayList<>();
                selectList.add("从相册选择");
                showSelectListDialog(selectList);
                break;
            case R.id.btn_commit_info:
                // Checks run in a fixed order: city, phone present, phone format. The first
                // failure shows a message and stops. The nickname is sent unchecked, even when
                // empty.
                String city = edtCity.getText().toString();
                if (city.equals("")){
                    showInfo(this,"请填写所在地");
                    return;
                }
                String mobile = edtTel.getText().toString();
                if (mobile.equals("")){
                    showInfo(this,"请填写手机号码");
                    return;
                }
                if (!VertifyUtil.isMobileExact(mobile)){
                    showInfo(this,"手机号码格式有误");
                    return;
                }
                commitInfo(token, edtNickName.getText().toString(), city, mobile);
                break;
        }
    }


    /**
     * Builds a bottom-anchored dialog from group_dialog_layout and fills its list container with a
     * ListView, created in code, that shows the given labels.
     */
    private void showSelectListDialog(List<String> selectList) {
        View rootview = LayoutInflater.from(this).inflate(R.layout.group_dialog_layout, null);
        Button cancel = (Button) rootview.findViewById(R.id.btn_cancel);
        LinearLayout llLvParent = (LinearLayout) rootview.findViewById(R.id.ll_lv_parent);
        //动态加载 listView
        ListView commonListView = new ListView(this);
        commonListView.setFadingEdgeLength(0);
        PicSelectAdapter picSelectAdapter = new PicSelectAdapter(this, selectList);
        commonListView.setAdapter(picSelectAdapter);
        commonListView.requestFocus();
        commonListView.setBackgroundDrawable(getResources().getDrawable(R.drawable.group_dialog_button_bg));
        //添加到父容器中
        llLvParent.addView(commonListView);
        // dialog.show() comes first, so the custom content set on its window is not replaced when
        // the dialog installs its own layout.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(rootview);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Bottom gravity, wrap-content size and the AnimBottom style make the dialog slide in at
        // the bottom of the screen. The transparent window background lets the layout's own
        // drawables show.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.AnimBottom);
        dialog.setCanceledOnTouchOutside(true);


        // Every item click dismisses the dialog after acting, but only position 0 starts the
        // permission check.
        commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                switch (position) {
                    case 0:
                        huoququanxian();
                        break;
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    // 申请存储权限后打开相册
    private void huoququanxian() {
        // From API 23 the storage permission is checked at runtime. If it is missing, the album
        // opens later from onRequestPermissionsResult under code 222; otherwise it opens at once.
        // Older versions grant the permission at install, so the album opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
            } else {
                getImageFromAlbum();
            }
        } else {
            getImageFromAlbum();
        }
    }

    /**
     * Asks the system for any image content; the result returns to onActivityResult under
     * REQUEST_CODE_PICK_IMAGE.
     */
    protected void getImageFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT); // 打开相册
        intent.setType("image/*"); // 设置类型
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE); // 设置requestCode
    }

    /**
     * Requires mounted external storage, then checks the camera permission the same way as the
     * album path. Code 223 resumes the flow in onRequestPermissionsResult.
     */
    protected void getImageFromCamera() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 223);
                } else {
                    openCamera();
                }
            } else {
                openCamera();
            }
        } else {
            showInfo(this, "请确认已经插入SD卡");
        }
    }

    /**
     * No output file is passed, so the capture result carries a small bitmap in the data extra
     * rather than a URI.
     */
    private void openCamera() {
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ContentResolver resolver = null;

        // Only RESULT_OK is handled; a cancelled pick leaves the shown avatar and headfile as they
        // were.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_CODE_PICK_IMAGE) {

                // An album pick is decoded from the returned content URI; a null URI only shows
                // the failure message.
                Uri uri = data.getData();
                if (uri != null) {

                    try {
                        resolver = getContentResolver();
                        // 获得图片
                        headerBitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
                        Uri BItmapUri = uri;
                        // Picasso loads the circular preview from the URI, while the decoded
                        // bitmap is compressed separately for upload.
                        Picasso.with(this).load(BItmapUri)
                                .transform(new CircleTransform()).into(ivUserPhoto);
                        // 压缩头像图片
                        headfile = FileUtil.compressImage(headerBitmap);
                        // 上传到服务器，并显示
                        if (headfile != null) {
                            // The new face value is saved in photoFile's callback, not here, so a
                            // failed upload leaves the cached avatar unchanged.
                            photoFile(token, headfile);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        showInfo(this, "获取头像失败,请稍后再试!");
                    }

                } else {
                    showInfo(this, "获取头像失败,请稍后再试!");
                }

            } else if (requestCode == REQUEST_CODE_CAPTURE_CAMERA) {// 拍照修改头像

                // The camera branch acts only when no URI came back. It reads the bitmap from the
                // data extra and inserts it into the media store to get a URI Picasso can load,
                // then compresses it into headfile.
                Uri uri = data.getData();
                if (uri == null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {

                        headerBitmap = (Bitmap) bundle.get("data");
                        resolver = getContentResolver();
                        Uri BItmapUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), headerBitmap, null, null));
                        Picasso.with(this).load(BItmapUri)
                                .transform(new CircleTransform()).into(ivUserPhoto);
                        headfile = FileUtil.compressImage(headerBitmap);
                    } else {
                        showInfo(this, "获取头像失败,请稍后再试!");
                    }
                }
            }
        }
    }

    //    后期完善个人信息
    private void commitInfo(String token, String nickname, String city_name, String mobile) {
        // Posts the four form fields with the token; StringDialogCallback is given a progress
        // label. Code 200 shows the server message and closes the screen. Code 288 clears all
        // saved user data and opens LoginActivity. Any other code only shows the server message.
        OkGo.<String>post("https://backend.example/index.php/home/userinfo/edit")
                .params("token", token)
                .params("nickname", nickname)
                .params("city_name", city_name)
                .params("mobile", mobile)
                .execute(new StringDialogCallback(this, "正在提交") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        String code = stringResponse.getCode();
                        if (code.equals("200")) {
                            showInfo(EditPersonInfoActivity.this, stringResponse.getMessage());
                            finish();
                        } else if (code.equals("288")) {
                            showInfo(EditPersonInfoActivity.this, "登录失效，请重新登录!");
                            sharedPreferencesUtil.clear();
                            Go(LoginActivity.class, false);
                        } else {
                            showInfo(EditPersonInfoActivity.this, stringResponse.getMessage());
                        }
                    }
                });
    }


    // 上传头像
    private void photoFile(String token, File file) {
        // Sends the compressed avatar as the file parameter together with the token.
        OkGo.<String>post("https://backend.example/index.php/home/userinfo/face")
                .params("token", token)
                .params("file", file)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        String code = stringResponse.getCode();
                        if ("200".equals(code)) {
                            // On 200 the response data is taken as the new avatar path and saved
                            // under face, so the next onCreate loads it through the http check.
                            String face = stringResponse.getData();
                            showInfo(EditPersonInfoActivity.this, stringResponse.getMessage());
                            sharedPreferencesUtil.putValue("face", face);
                        } else if ("288".equals(code)) {
                            showInfo(EditPersonInfoActivity.this, "登录失效，请重新登录!");
                            sharedPreferencesUtil.clear();
                            Go(LoginActivity.class, false);
                        } else {
                            showInfo(EditPersonInfoActivity.this, stringResponse.getMessage());
                        }

                    }
                });
    }

    /**
     * Resumes the flow that a permission request interrupted: 222 opens the album and 223 the
     * camera. A denied or empty result, as when the request is cancelled, only shows a message.
     * Other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 222:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getImageFromAlbum();
                } else {
                    showInfo(this, "很遗憾你把相机权限禁用了");
                }
                break;
            case 223:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    showInfo(this, "很遗憾");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}

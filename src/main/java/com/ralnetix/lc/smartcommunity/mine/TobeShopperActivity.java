/*
 * Shop application screen: it loads any earlier application for the stored token and shapes the
 * form to the review status. Status "1" and "0" lock every field and show the uploaded images in a
 * grid, while any other status reopens editing. New voucher images come from a bottom-sheet
 * album/camera chooser into pathAll, capped by count at four thumbnails. The face photo arrives
 * from a face-detection screen into photoFile, and the service region arrives from a handler
 * message. On submit the fields are checked in a fixed order, and only when every check passes is
 * a multipart form posted with those files.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.dhc.gallery.GalleryHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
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
import com.ralnetix.lc.smartcommunity.entity.ObjectResponse;
import com.ralnetix.lc.smartcommunity.entity.ShopInfo;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.PicSelectAdapter;
import com.ralnetix.lc.smartcommunity.main.city.CityActivity;
import com.ralnetix.lc.smartcommunity.main.face.FaceDetectActivity;
import com.ralnetix.lc.smartcommunity.main.face.utils.ImageSaveUtil;
import com.ralnetix.lc.smartcommunity.mine.adapter.GridViewAdapter;
import com.ralnetix.lc.smartcommunity.utils.FileUtil;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;
import com.ralnetix.lc.smartcommunity.utils.VertifyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *申请店铺页
 */


public class TobeShopperActivity extends BaseActivity implements PermissionListener {
    public static final int REQUEST_CODE_CAPTURE_CAMERA = 108;
    public static final int REQUEST_CODE_PICK_IMAGE = 109;
    @InjectView(R.id.title_my_register)
    CommonTitleBar titleMyRegister;
    @InjectView(R.id.iv_register_state)
    ImageView ivRegisterState;
    @InjectView(R.id.spin_type)
    Spinner spinType;
    @InjectView(R.id.edt_shop_name)
    EditText edtShopName;
    @InjectView(R.id.edt_shop_address)
    EditText edtShopAddress;
    @InjectView(R.id.edt_shop_number)
    EditText edtShopNumber;
    @InjectView(R.id.edt_person_number)
    EditText edtPersonNumber;
    @InjectView(R.id.edt_id_card)
    EditText edtIdCard;
    @InjectView(R.id.edt_shop_certificate)
    EditText edtShopCertificate;
    @InjectView(R.id.iv_one)
    ImageView ivOne;
    @InjectView(R.id.grid_view_picture)
    GridView gridViewPicture;
    @InjectView(R.id.btn_commit_shop_info)
    Button btnCommitShopInfo;
    @InjectView(R.id.iv_shop_photo)
    ImageView ivShopPhoto;
    //添加上传图片
    @InjectView(R.id.layout_add_pic_register)
    LinearLayout layoutAddPicRegister;
    @InjectView(R.id.layout_type)
    LinearLayout layoutType;
    @InjectView(R.id.view_type)
    View viewType;
    @InjectView(R.id.layout_shop_name)
    LinearLayout layoutShopName;
    @InjectView(R.id.view_shop_name)
    View viewShopName;
    @InjectView(R.id.layout_shop_address)
    LinearLayout layoutShopAddress;
    @InjectView(R.id.view_shop_address)
    View viewShopAddress;
    @InjectView(R.id.layout_shop_number)
    LinearLayout layoutShopNumber;
    @InjectView(R.id.view_shop_number)
    View viewShopNumber;
    @InjectView(R.id.layout_person_number)
    LinearLayout layoutPersonNumber;
    @InjectView(R.id.view_person_number)
    View viewPersonNumber;
    @InjectView(R.id.layout_id_card)
    LinearLayout layoutIdCard;
    @InjectView(R.id.view_id_card)
    View viewIdCard;
    @InjectView(R.id.layout_shop_certificate)
    LinearLayout layoutShopCertificate;
    @InjectView(R.id.view_shop_certificate)
    View viewShopCertificate;
    @InjectView(R.id.layout_register_state)
    LinearLayout layoutRegisterState;
    @InjectView(R.id.view_gray)
    View viewGray;
    @InjectView(R.id.layout_shop_photo)
    LinearLayout layoutShopPhoto;
    @InjectView(R.id.tv_shop_quyu)
    TextView tvShopQuyu;
    @InjectView(R.id.layout_shop_quyu)
    LinearLayout layoutShopQuyu;
    /**
     * Local file paths of the voucher images to upload. Entries are appended in onActivityResult
     * and removed when a thumbnail is tapped, and at submit each one becomes a "file[]" part.
     */
    private List<String> pathAll = new ArrayList<>();

    /**
     * Set only after face capture returns a bitmap that decodes. Submission refuses to proceed
     * while this is still null.
     */
    private File photoFile;
    /**
     * Holds either the latest picker result or the server's image list. addImageView reads element
     * 0 of it as the thumbnail's tag.
     */
    private ArrayList<String> path;
    private GridViewAdapter gridViewAdapter;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private String token = "";
    private List<String> spinList = new ArrayList<>();
    private String spinnerContent = "";
    /**
     * Routes results: 1 while choosing voucher images and 2 while capturing the face.
     * onActivityResult checks it before handling either request.
     */
    private int flag = 0;
    private String facePath;
    private Bitmap mHeadBmp;
    private String city_id = "";
    /**
     * Filled only by the handler's what-6 message; stays empty until a region is chosen.
     */
    private String region_id = "";
    private String lng;
    private String lat;
    /**
     * Review status returned by the server; getShopInfo branches on "1", "0" and everything else.
     */
    private String type = "";
    /**
     * Messages with what 6 carry "qu_id" and "qu_name" in their bundle. They set region_id and the
     * label that submit validation requires to be non-empty. Every other what value is ignored.
     */
    Handler hd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 6) {
                Bundle bundle = msg.getData();
                region_id = bundle.getString("qu_id");
                String city_Name = bundle.getString("qu_name");
                tvShopQuyu.setText(city_Name);

            }
        }
    };


    private ImageView iv;
    /**
     * index only ever grows and becomes each thumbnail's view id. count tracks how many thumbnails
     * are currently shown, with a limit of four.
     */
    private int index = 0;
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tobe_shopper);
        // Must follow setContentView, because injection looks up ids in the inflated layout.
        ButterKnife.inject(this);
        // Asks for camera, storage and phone-state permissions only when at least one is missing.
        // The outcome arrives through onSucceed or onFailed.
        if (!AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            AndPermission.rationaleDialog(TobeShopperActivity.this, rationale).show();
                        }
                    })
                    .send();
        }
        // Registers hd with the application so that region messages can reach this screen.
        MyApplication.bindHandler(hd);
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        // Each value defaults to an empty string when it is missing from the "userInfo"
        // preferences.
        token = sharedPreferencesUtil.getValue("token", "");
        city_id = sharedPreferencesUtil.getValue("city_id", "");
        lat = sharedPreferencesUtil.getValue("lat", "");
        lng = sharedPreferencesUtil.getValue("lng", "");
        // Asynchronous request; the form is filled later, in its callback.
        getShopInfo(token);

        // List order fixes the category codes. Position 0, 1 and 2 correspond to cate 1, 2 and 3,
        // both when sending and when restoring.
        spinList.add("家政");
        spinList.add("维修");
        spinList.add("短租");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinType.setAdapter(adapter);
        titleMyRegister.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar action 2 closes the screen; other actions are ignored.
                if (action == 2) {
                    finish();
                }

            }
        });

        spinType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Stores the label, not the position; submit maps it back to a number. If no
                // selection event arrives, this stays empty and cate is sent as 0.
                spinnerContent = adapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registers the same handler again each time the screen pauses.
        MyApplication.bindHandler(hd);
    }

    /**
     * 获取店铺基本信息请求
     *
     * @param token
     */
    private void getShopInfo(String token) {
        // Posts the token and reads a JSON reply. Code "200" fills the form and "288" forces a
        // fresh login; any other code leaves the screen untouched.
        OkGo.<String>post("https://shop.example/index.php/home/shop/apply_message")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            // The code field is converted to a string before comparison, so a
                            // numeric 200 in the JSON also matches here.
                            if (code.equals("200")) {
                                ObjectResponse objectResponse = GsonUtils.toBean(response.body(), ObjectResponse.class);
                                // An empty data value skips form filling entirely.
                                if (!objectResponse.getData().equals("")) {
                                    try {
                                        ShopInfo shopInfo = GsonUtils.toBean(GsonUtils.beanToJson(objectResponse.getData()), ShopInfo.class);
                                        String shop_id = shopInfo.getShop_id();
                                        edtShopName.setText(shopInfo.getShop_name());
                                        edtShopNumber.setText(shopInfo.getMobile());
                                        edtShopAddress.setText(shopInfo.getAddress());
                                        edtPersonNumber.setText(shopInfo.getUser_name());
                                        edtIdCard.setText(shopInfo.getCard());

                                        tvShopQuyu.setText((shopInfo.getRegion_name()));
                                        List<String> shop_list = shopInfo.getShop_face();
                                        String cate = shopInfo.getCate();
                                        // Example: cate "2" selects position 1, the second label.
                                        // A value other than "1", "2" or "3" leaves the spinner
                                        // where it is.
                                        if (cate.equals("1")) {
                                            spinType.setSelection(0);
                                        } else if (cate.equals("2")) {
                                            spinType.setSelection(1);
                                        }
                                        if (cate.equals("3")) {
                                            spinType.setSelection(2);
                                        }
                                        /**审核状态 0：待审核,1:已通过，其他为拒绝*/
                                        type = shopInfo.getType();
                                        // No shop id means no earlier application exists, so the
                                        // empty image picker is shown instead of the grid.
                                        if (shop_id == null) {
                                            gridViewPicture.setVisibility(View.GONE);
                                            layoutAddPicRegister.setVisibility(View.VISIBLE);
                                            ivOne.setVisibility(View.VISIBLE);
                                        } else {

                                            // Approved: every field is locked and the stored
                                            // images are shown read-only in the grid.
                                            if (type.equals("1")) {
                                                showInfo(TobeShopperActivity.this, "审核通过");
                                                ivOne.setVisibility(View.GONE);
                                                edtShopNumber.setEnabled(false);
                                                edtShopAddress.setEnabled(false);
                                                edtPersonNumber.setEnabled(false);
                                                edtIdCard.setEnabled(false);
                                                edtShopName.setEnabled(false);
                                                edtShopCertificate.setEnabled(false);
                                                ivRegisterState.setImageResource(R.drawable.ic_register_pass);
                                                // Only the first face URL is shown; it is a path
                                                // that gets appended to the host prefix.
                                                if (shop_list != null && shop_list.size() > 0) {
                                                    Picasso.with(TobeShopperActivity.this).load("http://shop.example" + shopInfo.getShop_face().get(0)).into(ivShopPhoto);
                                                }
                                                // path is replaced by the server's image list, which
                                                // the grid adapter then displays.
                                                path = (ArrayList<String>) shopInfo.getImg();
                                                gridViewPicture.setVisibility(View.VISIBLE);
                                                layoutAddPicRegister.setVisibility(View.GONE);
                                                ivOne.setVisibility(View.GONE);
                                                gridViewAdapter = new GridViewAdapter(TobeShopperActivity.this, path, 0);
                                                gridViewPicture.setAdapter(gridViewAdapter);

                                            } else if (type.equals("0")) {
                                                showInfo(TobeShopperActivity.this, "正在审核中...");
                                                ivOne.setVisibility(View.GONE);
                                                edtShopNumber.setEnabled(false);
                                                edtShopAddress.setEnabled(false);
                                                edtPersonNumber.setEnabled(false);
                                                edtIdCard.setEnabled(false);
                                                edtShopName.setEnabled(false);
                                                edtShopCertificate.setEnabled(false);
                                                ivRegisterState.setImageResource(R.drawable.ic_register_ing);
                                                if (shop_list != null && shop_list.size() > 0) {
                                                    Picasso.with(TobeShopperActivity.this).load("http://shop.example" + shopInfo.getShop_face().get(0)).into(ivShopPhoto);
                                                }

                                                path = (ArrayList<String>) shopInfo.getImg();
                                                gridViewPicture.setVisibility(View.VISIBLE);
                                                layoutAddPicRegister.setVisibility(View.GONE);
                                                ivOne.setVisibility(View.GONE);
                                                gridViewAdapter = new GridViewAdapter(TobeShopperActivity.this, path, 0);
                                                gridViewPicture.setAdapter(gridViewAdapter);


                                            } else {
                                                // Any other status is treated as rejected. Editing
                                                // is re-enabled and the picker returns, so the user
                                                // can upload and submit again.
                                                showInfo(TobeShopperActivity.this, "审核被拒，请重新提交");
                                                ivOne.setVisibility(View.VISIBLE);
                                                edtShopNumber.setEnabled(true);
                                                edtShopAddress.setEnabled(true);
                                                edtPersonNumber.setEnabled(true);
                                                edtIdCard.setEnabled(true);
                                                edtShopName.setEnabled(true);
                                                edtShopCertificate.setEnabled(true);
                                                ivRegisterState.setImageResource(R.drawable.ic_register_write);
                                                layoutAddPicRegister.setVisibility(View.VISIBLE);
                                                ivOne.setVisibility(View.VISIBLE);
                                                gridViewPicture.setVisibility(View.GONE);

                                            }
                                        }


                                    } catch (Exception e) {
                                        // Any failure while parsing or applying the data is
                                        // printed, and the form is left in whatever state it
                                        // reached.
                                        e.printStackTrace();
                                    }
                                }

                            } else if (code.equals("288")) {
                                // Code 288: the stored user info and the push alias are cleared,
                                // then the screen switches to login.
                                showInfo(TobeShopperActivity.this, "登录失效，请重新登录!");
                                sharedPreferencesUtil.clear();
                                JPushInterface.setAlias(TobeShopperActivity.this, "", null);
                                Go(LoginActivity.class, true);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 成为商家
     *
     * @param token
     * @param cate
     * @param shop_name
     * @param address
     * @param mobile
     * @param card
     * @param file
     * @param user_name
     * @param face
     */

    private void shopRegister(String token, int cate, String shop_name, String address, String mobile, String card, List<File> file, String user_name, File face, String lat, String lng, String city_id, String region_id) {
        // Sends every field as a form parameter. The voucher files all go under the same "file[]"
        // key and the face image goes as "face".
        OkGo.<String>post("https://shop.example/index.php/home/shop/apply")
                .params("token", token)
                .params("cate", cate)
                .params("shop_name", shop_name)
                .params("address", address)
                .params("mobile", mobile)
                .params("card", card)
                .addFileParams("file[]", file)
                .params("user_name", user_name)
                .params("face", face)
                .params("lat", lat)
                .params("lng", lng)
                .params("city_id", city_id)
                .params("region_id", region_id)
                .execute(new StringDialogCallback(TobeShopperActivity.this, "正在提交") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {

                                // On success, the server's message is shown in a dialog, and
                                // confirming it closes this screen.
                                AlertDialog.Builder builder = new AlertDialog.Builder(TobeShopperActivity.this);
                                builder.setTitle("！重要提示:");
                                builder.setMessage(jsonObject.get("message").toString());
                                builder.setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.cancel();
                                                finish();
                                            }
                                        });
                                builder.create().show();

                                //提交成功后禁止所有输入
                                edtShopName.setEnabled(false);
                                edtIdCard.setEnabled(false);
                                edtPersonNumber.setEnabled(false);
                                edtShopAddress.setEnabled(false);
                                edtShopCertificate.setEnabled(false);
                                edtShopNumber.setEnabled(false);
                                // Besides disabling the text fields, the spinner and both image
                                // views are made non-clickable.
                                spinType.setClickable(false);
                                ivShopPhoto.setClickable(false);
                                ivOne.setClickable(false);

                            } else if (code.equals("288")) {
                                // Here the server's own message is shown, then user info is
                                // cleared and the login screen opens.
                                showInfo(TobeShopperActivity.this, jsonObject.get("message").toString());
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                            } else {
                                // Any other code just shows the server message and leaves the form
                                // editable.
                                showInfo(TobeShopperActivity.this, jsonObject.get("message").toString());

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @OnClick({R.id.iv_one, R.id.btn_commit_shop_info, R.id.iv_shop_photo, R.id.tv_shop_quyu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_one:
                // flag must be set before the chooser opens, or the returned images will not be
                // routed to the voucher list.
                flag = 1;
                ivOne.setVisibility(View.VISIBLE);
                List<String> selectList = new ArrayList<>();
                selectList.add("从相册选择");
                selectList.add("拍照");
                showSelectListDialog(selectList);
                break;
            case R.id.btn_commit_shop_info:
                // The checks run in a fixed order and only the first failure is reported. Example:
                // an empty name together with a bad phone number shows only the name message.
                String name = edtShopName.getText().toString();
                String address = edtShopAddress.getText().toString();
                String mobile = edtShopNumber.getText().toString();
                String card = edtIdCard.getText().toString();
                String userName = edtPersonNumber.getText().toString();
                String quyu = tvShopQuyu.getText().toString();
                int cate = 0;

                // Example: choosing the second label gives cate 2. An empty or unknown label
                // leaves cate at 0.
                if (spinnerContent.equals("家政")) {
                    cate = 1;
                } else if (spinnerContent.equals("维修")) {
                    cate = 2;
                } else if (spinnerContent.equals("短租")) {
                    cate = 3;
                }
                // The category is saved to preferences before validation, so it is stored even
                // when the submit is rejected.
                sharedPreferencesUtil.putValue("cate", String.valueOf(cate));
                if (name.equals("")) {
                    showInfo(TobeShopperActivity.this, "请输入店铺名");
                } else if (quyu.equals("")) {
                    showInfo(TobeShopperActivity.this, "请选择服务区域");
                }else if (address.equals("")) {
                    showInfo(TobeShopperActivity.this, "请输入店铺地址");
                } else if (mobile.equals("")) {
                    showInfo(TobeShopperActivity.this, "请输入商家手机号");
                } else if (userName.equals("")) {
                    showInfo(TobeShopperActivity.this, "请输入联系人手机号");
                } else if (card.equals("")) {
                    showInfo(TobeShopperActivity.this, "请输入身份证号");
                } else if (!VertifyUtil.isMobileExact(mobile)) {
                    showInfo(TobeShopperActivity.this, "商家手机号格式有误");
                }  else if (!VertifyUtil.isMobileExact(userName)) {
                    showInfo(TobeShopperActivity.this, "联系人手机号格式有误");
                } else if (card.equals("")) {
                } else if (!VertifyUtil.isIDCard18(card) && !VertifyUtil.isIDCard15(card)) {
                    showInfo(TobeShopperActivity.this, "身份证号格式有误");
                } else if (photoFile == null) {
                    showInfo(TobeShopperActivity.this, "请上传头像");
                } else {
                    List<File> listFiles = new ArrayList<>();
                    // Each stored path becomes a File object; whether the file still exists is not
                    // checked here.
                    if (pathAll != null) {
                        for (int i = 0; i < pathAll.size(); i++) {
                            File file = new File(pathAll.get(i));
                            listFiles.add(file);
                        }
                    }
                    // At least one voucher image is required before the request is sent.
                    if (listFiles.size() < 1) {
                        showInfo(TobeShopperActivity.this, "请上传商家凭证");
                    } else {
                        shopRegister(token, cate, name, address, mobile, card, listFiles, userName, photoFile, lat, lng, city_id, region_id);
                    }

                }

                break;
            case R.id.iv_shop_photo:
                // flag 2 marks the face capture, and the result comes back under request code
                // 1000.
                flag = 2;
                Intent it = new Intent(TobeShopperActivity.this, FaceDetectActivity.class);
                it.putExtra("flag", flag);
                startActivityForResult(it, 1000);
                break;
            case R.id.tv_shop_quyu:
                // Started without asking for a result. region_id and the label change only when
                // the handler receives a what-6 message.
                Intent intent = new Intent(this, CityActivity.class);
                intent.putExtra("flag", 2);
                startActivity(intent);
                break;
        }
    }


    /**
     * 弹出框(拍照，相册)
     *
     * @param selectList
     */
    private void showSelectListDialog(List<String> selectList) {
        // Builds a bottom-anchored dialog from the given labels. Row 0 opens the album; any other
        // row opens the camera.
        View rootview = View.inflate(this, R.layout.group_dialog_layout, null);
        Button cancel = (Button) rootview.findViewById(R.id.btn_cancel);
        LinearLayout llLvParent = (LinearLayout) rootview.findViewById(R.id.ll_lv_parent);
        ListView commonListView = new ListView(this);
        commonListView.setFadingEdgeLength(0);
        PicSelectAdapter picSelectAdapter = new PicSelectAdapter(this, selectList);
        commonListView.setAdapter(picSelectAdapter);
        commonListView.requestFocus();
        commonListView.setBackgroundDrawable(getResources().getDrawable(R.drawable.group_dialog_button_bg));
        llLvParent.addView(commonListView);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // The dialog is shown before its window content is replaced, because an AlertDialog builds
        // its own layout when it is first shown.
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


        // Touching outside the dialog or pressing cancel dismisses it without choosing anything.
        dialog.setCanceledOnTouchOutside(true);
        commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    getImageFromAlbum();
                } else {
                    getImageFromCamera();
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
     * 从相册获取
     */
    protected void getImageFromAlbum() {
        // Single-photo album pick with request code 12.
        GalleryHelper.with(this)
                .type(0)
                .requestCode(12)
                .singlePhoto()
                .execute();
    }

    /**
     * 从相机获取
     */
    protected void getImageFromCamera() {
        // Camera capture also uses request code 12, so onActivityResult handles both sources the
        // same way.
        GalleryHelper.with(this)
                .type(1)
                .requestCode(12)
                .execute();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 12 returns picked images under "PHOTOS" and is handled only while flag is 1. Code
        // 1000 is the face capture and is handled only while flag is 2.
        if (12 == requestCode && resultCode == RESULT_OK) {
            if (data != null && data.getStringArrayListExtra("PHOTOS") != null && flag == 1) {
                path = data.getStringArrayListExtra("PHOTOS");
                // New paths are recorded only while fewer than four thumbnails are shown. Example:
                // with count at 4, the pick is dropped and addImageView reports the limit.
                if (count < 4) {
                    pathAll.addAll(path);
                }
                // Only the first returned path is previewed. It is downscaled with bounds of 480
                // by 800 before being shown.
                Bitmap bitmap = FileUtil.getSmallBitmap(path.get(0), 480, 800);
                // insertImage returns null when the insert fails, so the preview falls back to a
                // file URI for the original path.
                String inserted = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
                Uri urlB = inserted != null ? Uri.parse(inserted) : Uri.fromFile(new File(path.get(0)));
                addImageView(urlB);
            }
        } else if (1000 == requestCode && resultCode == RESULT_OK && flag == 2) {
            // The face screen is expected to have saved "head_tmp.jpg"; its path is read back
            // here.
            facePath = ImageSaveUtil.loadCameraBitmapPath(this, "head_tmp.jpg");
            // The previous bitmap is detached from the view and recycled before the new one loads.
            if (mHeadBmp != null) {
                ivShopPhoto.setImageBitmap(null);
                mHeadBmp.recycle();
                mHeadBmp = null;
            }
            mHeadBmp = ImageSaveUtil.loadBitmapFromPath(this, facePath);
            if (mHeadBmp != null) {
                ivShopPhoto.setImageBitmap(mHeadBmp);
                // photoFile is set only when the bitmap decoded, which keeps submit blocked if
                // loading failed.
                photoFile = new File(facePath);
            }

        }

    }

    private void addImageView(Uri bitmap) {
        // index grows on every call, including rejected ones, so view ids never repeat. Example:
        // three successful adds followed by a delete still give the next thumbnail id 4.
        index++;
        if (count < 4) {
            count++;
            View time_view = LayoutInflater.from(this).inflate(R.layout.layout_tupian_delete, null);
            // The id lets the delete handler find this view, and the tag holds the path it removes
            // from pathAll.
            time_view.setId(index);
            time_view.setTag(path.get(0));
            iv = (ImageView) time_view.findViewById(R.id.iv_tupian);

            //快用作类的名字标记第几个控键
            iv.setTag(index + "1");
            Picasso.with(this)
                    .load(bitmap)
                    .into(iv);

            ImageView view2 = (ImageView) time_view.findViewById(R.id.iv_delete);

            Picasso.with(this)
                    .load(bitmap)
                    .into(iv);

            layoutAddPicRegister.addView(time_view);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            // Tapping a thumbnail removes its view and the first pathAll entry equal to its tag,
            // then frees one slot. Example: at count 4, one tap allows one more image.
            time_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int i = view.getId();
                    layoutAddPicRegister.removeView(layoutAddPicRegister.findViewById(i));
                    pathAll.remove(view.getTag());
                    count--;
                }
            });

        } else {
            // This branch is reached on a fifth add, while count is already 4.
            showInfo(this, "最多只能添加4张");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are passed straight to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        // Reports the permission outcome to the user; nothing else depends on it here.
        showInfo(this, "权限获取成功");
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        showInfo(this, "权限获取失败");
    }
}

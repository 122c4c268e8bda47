/*
 * Collects one errand request (buy, send or pick up) and posts it with item photos to a remote
 * endpoint. The user picks a service type with three toggle labels and fills in two contact
 * entries returned by CompleteInfoActivity, plus several free-text fields. Photos are chosen
 * through GalleryHelper. onActivityResult writes the returned contacts and photo paths into fields
 * that onViewClicked later reads on submit. Submit validates them, turns the collected paths into
 * files and calls addSendService, which sends a multipart POST and shows the server's message. The
 * added photo views, the counter count and the path list pathAll are changed together, and
 * removing a photo updates all three.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dhc.gallery.GalleryHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.PicSelectAdapter;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代购 代送 代取
 */
public class AddSendServiceActivity extends BaseActivity {

    @InjectView(R.id.title_main_add_send)
    CommonTitleBar titleMainAddSend;
    @InjectView(R.id.tv_help_me_buy)
    TextView tvHelpMeBuy;
    @InjectView(R.id.tv_help_me_send)
    TextView tvHelpMeSend;
    @InjectView(R.id.tv_help_me_get)
    TextView tvHelpMeGet;
    @InjectView(R.id.edt_send_info)
    TextView edtSendInfo;
    @InjectView(R.id.edt_receive_info)
    TextView edtReceiveInfo;
    @InjectView(R.id.edt_get_time)
    EditText edtGetTime;
    @InjectView(R.id.edt_send_name)
    EditText edtSendName;
    @InjectView(R.id.edt_send_paotui)
    EditText edtSendPaotui;
    @InjectView(R.id.iv_add_picture)
    ImageView ivAddPicture;
    @InjectView(R.id.layout_add_picture)
    LinearLayout layoutAddPicture;
    @InjectView(R.id.edt_send_remark)
    EditText edtSendRemark;
    @InjectView(R.id.btn_add_send_service)
    Button btnAddSendService;
    private Intent intent;
    /**
     * Selected service type: 0 until a label is tapped, then 1, 2 or 3 for the buy, send and get
     * labels. It is sent as the type parameter and must be non-zero on submit.
     */
    private int flag = 0;
    private int flags = 0;
    /**
     * Number of photo views currently added by addImageView. It also serves as the next view id,
     * so the first photo gets id 1 and the second id 2.
     */
    private int count = 0;
    /**
     * Paths returned by the most recent gallery result; replaced on each result.
     */
    private List<String> path = new ArrayList<>();
    /**
     * All selected photo paths that will be uploaded. An entry is removed by long-pressing its
     * view, matched through the view's tag.
     */
    private List<String> pathAll = new ArrayList<>();
    /**
     * Contact values come from CompleteInfoActivity results: shouhuo_* from request 10, fahuo_*
     * from request 11. They stay empty until that screen returns with result code 66.
     */
    private String shouhuo_name = "";
    private String shouhuo_mobile = "";
    private String shouhuo_address = "";
    private String fahuo_name = "";
    private String fahuo_mobile = "";
    private String fahuo_address = "";
    /**
     * Read from the userInfo preferences in onCreate, falling back to empty strings, and sent
     * unchanged with the submission.
     */
    private String token = "";
    /**
     * Rebuilt from pathAll on each submit attempt that passes validation.
     */
    private List<File> fileList = new ArrayList<>();
    private String city_id = "";
    /**
     * The most recently created photo view; null until the first photo is added.
     */
    private ImageView iv;
    private SharedPreferencesUtil sharedPreferencesUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_send_service);
        ButterKnife.inject(this);
        setActivity(this);
        // Only title bar action 2 closes the screen; other actions are ignored.
        titleMainAddSend.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        // Attaches the index-based removal handler only if a photo view already exists when
        // onCreate runs; iv is otherwise assigned only in addImageView.
        if (iv != null) {
            iv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final int id = view.getId();
                    // Removes the child at a layout index derived from count when the pressed
                    // view's id is one of the last three ids. Example: with count 3 and a view of
                    // id 2, the first test matches, the child at index 2 is removed and count
                    // drops to 2.
                    if (id == count - 1) {
                        layoutAddPicture.removeViewAt(count - 1);
                    }
                    if (id == count - 2) {
                        layoutAddPicture.removeViewAt(count - 2);
                    }
                    if (id == count - 3) {
                        layoutAddPicture.removeViewAt(count - 3);
                    }
                    ivAddPicture.setVisibility(View.VISIBLE);
                    count = count - 1;
                    return true;
                }
            });
        }
        //获取token和city_id
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        city_id = sharedPreferencesUtil.getValue("city_id", "");
    }

    @OnClick({R.id.iv_add_picture, R.id.tv_help_me_buy, R.id.tv_help_me_send, R.id.tv_help_me_get, R.id.edt_send_info, R.id.edt_receive_info, R.id.btn_add_send_service})
    public void onViewClicked(View view) {
        // Dispatches the seven bound views by id; each branch handles one control.
        switch (view.getId()) {
            case R.id.iv_add_picture:
                flags = 1;
                List<String> selectLists = new ArrayList<>();
                // Item order matters: the dialog's click handler treats position 0 as the album
                // entry and any other position as the camera entry.
                selectLists.add("从相册选择");
                selectLists.add("拍照");
                showSelectListDialog(selectLists);
                break;
            case R.id.tv_help_me_buy:
                // Recolors the three labels so only the chosen one appears selected; flag keeps
                // the choice for submission.
                flag = 1;
                //改变选中状态
                changeState(flag);
                break;
            case R.id.tv_help_me_send:
                flag = 2;
                changeState(flag);
                break;
            case R.id.tv_help_me_get:
                flag = 3;
                changeState(flag);
                break;
            case R.id.edt_send_info:
                intent = new Intent(AddSendServiceActivity.this, CompleteInfoActivity.class);
                // Request codes 10 and 11 decide, in onActivityResult, which contact set receives
                // the returned name, number and address.
                startActivityForResult(intent, 10);
                break;
            case R.id.edt_receive_info:
                intent = new Intent(AddSendServiceActivity.this, CompleteInfoActivity.class);
                startActivityForResult(intent, 11);
                break;
            case R.id.btn_add_send_service:
                String goods_name = edtSendName.getText().toString();
                String claim_goods_time = edtGetTime.getText().toString();
                String paotui_cost = edtSendPaotui.getText().toString();
                String beizhu = edtSendRemark.getText().toString();
                String shouhuo = edtSendInfo.getText().toString();
                String fahuo = edtReceiveInfo.getText().toString();
                // Checks run in order and stop at the first failure: any empty text field, then no
                // service type, then no photos. The remark is the only optional text. Example:
                // with all fields filled and flag still 0, the user sees the service-type prompt
                // and nothing is sent.
                if (goods_name.equals("") || claim_goods_time.equals("") || paotui_cost.equals("") || shouhuo.equals("") || fahuo.equals("")) {
                    showInfo(this, "请输入页面内容");
                    return;
                }
                if (flag == 0) {
                    showInfo(this, "请选择服务类型");
                    return;
                }
                if (pathAll.size() == 0) {
                    showInfo(this, "请添加物品图片");
                    return;
                }
                if (pathAll.size() > 0) {
                    // Cleared first so that pressing submit again does not append the same files
                    // twice.
                    fileList.clear();
                    for (int i = 0; i < pathAll.size(); i++) {
                        File file = new File(pathAll.get(i));
                        fileList.add(file);
                    }
                }
                // The contact values passed here come from the fields set in onActivityResult; the
                // displayed text is only checked for emptiness.
                addSendService(token, String.valueOf(flag), goods_name, paotui_cost, claim_goods_time, shouhuo_name, shouhuo_mobile, shouhuo_address, fahuo_name, fahuo_mobile, fahuo_address, fileList, city_id, beizhu);
        }
    }

    /**
     * 提交信息
     */
    private void addSendService(String token, String type, final String goods_name, String paotui_cost, String claim_goods_time,
                                final String shouhuo_name, final String shouhuo_mobile, final String shouhuo_address,
                                final String fahuo_name, final String fahuo_mobile, final String fahuo_address, final List<File> images, String city_id, String beizhu) {
        // Sends all values as form parameters and the photo files under the repeated images[] key
        // in one multipart POST. The callback runs when the response arrives, after this method
        // has returned.
        OkGo.<String>post("https://community-api.example/home/peisong/add_peisong")
                .params("token", token)
                .params("type", type)
                .params("goods_name", goods_name)
                .params("paotui_cost", paotui_cost)
                .params("claim_goods_time", claim_goods_time)
                .params("shouhuo_name", shouhuo_name)
                .params("shouhuo_mobile", shouhuo_mobile)
                .params("shouhuo_address", shouhuo_address)
                .params("fahuo_name", fahuo_name)
                .params("fahuo_mobile", fahuo_mobile)
                .params("fahuo_address", fahuo_address)
                .addFileParams("images[]", images)
                .params("city_id", city_id)
                .params("beizhu", beizhu)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        response.body();
                        try {
                            // The body must be a JSON object with a top-level message and a data
                            // value that is itself a JSON object holding peisong_id. If parsing
                            // fails or any of those keys is missing, JSONException leads to the
                            // failure prompt instead of the server message.
                            JSONObject jsonObject = new JSONObject(response.body());
                            String data = jsonObject.get("data").toString();
                            JSONObject jsonObject1 = new JSONObject(data);
                            jsonObject1.get("peisong_id").toString();
                            showInfo(AddSendServiceActivity.this, jsonObject.get("message").toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showInfo(AddSendServiceActivity.this, "提交失败");
                        }
                    }
                });
    }


    /**
     * selectList从相册或拍照选择
     */
    private void showSelectListDialog(List<String> selectList) {

        // Builds a bottom dialog: a ListView of the given options is inserted into the inflated
        // layout, which then becomes the dialog window's content.
        View      rootview    = LayoutInflater.from(this).inflate(R.layout.group_dialog_layout, null);
        Button    cancel      = (Button) rootview.findViewById(R.id.btn_cancel);
        LinearLayout llLvParent = (LinearLayout) rootview.findViewById(R.id.ll_lv_parent);
        ListView commonListView = new ListView(this);
        commonListView.setFadingEdgeLength(0);
        PicSelectAdapter picSelectAdapter = new PicSelectAdapter(this, selectList);
        commonListView.setAdapter(picSelectAdapter);
        commonListView.requestFocus();
        commonListView.setBackgroundDrawable(getResources().getDrawable(R.drawable.group_dialog_button_bg));
        llLvParent.addView(commonListView);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show() comes before window.setContentView because AlertDialog installs its own layout
        // when first shown; setting the custom view afterwards replaces that layout.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(rootview);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Anchors the dialog to the bottom of the screen, sized to its content, with the
        // AnimBottom animation.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.AnimBottom);
        dialog.setCanceledOnTouchOutside(true);
        commonListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Both choices use request code 12, so onActivityResult handles album and camera
                // results the same way; only the album choice is limited to a single photo.
                if (position == 0) {
                    GalleryHelper.with(AddSendServiceActivity.this)
                            .type(0)
                            .requestCode(12)
                            .singlePhoto()
                            .execute();
                } else {
                    GalleryHelper.with(AddSendServiceActivity.this)
                            .type(1)
                            .requestCode(12)
                            .execute();
                }
                // The dialog closes after either choice. It can also be dismissed with the cancel
                // button or a touch outside.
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
     * Example: changeState(2) gives tvHelpMeSend the selected background and white text, and
     * resets the buy and get labels to the list background with orange text. A value outside 1 to
     * 3 changes nothing.
     */
    private void changeState(int flag) {
        switch (flag) {
            case 1:
                tvHelpMeBuy.setBackgroundResource(R.drawable.shap_order_state_btn_bg);
                tvHelpMeBuy.setTextColor(Color.parseColor("#FFFFFF"));
                tvHelpMeGet.setBackgroundResource(R.drawable.shop_my_service_list_bg);
                tvHelpMeGet.setTextColor(Color.parseColor("#FF7F24"));
                tvHelpMeSend.setBackgroundResource(R.drawable.shop_my_service_list_bg);
                tvHelpMeSend.setTextColor(Color.parseColor("#FF7F24"));
                break;
            case 2:
                tvHelpMeSend.setBackgroundResource(R.drawable.shap_order_state_btn_bg);
                tvHelpMeSend.setTextColor(Color.parseColor("#FFFFFF"));
                tvHelpMeBuy.setBackgroundResource(R.drawable.shop_my_service_list_bg);
                tvHelpMeBuy.setTextColor(Color.parseColor("#FF7F24"));
                tvHelpMeGet.setBackgroundResource(R.drawable.shop_my_service_list_bg);
                tvHelpMeGet.setTextColor(Color.parseColor("#FF7F24"));
                break;
            case 3:
                tvHelpMeGet.setBackgroundResource(R.drawable.shap_order_state_btn_bg);
                tvHelpMeGet.setTextColor(Color.parseColor("#FFFFFF"));
                tvHelpMeBuy.setBackgroundResource(R.drawable.shop_my_service_list_bg);
                tvHelpMeBuy.setTextColor(Color.parseColor("#FF7F24"));
                tvHelpMeSend.setBackgroundResource(R.drawable.shop_my_service_list_bg);
                tvHelpMeSend.setTextColor(Color.parseColor("#FF7F24"));
                break;
        }
    }

    //添加图片时动态添加图片
    private void addImageView() {
        // While count is below 4, creates one 210 by 210 pixel image view with a 14 pixel right
        // margin and appends it to layoutAddPicture. Otherwise it hides the add button and shows
        // the limit message. count is raised before setId, so the new view's id equals the new
        // count.
        if (count < 4) {
            count++;
            iv = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(210, 210);
            params.setMargins(0, 0, 14, 0);
            iv.setLayoutParams(params);
            iv.setAdjustViewBounds(true);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setId(count);
            layoutAddPicture.addView(iv);
            // The caller in onActivityResult replaces this long-press handler right after the view
            // is created.
            iv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    final int id = view.getId();
                    if (id == count - 1) {
                        layoutAddPicture.removeViewAt(count - 1);
                    }
                    if (id == count - 2) {
                        layoutAddPicture.removeViewAt(count - 2);
                    }
                    if (id == count - 3) {
                        layoutAddPicture.removeViewAt(count - 3);
                    }
                    ivAddPicture.setVisibility(View.VISIBLE);
                    count = count - 1;
                    return true;
                }
            });
        } else {
            ivAddPicture.setVisibility(View.GONE);
            showInfo(AddSendServiceActivity.this, "最多只能添加4个");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 66) {
            if (10 == requestCode) {
                shouhuo_name = data.getStringExtra("name");
                shouhuo_mobile = data.getStringExtra("number");
                shouhuo_address = data.getStringExtra("address");
                // The field named edtSendInfo shows the request-10 values and edtReceiveInfo the
                // request-11 values, each joined with spaces.
                edtSendInfo.setText(shouhuo_name + " " + shouhuo_mobile + " " + shouhuo_address);
            } else if (11 == requestCode) {
                fahuo_name = data.getStringExtra("name");
                fahuo_mobile = data.getStringExtra("number");
                fahuo_address = data.getStringExtra("address");
                edtReceiveInfo.setText(fahuo_name + " " + fahuo_mobile + " " + fahuo_address);
            }
        }
        //处理上传的照片集合并显示图片
        if (12 == requestCode && resultCode == RESULT_OK) {
            // Only the PHOTOS extra is read. When several paths arrive, all are added to pathAll,
            // but only the first is shown and used as the tag.
            if (null!=data.getStringArrayListExtra("PHOTOS")){
                path = data.getStringArrayListExtra("PHOTOS");
                Uri uri = Uri.fromFile(new File(path.get(0)));
                // New photos are accepted while count is 0, 1 or 2. Example: with two photos
                // shown, a third is added and count becomes 3; the next result hides the add
                // button instead.
                if (count < 3) {
                    pathAll.addAll(path);
                    addImageView();
                    // The tag stores the path so the long-press handler can remove the same entry
                    // from pathAll.
                    iv.setTag(path.get(0));
                    Picasso.with(this).load(uri).into(iv);
                    // Replaces the handler set in addImageView: this one removes the pressed view
                    // itself and its tagged path, then decrements count, so views, pathAll and
                    // count change together.
                    iv.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            layoutAddPicture.removeView(view);
                            pathAll.remove(view.getTag());
                            ivAddPicture.setVisibility(View.VISIBLE);
                            count = count - 1;
                            return true;
                        }
                    });
                } else {
                    ivAddPicture.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reinstalls the view-and-path removal handler on the most recent photo view each time the
        // screen resumes, such as on return from the gallery or contact screens.
        if (iv != null) {
            iv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    layoutAddPicture.removeView(view);
                    pathAll.remove(view.getTag());
                    ivAddPicture.setVisibility(View.VISIBLE);
                    count = count - 1;
                    return true;
                }
            });
        }
    }
}

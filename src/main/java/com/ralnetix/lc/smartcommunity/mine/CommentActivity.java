/*
 * Lets a signed-in user review an order: pick good, neutral or bad, type text, set a star score,
 * attach up to four photos and submit them all in one multipart post. onCreate reads the token
 * from stored preferences and the order id and category from the launching Intent, and
 * onViewClicked handles rating selection, photo picking and submission. Photos come back through
 * onActivityResult from the gallery helper. pathAll, together with the path list stored as each
 * thumbnail's tag, records which files are attached. A successful submission may chain into
 * commentMoney and getCommentMoney to show and claim a first-review reward before the screen
 * closes.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.RedPacketDialog;
import com.ralnetix.lc.smartcommunity.custom.StringDialogCallback;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends BaseActivity implements PermissionListener {
    @InjectView(R.id.title_comment)
    CommonTitleBar titleComment;
    @InjectView(R.id.tv_comment_good)
    TextView tvCommentGood;
    @InjectView(R.id.tv_comment_middle)
    TextView tvCommentMiddle;
    @InjectView(R.id.tv_comment_bad)
    TextView tvCommentBad;
    @InjectView(R.id.edt_comment_content)
    EditText edtCommentContent;
    @InjectView(R.id.iv_comment_picture)
    ImageView ivCommentPicture;
    @InjectView(R.id.layout_comment_pictures)
    LinearLayout layoutCommentPictures;
    @InjectView(R.id.rate_bar_score)
    RatingBar rateBarScore;
    @InjectView(R.id.btn_comment_fabu)
    Button btnCommentFabu;
    @InjectView(R.id.iv_haoping)
    ImageView ivHaoping;
    @InjectView(R.id.iv_zhongping)
    ImageView ivZhongping;
    @InjectView(R.id.iv_chaping)
    ImageView ivChaping;
    @InjectView(R.id.layout_good)
    LinearLayout layoutGood;
    @InjectView(R.id.layout_middle)
    LinearLayout layoutMiddle;
    @InjectView(R.id.layout_bad)
    LinearLayout layoutBad;

    private String order_id = "";
    private String token = "";
    private int flag = 0;
    private int flags = 0;//判断是文字下方加号的点击事件还是底部添加照片
    private String comment_status = "";//评论状态
    /**
     * Photo paths returned by the most recent gallery pick; replaced on each result.
     */
    private List<String> path = new ArrayList<>();
    /**
     * Every attached photo path across all slots, from which the upload file list is rebuilt on
     * submit; kept in step with the slot tags so that replacing or removing a slot drops its old
     * paths.
     */
    private List<String> pathAll = new ArrayList<>();
    /**
     * Number of extra thumbnail slots added by addImageView, capped at 3; with the fixed
     * ivCommentPicture slot that makes four.
     */
    private int count = 0;
    private ImageView iv;
    /**
     * The dynamic slot tapped last, which the next gallery result fills when flags is 2.
     */
    private ImageView ivSelected;
    private List<File> listFile = new ArrayList<>();
    private File file;
    //评价类型
    private int num = 0;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private Intent intent;
    /**
     * Category sent with the comment, derived from jwd in onCreate.
     */
    private String type = "";
    private int jwd = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.inject(this);
        // Asks for camera, phone-state and storage permissions only when at least one is missing,
        // under request code 100, showing the library's rationale dialog when one is called for.
        if (!AndPermission.hasPermission(this, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AndPermission.with(this)
                    .requestCode(100)//请求码
                    .permission(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(CommentActivity.this, rationale).show();
                        }
                    }).send();
        }
        setActivity(this);
        // Starts with no highlighted rating; comment_status stays empty until one of the three
        // rating rows is tapped, and an empty status blocks submission.
        ivHaoping.setBackgroundResource(R.drawable.ic_good_zan);
        ivZhongping.setBackgroundResource(R.drawable.ic_bad_zan);
        ivChaping.setBackgroundResource(R.drawable.ic_bad_zan);
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        this.token = sharedPreferencesUtil.getValue("token", "");
        intent = getIntent();
        // Maps jwd 1, 2, 3 to type "0", "1", "2"; any other value, including the default 0 when
        // the extra is absent, leaves type as an empty string.
        jwd = intent.getIntExtra("jwd", 0);
        if (jwd == 1) {
            type = "0";
        } else if (jwd == 2) {
            type = "1";
        } else if (jwd == 3) {
            type = "2";
        }
        // getStringExtra yields null when the extra is missing, and that null is passed through to
        // the submit request.
        order_id = intent.getStringExtra("order_id");
        titleComment.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title-bar action 2 is handled, by closing the screen; every other action is
                // ignored.
                switch (action) {
                    case 2:
                        finish();
                        break;

                }
            }
        });
    }

    @OnClick({R.id.layout_good, R.id.layout_middle, R.id.layout_bad, R.id.iv_comment_picture, R.id.btn_comment_fabu, R.id.rate_bar_score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each rating row stores its level both as num for the highlight and as comment_status
            // for the request; for example, tapping the middle row gives num 2 and comment_status
            // "2".
            case R.id.layout_good://好评
                num = 1;
                comment_status="1";
                changeRateState(num);
                break;
            case R.id.layout_middle://中评
                num = 2;
                comment_status="2";
                changeRateState(num);
                break;
            case R.id.layout_bad://差评
                num = 3;
                comment_status="3";
                changeRateState(num);
                break;
            case R.id.iv_comment_picture:
                // flags 1 tells onActivityResult to put the picked photo into the fixed picture
                // slot instead of a dynamic one; both pickers use request code 12 and gallery type
                // 1.
                flags = 1;
                GalleryHelper.with(this).type(1).requestCode(12).execute();
                break;
            case R.id.btn_comment_fabu:
                String content = edtCommentContent.getText().toString();
                // getRating returns a float, so pingfen is sent as text such as "3.5", or "0.0"
                // when the bar was never touched.
                String pingfen = String.valueOf(rateBarScore.getRating());
                // Text and a chosen rating are required; photos and the star score are not.
                if (content.equals("") || comment_status.equals("")) {
                    showInfo(this, "请评价");
                } else {
                    // The file list is rebuilt from pathAll on every press, so a retry after a
                    // failed submit uploads the current set without piling up duplicates.
                    listFile.clear();
                    int size = pathAll.size();
                    if (size > 0) {
                        for (int i = 0; i < pathAll.size(); i++) {
                            file = new File(pathAll.get(i));
                            listFile.add(file);
                        }
                    }
                    comment(token, comment_status, content, pingfen, order_id, listFile, type);
                }
                break;
        }
    }

    //提交评论
    private void comment(String token, String comment_status, String content, String pingfen, String order_id, List<File> images, String type) {
        // Multipart post: each field goes as a form param and each file under images[]; the dialog
        // callback shows a progress message while the request runs.
        OkGo.<String>post("https://community.example/home/order/order_comment")
                .params("token", token)
                .params("comment_status", comment_status)
                .params("content", content)
                .params("pingfen", pingfen)
                .params("order_id", order_id)
                .params("type", type)
                .addFileParams("images[]", images)
                .execute(new StringDialogCallback(this, "正在提交") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            // On code 200 the button is disabled so the order cannot be submitted
                            // twice from this screen. If data is "1" a first-review reward is
                            // offered and closing waits for the reward flow; otherwise the screen
                            // closes at once.
                            if (code.equals("200")) {
                                btnCommentFabu.setClickable(false);
                                if (jsonObject.get("data").toString().equals("1")) {
                                    commentMoney();
                                } else {
                                    finish();
                                }
                                // Either way a Message tagged by arg1 is posted to the
                                // application-wide handler, so code listening there can react to
                                // the new comment.
                                Message msg = new Message();
                                msg.arg1 = 0x030;
                                MyApplication.getHandler().sendMessage(msg);
                            } else if (code.equals("288")) {
                                showInfo(CommentActivity.this, "登录失效，请重新登录!");
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                            } else {
                                // Any other code shows the server's own message and leaves the
                                // form open for another try.
                                showInfo(CommentActivity.this, jsonObject.get("message").toString());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not valid JSON is reported as a generic submit
                            // failure.
                            showInfo(CommentActivity.this, "提交失败");
                        }
                    }
                });
    }

    //获取首次好评奖励金额
    private void commentMoney() {
        // Asks for the reward amount without a token. On any code other than 200 or 288, or on bad
        // JSON, nothing is shown, and the screen stays open because finish was skipped on this
        // path.
        OkGo.<String>post("https://community.example/home/index/get_one_comment_money").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.get("code").toString();
                    if (code.equals("200")) {
                        String data = jsonObject.get("data").toString();
                        // The dialog's claim callback sends the same amount string back along with
                        // the token; its dismiss callback does nothing.
                        RedPacketDialog redPacketDialog = new RedPacketDialog(CommentActivity.this, data, "首次好评奖励", new RedPacketDialog.OnCustomDialogListener() {
                            @Override
                            public void back(String name) {
                                getCommentMoney(token, data);
                            }

                            @Override
                            public void diss() {
                            }
                        });
                        redPacketDialog.show();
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

    /**
     * Claims the reward. Only code 200 closes the screen; other codes besides 288 are ignored
     * without a message.
     */
    private void getCommentMoney(String token, String money) {
        OkGo.<String>post("https://community.example/home/index/one_comment_money")
                .params("token", token)
                .params("money", money)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                showInfo(CommentActivity.this, "领取成功");
                                finish();
                            } else if (code.equals("288")) {
                                showInfo(CommentActivity.this, "登录失效，请重新登录!");
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Highlights the chosen level's icon and text in green and greys out the other two; values
     * outside 1 to 3 change nothing.
     */
    private void changeRateState(int num) {
        switch (num) {
            case 1://好评
                ivHaoping.setBackgroundResource(R.drawable.ic_good_click);
                ivZhongping.setBackgroundResource(R.drawable.ic_bad_zan);
                ivChaping.setBackgroundResource(R.drawable.ic_bad_zan);
                tvCommentGood.setTextColor(Color.parseColor("#239f61"));
                tvCommentMiddle.setTextColor(Color.parseColor("#999999"));
                tvCommentBad.setTextColor(Color.parseColor("#999999"));
                break;
            case 2:
                ivHaoping.setBackgroundResource(R.drawable.ic_good_zan);
                ivZhongping.setBackgroundResource(R.drawable.ic_good_click);
                ivChaping.setBackgroundResource(R.drawable.ic_bad_zan);
                tvCommentGood.setTextColor(Color.parseColor("#999999"));
                tvCommentMiddle.setTextColor(Color.parseColor("#239f61"));
                tvCommentBad.setTextColor(Color.parseColor("#999999"));
                break;
            case 3:
                ivHaoping.setBackgroundResource(R.drawable.ic_good_zan);
                ivZhongping.setBackgroundResource(R.drawable.ic_bad_zan);
                ivChaping.setBackgroundResource(R.drawable.ic_good_click);
                tvCommentGood.setTextColor(Color.parseColor("#999999"));
                tvCommentMiddle.setTextColor(Color.parseColor("#999999"));
                tvCommentBad.setTextColor(Color.parseColor("#239f61"));
                break;
        }
    }

    //点击图片添加照片
    private void addImageView() {
        // Caps the dynamic slots at 3, which with ivCommentPicture allows four photos in total,
        // matching the limit message below.
        if (count < 3) {
            count++;
            iv = new ImageView(this);
            // Size and margin are given in pixels, not density-independent units.
            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(240, 240);
            para.setMargins(14, 0, 0, 0);
            iv.setLayoutParams(para);
            iv.setAdjustViewBounds(true);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // A new slot shows the add-card placeholder and has no tag until a photo is picked
            // into it.
            iv.setImageResource(R.drawable.ic_add_card);
            layoutCommentPictures.addView(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembers which slot was tapped so the result lands in it; flags 2 marks a
                    // dynamic slot.
                    flags = 2;
                    ivSelected = (ImageView) v;
                    GalleryHelper.with(CommentActivity.this).type(1).requestCode(12).execute();
                }
            });
            iv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press deletes the slot, removes its paths from pathAll and frees one
                    // place under the cap; the fixed ivCommentPicture slot has no such listener.
                    layoutCommentPictures.removeView(v);
                    removePaths(v.getTag());
                    count = count - 1;
                    return true;
                }
            });
        } else {
            showInfo(this, "最多只能添加4个");
        }
    }

    /**
     * Each slot's tag holds the path list picked into it, and removing those entries before a
     * re-pick keeps pathAll limited to files still shown. List.remove drops only the first equal
     * entry for each path, and a null or non-list tag is ignored.
     */
    private void removePaths(Object tag) {
        if (tag instanceof List) {
            for (Object p : (List<?>) tag) {
                pathAll.remove(p);
            }
        }
    }

    /**
     * 照片返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 12 with RESULT_OK and a non-null PHOTOS list are used;
        // anything else, such as a cancelled pick, leaves the slots unchanged.
        if (12 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getStringArrayListExtra("PHOTOS") != null) {
                    path = data.getStringArrayListExtra("PHOTOS");
                    // The target slot's old paths are dropped and the new list becomes its tag
                    // before it is added to pathAll.
                    if (flags == 1) {
                        removePaths(ivCommentPicture.getTag());
                        ivCommentPicture.setTag(path);
                    } else if (flags == 2) {
                        removePaths(ivSelected.getTag());
                        ivSelected.setTag(path);
                    }
                    pathAll.addAll(path);
                    // Only the first returned photo is previewed, though every returned path is
                    // uploaded.
                    Uri uri = Uri.fromFile(new File(path.get(0)));
                    // Filling the fixed slot always tries to add a new slot, so once three exist
                    // it shows the limit message instead. Filling a dynamic slot adds one only
                    // while under the cap. For example, a pick into the fixed slot gives count 1,
                    // and filling that new slot then gives count 2.
                    if (flags == 1) {
                        Picasso.with(this).load(uri).into(ivCommentPicture);
                        addImageView();
                    } else if (flags == 2) {
                        Picasso.with(this).load(uri).into(ivSelected);
                        if (count < 3) {
                            addImageView();
                        }
                    }
                }
            }
        }
    }

    /**
     * Hands the system result straight to the base class; nothing else happens here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Both permission callbacks only show a toast; neither changes what the screen allows.
     */
    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        showInfo(this, "权限获取成功");
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        showInfo(this, "权限获取失败");
    }
}

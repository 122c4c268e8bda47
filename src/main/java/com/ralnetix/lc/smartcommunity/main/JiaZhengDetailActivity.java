/*
 * Shows a single household or repair service offer fetched from the server, and lets the user call
 * the provider, browse comments, add the offer to their collection, book it and share it. onCreate
 * reads the service id and a flags extra, sets the title from flags and calls getDetail.
 * getDetail's callback fills the views and sets number, shop_id, is_shop and commentSum, which the
 * click handlers read later. Sharing takes two steps: a choice in the dialog calls share, and
 * share's response supplies name, url and redmoney, then starts a background thread that builds
 * the WeChat message. A red-packet claim happens separately, when the handler registered with
 * MyApplication receives a message whose arg2 is 458 or 459; the claim reuses redmoney and url
 * from the latest share.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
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
import com.ralnetix.lc.smartcommunity.custom.CircleTransform;
import com.ralnetix.lc.smartcommunity.custom.MyAdGallery;
import com.ralnetix.lc.smartcommunity.custom.RedPacketDialog;
import com.ralnetix.lc.smartcommunity.entity.Images;
import com.ralnetix.lc.smartcommunity.entity.JiaZhengDetail;
import com.ralnetix.lc.smartcommunity.entity.Share;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * showInfo and Go are not declared in this class and are inherited through BaseActivity.
 */
public class JiaZhengDetailActivity extends BaseActivity implements PermissionListener {


    @InjectView(R.id.binner_jz_detail)
    MyAdGallery binnerJzDetail;
    @InjectView(R.id.layout_ovall_jia_zheng)
    LinearLayout layoutOvallJiaZheng;
    @InjectView(R.id.iv_jz_back)
    ImageView ivJzBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_jz_share)
    ImageView ivJzShare;
    @InjectView(R.id.tv_service_type)
    TextView tvServiceType;
    @InjectView(R.id.tv_jz_score)
    TextView tvJzScore;
    @InjectView(R.id.tv_jz_comment)
    TextView tvJzComment;
    @InjectView(R.id.tv_jz_service_area)
    TextView tvJzServiceArea;
    @InjectView(R.id.tv_jz_shop_address)
    TextView tvJzShopAddress;
    @InjectView(R.id.iv_jz_phone)
    ImageView ivJzPhone;
    @InjectView(R.id.tv_jz_service_scope)
    TextView tvJzServiceScope;
    @InjectView(R.id.tv_jz_fee_unit)
    TextView tvJzFeeUnit;
    @InjectView(R.id.tv_jz_comment_count)
    TextView tvJzCommentCount;
    @InjectView(R.id.iv_comment_photo)
    ImageView ivCommentPhoto;
    @InjectView(R.id.tv_comment_name)
    TextView tvCommentName;
    @InjectView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @InjectView(R.id.layout_comment_content)
    LinearLayout layoutCommentContent;
    @InjectView(R.id.layout_all_comment)
    LinearLayout layoutAllComment;
    @InjectView(R.id.tv_enter_shop)
    TextView tvEnterShop;
    @InjectView(R.id.tv_collection)
    TextView tvCollection;
    @InjectView(R.id.btn_jz_single)
    Button btnJzSingle;
    @InjectView(R.id.btn_jz_period)
    Button btnJzPeriod;
    @InjectView(R.id.layout_btn)
    LinearLayout layoutBtn;
    @InjectView(R.id.tv_jz_fee_diacount)
    TextView tvJzFeeDiacount;
    @InjectView(R.id.layout_discount)
    LinearLayout layoutDiscount;
    @InjectView(R.id.tv_prices)
    TextView tvPrices;
    @InjectView(R.id.iv_enter_shop)
    ImageView ivEnterShop;
    @InjectView(R.id.layout_enter_shop)
    LinearLayout layoutEnterShop;
    @InjectView(R.id.iv_collection)
    ImageView ivCollection;
    @InjectView(R.id.layout_collection)
    LinearLayout layoutCollection;

    /**
     * First holds the launching intent, then is overwritten by each navigation intent built in
     * onViewClicked. serve_id and flags are copied out in onCreate, before any overwrite.
     */
    private Intent intent;

    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Taken from the launch extras and sent with every request made here. getStringExtra returns
     * null when the extra is missing, which replaces this empty default.
     */
    private String serve_id = "";
    private String token = "";
    /**
     * Replaced by the list in the detail response. It can become null there, which getDetail
     * checks for before building photos.
     */
    private List<Images> imagesList = new ArrayList<>();
    /**
     * Holds the absolute image URLs built from imagesList in getDetail, one per image, and is
     * handed to the gallery.
     */
    private String[] photos;

    /**
     * Phone number from the detail response, dialled by the phone button. It stays empty until
     * getDetail succeeds, which would produce a bare tel: URI.
     */
    private String number = "";
    /**
     * A value of 1 selects the household wording for titles; any other value selects the repair
     * wording. It is also passed to showSelectListDialog and mapped into MyApplication.flag by
     * share.
     */
    private int flags = 0;
    /**
     * shop_id and is_shop come from the detail response. An is_shop of "0" blocks both entering
     * the shop and booking.
     */
    private String shop_id = "";
    /**
     * The comment count as text. It decides whether the comment sections are shown and whether
     * comment clicks open the list.
     */
    private String commentSum = "";

    private IWXAPI iwxapi;

    //腾讯QQ
    private Tencent mTencent;

    /**
     * redmoney, name and url are overwritten by each successful share response. url and redmoney
     * are reused when a red packet is claimed.
     */
    private String redmoney = "";
    private String name = "";
    private String url = "";
    private String is_shop = "";

    /**
     * Order matters here: inject must run before any view is touched, and token and serve_id must
     * be read before getDetail uses them. flags defaults to 1 when the extra is absent, so a
     * missing extra shows the household title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jia_zheng_detail);
        ButterKnife.inject(this);
        // Registers this screen's handler with the application so that red-packet messages reach
        // handleMessage; onResume registers it again.
        MyApplication.bindHandler(handler);
        // User data lives in the "userInfo" preferences. The token read here is sent with every
        // request, and when no token is stored the empty default is sent as it is.
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        intent = getIntent();
        serve_id = intent.getStringExtra("serve_id");
        flags = intent.getIntExtra("flags", 1);
        if (flags == 1) {
            tvTitle.setText("家政服务");
        } else {
            tvTitle.setText("维修服务");
        }
        Glide.with(this).load(R.drawable.ic_share).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivJzShare);
        getDetail(token, serve_id);
    }

    /**
     * Builds a share sheet anchored to the bottom of the screen from a custom layout. Each option
     * calls share with type "1" when flags is 1 and "2" otherwise. It also passes a target flag, 1
     * for the first option and 2 for the second, which share later uses to pick the WeChat scene.
     * Each option then dismisses the dialog.
     */
    private void showSelectListDialog(final int flags) {
        final View rootview = LayoutInflater.from(this).inflate(R.layout.layout_share_dialog, null);
        Button cancel = (Button) rootview.findViewById(R.id.btn_cancel);
        LinearLayout layout = (LinearLayout) rootview.findViewById(R.id.ll_lv_parent);

        TextView tv_share_weixin = (TextView) rootview.findViewById(R.id.tv_share_weixin);
        TextView tv_share_qq = (TextView) rootview.findViewById(R.id.tv_share_qq);

        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // The window content and attributes are set after show, because AlertDialog installs its
        // own content when it is first shown and would replace a content view set earlier.
        Window window = dialog.getWindow();
        window.setContentView(rootview);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.AnimBottom);
        dialog.setCanceledOnTouchOutside(true);//用户可通过点击空白区域取消对话框
        tv_share_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flags == 1) {
                    share(token, "1", serve_id, 1);
                } else {
                    share(token, "2", serve_id, 1);
                }
                dialog.dismiss();
            }
        });
        tv_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flags == 1) {
                    share(token, "1", serve_id, 2);
                } else {
                    share(token, "2", serve_id, 2);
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
     * Builds a WeChat web-page message for a one-to-one chat. The link is the service host plus
     * the relative url from the share response, the title follows flags, and the description is
     * the shared name. It runs on the worker thread started in share.
     */
    private void shareWX(String url, String title, String img) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "http://community-service.example" + url;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        if (flags == 1) {
            msg.title = "家政服务";
        } else {
            msg.title = "维修服务";
        }
        msg.description = title;

        // How the thumbnail is chosen: a null img uses the bundled default drawable, and an empty
        // string sends no thumbnail. Any other value is loaded from the host plus img, scaled to
        // 120x120 and encoded through bitmap2Bytes with 32 as its second argument. If loading
        // returns null, the message goes out without a thumbnail.
        if (img == null) {
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_default_jz);
            msg.thumbData = MyApplication.bitmap2Bytes(thumb, 32);
        } else {
            if (!img.equals("")) {
                Bitmap bitmap = MyApplication.GetLocalOrNetBitmap("http://community-service.example" + img);
                if (bitmap != null) {
                    Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                    msg.thumbData = MyApplication.bitmap2Bytes(thumb, 32);
                }
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Uses the current time in milliseconds as text, so two shares made in different
        // milliseconds carry different transaction ids.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        /**
         * 调用api接口，发送数据到微信
         */
        MyApplication.mWxApi.sendReq(req);
    }

    /**
     * Built the same way as shareWX, step for step, except that the scene is the WeChat timeline.
     * Any change to the message or thumbnail rules has to be made in both methods.
     */
    private void shareWXFriendCircle(String url, String title, String img) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "http://community-service.example" + url;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        if (flags == 1) {
            msg.title = "家政服务";
        } else {
            msg.title = "维修服务";
        }
        msg.description = title;

        if (img == null) {
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_default_jz);
            msg.thumbData = MyApplication.bitmap2Bytes(thumb, 32);
        } else {
            if (!img.equals("")) {
                Bitmap bitmap = MyApplication.GetLocalOrNetBitmap("http://community-service.example" + img);
                if (bitmap != null) {
                    Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                    msg.thumbData = MyApplication.bitmap2Bytes(thumb, 32);
                }
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        /**
         * 调用api接口，发送数据到微信
         */
        MyApplication.mWxApi.sendReq(req);
    }

    /**
     * Shares to QQ through the Tencent instance held by MyApplication, using req_type 1 with a
     * title, summary, target link and image link; each link is the host plus the relative path.
     * Every outcome is shown through showInfo: on success the result object's text, on error the
     * error message, and on cancel a fixed text.
     */
    private void shareQQ(String tile, String intro, String url, String img) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", tile);
        params.putString("summary", intro);
        params.putString("targetUrl", "http://community-service.example" + url);
        params.putString("imageUrl", "http://community-service.example" + img);
        params.putString("cflag", "其它附加功能");
        MyApplication.mTencent.shareToQQ(this, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {
                showInfo(JiaZhengDetailActivity.this, o.toString());
            }

            @Override
            public void onError(UiError uiError) {
                showInfo(JiaZhengDetailActivity.this, uiError.errorMessage.toString());
            }

            @Override
            public void onCancel() {
                showInfo(JiaZhengDetailActivity.this, "取消".toString());
            }
        });
    }

    /**
     * Posts token and serve_id. Only onSuccess is overridden, so a failed request leaves the
     * screen unfilled. Code "200" fills the screen, "288" logs the user out, and any other code is
     * ignored.
     */
    private void getDetail(String token, String serve_id) {
        OkGo.<String>post("https://community-service.example/home/index/detail").params("token", token)
                .params("serve_id", serve_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // The code is read through get(...).toString(), so both a numeric 200
                            // and the text "200" match. A missing code key throws a JSONException,
                            // which is caught at the end.
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                // Any exception during binding, such as a null value in the parsed
                                // detail, is caught here. Views set before the failing step keep
                                // their new values, and later views stay unchanged.
                                try {
                                    String str = jsonObject.get("data").toString();
                                    JiaZhengDetail jiaZhengDetail = GsonUtils.toBean(str, JiaZhengDetail.class);
                                    number = jiaZhengDetail.getMobile();
                                    imagesList = jiaZhengDetail.getImages();
                                    int isCollection = jiaZhengDetail.getIs_coll();
                                    shop_id = jiaZhengDetail.getShop_id();
                                    is_shop = jiaZhengDetail.getIs_shop();
                                    // An is_coll of 1 shows the filled star and the collected
                                    // label; any other value shows the plain star. The label text
                                    // set here is what the collection click later reads to decide
                                    // between adding and removing.
                                    if (isCollection == 1) {
                                        ivCollection.setImageResource(R.drawable.star_full);
                                        tvCollection.setText("已收藏");
                                    } else {
                                        ivCollection.setImageResource(R.drawable.ic_collection);
                                        tvCollection.setText("收藏");
                                    }
                                    // Each image path becomes the host plus the path, so two
                                    // images give a two-element photos array. The gallery is then
                                    // started with 3000 and the focused and normal dot drawables
                                    // for the indicator row. A null list leaves the gallery
                                    // unstarted.
                                    if (imagesList != null) {
                                        photos = new String[imagesList.size()];
                                        for (int i = 0; i < imagesList.size(); i++) {
                                            String photoUrl = "http://community-service.example" + imagesList.get(i).getServe_img_url();
                                            photos[i] = photoUrl;
                                        }
                                        binnerJzDetail.start(JiaZhengDetailActivity.this, photos, null, 3000, layoutOvallJiaZheng, R.drawable.dot_focused, R.drawable.dot_normal);
                                    }
                                    // When is_admin_tuiguang is 0, the discount row is hidden and
                                    // the price is labelled as the fee; otherwise both the
                                    // discounted and the original price are shown. Each price
                                    // reads price + "元/" + unit, so a price of 50 with unit hour
                                    // gives 50元/hour.
                                    if (jiaZhengDetail.getIs_admin_tuiguang() == 0) {
                                        layoutDiscount.setVisibility(View.GONE);
                                        tvPrices.setText("费用");
                                        tvJzFeeUnit.setText(jiaZhengDetail.getPrice() + "元/" + jiaZhengDetail.getUnit());
                                    } else {
                                        layoutDiscount.setVisibility(View.VISIBLE);
                                        tvPrices.setText("原价");
                                        tvJzFeeDiacount.setText(jiaZhengDetail.getDiscount_price() + "元/" + jiaZhengDetail.getUnit());
                                        tvJzFeeUnit.setText(jiaZhengDetail.getPrice() + "元/" + jiaZhengDetail.getUnit());
                                    }
                                    // Face URLs that already contain "http" are loaded as they
                                    // are; all others are treated as relative and prefixed with
                                    // the host. Both are loaded round-cropped through
                                    // CircleTransform, with a placeholder shown until the image
                                    // arrives.
                                    if (jiaZhengDetail.getFace().contains("http")) {
                                        Picasso.with(JiaZhengDetailActivity.this).load(jiaZhengDetail.getFace()).placeholder(R.drawable.ic_comment_photo).transform(new CircleTransform()).into(ivCommentPhoto);
                                    } else {
                                        Picasso.with(JiaZhengDetailActivity.this).load("http://community-service.example" + jiaZhengDetail.getFace()).placeholder(R.drawable.ic_comment_photo).transform(new CircleTransform()).into(ivCommentPhoto);
                                    }
                                    tvServiceType.setText(jiaZhengDetail.getType() + " - " + jiaZhengDetail.getName());
                                    tvJzScore.setText(jiaZhengDetail.getPingfen() + "分");
                                    commentSum = jiaZhengDetail.getComment_sum();
                                    tvJzComment.setText(commentSum);
                                    // A sum of "0.0", "" or "0" hides both comment sections; a sum
                                    // such as "3" shows them.
                                    if (commentSum.equals("0.0") || commentSum.equals("") || commentSum.equals("0")) {
                                        layoutAllComment.setVisibility(View.GONE);
                                        layoutCommentContent.setVisibility(View.GONE);
                                    } else {
                                        layoutAllComment.setVisibility(View.VISIBLE);
                                        layoutCommentContent.setVisibility(View.VISIBLE);
                                    }
                                    tvJzServiceArea.setText(jiaZhengDetail.getQuyu());
                                    tvJzShopAddress.setText(jiaZhengDetail.getAddress());
                                    tvJzServiceScope.setText(jiaZhengDetail.getServe_des());
                                    tvJzCommentCount.setText("(" + jiaZhengDetail.getComment_sum() + ")");
                                    tvCommentName.setText(jiaZhengDetail.getNickname());
                                    tvCommentContent.setText(jiaZhengDetail.getComment_one());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (code.equals("288")) {
                                sharedPreferencesUtil.clear();
                                JPushInterface.setAlias(JiaZhengDetailActivity.this, "", null);
                                Go(LoginActivity.class, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * A single handler for all nine clickable views, dispatching on the view id. The cases that
     * depend on data read fields set by getDetail, so before getDetail's callback has run they see
     * the defaults: an empty number, commentSum and is_shop.
     */
    @OnClick({R.id.iv_jz_share, R.id.tv_jz_comment, R.id.iv_jz_phone, R.id.layout_all_comment, R.id.layout_enter_shop, R.id.btn_jz_single, R.id.btn_jz_period, R.id.layout_collection, R.id.iv_jz_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jz_share:
                showSelectListDialog(flags);
                break;
            case R.id.tv_jz_comment:
                // Here only "0.0" and "" count as having no comments, so a sum of "0" still opens
                // the comment list. CommentListActivity receives flag 1 and serve_id.
                if (commentSum.equals("0.0") || commentSum.equals("")) {
                    showInfo(this, "评论为空");
                } else {
                    intent = new Intent(this, CommentListActivity.class);
                    intent.putExtra("flag", 1);
                    intent.putExtra("serve_id", serve_id);
                    startActivity(intent);
                }
                break;
            case R.id.iv_jz_phone:
                // Without CALL_PHONE, the click only requests the permission under request code
                // 100, with a rationale dialog, and places no call; the user has to tap again
                // after granting it. With the permission, ACTION_CALL dials number directly.
                if (!AndPermission.hasPermission(this, Manifest.permission.CALL_PHONE)) {
                    AndPermission.with(this)
                            .requestCode(100)
                            .permission(Manifest.permission.CALL_PHONE)
                            .rationale(new RationaleListener() {
                                @Override
                                public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                    AndPermission.rationaleDialog(JiaZhengDetailActivity.this, rationale).show();
                                }
                            })
                            .send();
                } else {
                    intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    startActivity(intent);
                }
                break;
            case R.id.layout_all_comment:
                if (commentSum.equals("0.0") || commentSum.equals("")) {
                    showInfo(JiaZhengDetailActivity.this, "评论为空");
                } else {
                    intent = new Intent(this, CommentListActivity.class);
                    intent.putExtra("flag", 1);
                    intent.putExtra("serve_id", serve_id);
                    startActivity(intent);
                }
                break;
            case R.id.layout_enter_shop:
                // An is_shop of "0" only shows a message. Any other value, including the empty
                // default before the detail loads, opens MyShopActivity with shop_id.
                if (is_shop.equals("0")) {
                    showInfo(JiaZhengDetailActivity.this, "该店铺已不存在");
                } else {
                    intent = new Intent(this, MyShopActivity.class);
                    intent.putExtra("shop_id", shop_id);
                    startActivity(intent);
                }
                break;
            // Both booking buttons open YuYueActivity with serve_id and type "1". They differ only
            // in flag: 1 for btnJzSingle and 2 for btnJzPeriod.
            case R.id.btn_jz_single:
                if (is_shop.equals("0")) {
                    showInfo(JiaZhengDetailActivity.this, "该商家已被删除");
                } else {
                    intent = new Intent(this, YuYueActivity.class);
                    intent.putExtra("serve_id", serve_id);
                    intent.putExtra("type", String.valueOf(1));
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                }
                break;
            case R.id.btn_jz_period:
                if (is_shop.equals("0")) {
                    showInfo(JiaZhengDetailActivity.this, "该商家已被删除");
                } else {
                    intent = new Intent(this, YuYueActivity.class);
                    intent.putExtra("serve_id", serve_id);
                    intent.putExtra("type", String.valueOf(1));
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                }
                break;
            case R.id.layout_collection:
                // The current label decides the request. The collect label calls
                // collectionService, the collected label calls cancelCollection with type "1", and
                // any other text does nothing.
                String collection = tvCollection.getText().toString();
                if (collection.equals("收藏")) {
                    collectionService(token, serve_id);
                } else if (collection.equals("已收藏")) {
                    cancelCollection(token, serve_id, "1");
                }
                break;
            case R.id.iv_jz_back:
                finish();
                break;
        }
    }

    /**
     * 收藏
     *
     * @param token
     * @param serve_id
     */
    private void collectionService(String token, String serve_id) {
        // Shows the server's message whatever the code. On "200" it switches the star and label to
        // collected, so the next tap removes the item instead of adding it.
        OkGo.<String>post("https://community-service.example/home/user/add_collect_serve").params("token", token)
                .params("serve_id", serve_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        StringResponse stringResponse = GsonUtils.toBean(result, StringResponse.class);
                        showInfo(JiaZhengDetailActivity.this, stringResponse.getMessage());
                        String code = stringResponse.getCode();
                        if (code.equals("200")) {
                            ivCollection.setImageResource(R.drawable.star_full);
                            tvCollection.setText("已收藏");
                        }
                    }
                });
    }

    /**
     * 取消收藏
     *
     * @param token
     * @param id
     * @param type
     */
    private void cancelCollection(String token, String id, String type) {
        // Sends serve_id as id, with type "1". On "200" it restores the plain star and label and
        // sets the label colour to #666666; the add path never changes this colour.
        OkGo.<String>post("https://community-service.example/home/user/del_collect").params("token", token)
                .params("id", id)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String delCollectResult = response.body();
                        StringResponse s = GsonUtils.toBean(delCollectResult, StringResponse.class);
                        showInfo(JiaZhengDetailActivity.this, s.getMessage());
                        if (s.getCode().equals("200")) {
                            ivCollection.setImageResource(R.drawable.ic_collection);
                            tvCollection.setTextColor(Color.parseColor("#666666"));
                            tvCollection.setText("收藏");
                        }
                    }
                });
    }

    /**
     * 分享
     *
     * @param token
     * @param type
     * @param id
     */
    private void share(String token, String type, String id, final int flag) {
        // Asks the server for the share data of the given type and id; showSelectListDialog sends
        // type "1" when flags is 1 and "2" otherwise. Non-200 codes and failed requests do
        // nothing.
        OkGo.<String>post("https://community-service.example/home/index/share").params("token", token)
                .params("type", type)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String shareCode = jsonObject.get("code").toString();
                            if (shareCode.equals("200")) {
                                String data = jsonObject.get("data").toString();
                                Share share = GsonUtils.toBean(data, Share.class);
                                name = share.getName();
                                url = share.getUrl();
                                redmoney = share.getMoney();
                                String img = share.getImg();

                                // Maps flags into MyApplication.flag: 1 stays 1, and any other
                                // value becomes 2.
                                if (flags == 1) {
                                    MyApplication.flag = 1;
                                } else {
                                    MyApplication.flag = 2;
                                }
                                // The thumbnail is downloaded, so the share is built off the main thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // flag is the target parameter from the dialog, separate
                                        // from the flags field. A value of 1 goes to a WeChat
                                        // chat, and any other value goes to the WeChat timeline.
                                        if (flag == 1) {
                                            shareWX(url, name, img);
                                        } else {
                                            shareWXFriendCircle(url, name, img);
                                        }
                                    }
                                }).start();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * 分享红包
     *
     * @param token
     * @param money
     * @param type
     * @param dec
     * @param id
     * @param url
     */
    private void shareRedPacket(String token, String money, String type, String dec, String id, String url) {
        // Claims a share reward by sending the token, amount, type, the text entered in the dialog
        // as dec, the service id and the share url. On code "200" it shows a success text;
        // otherwise it shows the server's message. optString returns an empty string for a missing
        // message instead of throwing.
        OkGo.<String>post("https://community-service.example/home/index/share_add_hongbao").params("token", token)
                .params("money", money)
                .params("type", type)
                .params("dec", dec)
                .params("id", id)
                .params("url", url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.get("code").toString();
                            showInfo(JiaZhengDetailActivity.this, code.equals("200") ? "领取成功" : jsonObject.optString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The PermissionListener callbacks only report the outcome through showInfo; neither one
     * places the call.
     */
    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        showInfo(this, "权限获取成功");
    }

    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        showInfo(this, "权限获取失败");
    }

    /**
     * Built with the no-argument constructor, so it uses the looper of the thread that creates the
     * activity. Messages are dispatched on arg2, not on what: 458 opens a red-packet dialog that
     * claims with type "2", 459 one that claims with type "1", and other values are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg2) {
                case 458:
                    // The dialog shows redmoney from the latest share response, or the empty
                    // default if no share has succeeded. back receives the text the user entered
                    // and passes it as dec, together with the current serve_id and url. diss does
                    // nothing more.
                    RedPacketDialog redPacketDialog = new RedPacketDialog(JiaZhengDetailActivity.this, redmoney, "分享奖励", new RedPacketDialog.OnCustomDialogListener() {
                        @Override
                        public void back(String edit) {
                            shareRedPacket(token, redmoney, "2", edit, serve_id, url);
                        }

                        @Override
                        public void diss() {

                        }
                    });
                    redPacketDialog.show();
                    break;
                case 459:
                    RedPacketDialog redPacketDialog1 = new RedPacketDialog(JiaZhengDetailActivity.this, redmoney, "分享奖励", new RedPacketDialog.OnCustomDialogListener() {
                        @Override
                        public void back(String edit) {
                            shareRedPacket(token, redmoney, "1", edit, serve_id, url);
                        }

                        @Override
                        public void diss() {

                        }
                    });
                    redPacketDialog1.show();
                    break;
            }
        }
    };

    /**
     * Registers the handler again each time the screen returns to the foreground, not only in
     * onCreate, so the registration is refreshed whenever this screen is shown again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.bindHandler(handler);
    }
}

/*
 * Shows one shop, chosen by the "shop_id" intent extra, and lets the user call it, open its
 * comments, toggle it as a favourite and share it. onCreate reads the stored token and binds the
 * views, then calls shopInfo, whose callback fills the views, the service list and the favourite
 * icon. The favourite state lives only in the collection icon's drawable: onViewClicked compares
 * that drawable to choose collectionShop or cancel, and their callbacks swap the drawable. Sharing
 * runs from the dialog to share, which stores name, url and redmoney and sends the link on a
 * background thread. Later, the handler bound to MyApplication opens a reward dialog that posts
 * those same fields through shareRedPacket.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.CropSquareTransformation;
import com.ralnetix.lc.smartcommunity.custom.RedPacketDialog;
import com.ralnetix.lc.smartcommunity.entity.MyShop;
import com.ralnetix.lc.smartcommunity.entity.MyShopResponse;
import com.ralnetix.lc.smartcommunity.entity.MyShopServe;
import com.ralnetix.lc.smartcommunity.entity.Share;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.MyShopServeAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyShopActivity extends BaseActivity {

    @InjectView(R.id.title_my_shop)
    CommonTitleBar titleMyShop;
    @InjectView(R.id.iv_shop_picture)
    ImageView ivShopPicture;
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    @InjectView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @InjectView(R.id.tv_shop_number)
    TextView tvShopNumber;
    @InjectView(R.id.iv_shop_tel)
    ImageView ivShopTel;
    @InjectView(R.id.list_view_shop_serve)
    ListView listViewShopServe;
    @InjectView(R.id.iv_shop_collection)
    ImageView ivShopCollection;
    @InjectView(R.id.v_shop_comment)
    TextView vShopComment;
    @InjectView(R.id.layout_shop_comment)
    LinearLayout layoutShopComment;
    @InjectView(R.id.iv_shop_share)
    ImageView ivShopShare;
    @InjectView(R.id.ratingbar_fen)
    RatingBar ratingbarFen;
    @InjectView(R.id.tv_store_fen)
    TextView tvStoreFen;

    /**
     * Reused for every launch: onCreate reads the extras from it first, then item clicks and
     * onViewClicked overwrite it with new intents.
     */
    private Intent intent;
    /**
     * Sent as the id in every request on this screen. getStringExtra replaces the "" default with
     * null when the extra is absent.
     */
    private String shop_id = "";
    /**
     * Empty until shopInfo succeeds, so a call placed before then dials "tel:" with no number.
     */
    private String tel = "";
    /**
     * Replaced by the server's list in shopInfo. Item clicks index it by position, so it must be
     * the same list the adapter shows.
     */
    private List<MyShopServe> shopServeList = new ArrayList<>();
    private String token = "";
    /**
     * Set from the server in shopInfo. The value 0 shows the outline icon and 1 shows the full
     * star.
     */
    private int is_coll = 0;
    /**
     * redmoney, name and url are filled only by share's success callback. The handler's reward
     * dialog and shareRedPacket read them afterwards.
     */
    private String redmoney="";
    private String name="";
    private String url="";
    private SharedPreferencesUtil sharedPreferencesUtil;

    /**
     * Created as a field while the activity is built on the main thread, so handleMessage, and the
     * dialog it shows, run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 457 from the application opens the share reward dialog
            if (msg.arg2 == 457) {
                // The dialog shows redmoney. Its back callback sends the user's text dec along
                // with type "3", the current shop_id and the stored url. diss does nothing.
                RedPacketDialog redPacketDialog = new RedPacketDialog(MyShopActivity.this, redmoney, "分享奖励", new RedPacketDialog.OnCustomDialogListener() {
                    @Override
                    public void back(String dec) {
                        shareRedPacket(token, redmoney, "3", dec, shop_id, url);
                    }

                    @Override
                    public void diss() {
                    }
                });
                redPacketDialog.show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, because inject looks up the required
        // views in it and would fail on an empty window.
        setContentView(R.layout.activity_shop_info);
        ButterKnife.inject(this);
        setActivity(this);
        // Registers this handler so MyApplication can post messages, such as the share-reward one,
        // to this screen.
        MyApplication.bindHandler(handler);
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        // Falls back to "" when no token is stored, and that empty value is then sent to every
        // request.
        token = sharedPreferencesUtil.getValue("token", "");
        titleMyShop.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only title bar action 2 closes the screen. All other actions are ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        intent = getIntent();
        shop_id = intent.getStringExtra("shop_id");
        // Disabled so the stars only display the server's level and cannot be changed by touch.
        ratingbarFen.setEnabled(false);
        Glide.with(this).load(R.drawable.ic_share).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivShopShare);
        // The request runs asynchronously. The views and list are filled only when its callback
        // arrives, so until then the screen shows the layout defaults.
        shopInfo(token, shop_id);

        listViewShopServe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position maps straight into shopServeList. For example, a serve_type of "2"
                // opens JiaZhengDetailActivity with flags 2 and the item's serve_id.
                String serve_type = shopServeList.get(position).getServe_type();
                String serve_id = shopServeList.get(position).getServe_id();
                if (serve_type.equals("1")) {
                    intent = new Intent(MyShopActivity.this, JiaZhengDetailActivity.class);
                    intent.putExtra("serve_id", serve_id);
                    intent.putExtra("flags", 1);
                } else if (serve_type.equals("2")) {
                    intent = new Intent(MyShopActivity.this, JiaZhengDetailActivity.class);
                    intent.putExtra("serve_id", serve_id);
                    intent.putExtra("flags", 2);
                }
                startActivity(intent);
            }
        });
    }

    /**
     * Reads only "code" with JSONObject first. The whole body is mapped to MyShopResponse with
     * Gson only when the code is "200".
     */
    private void shopInfo(String token, String shop_id) {
        OkGo.<String>post("https://community.example/home/shop/store_info")
                .params("shop_id", shop_id)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                MyShopResponse MyShopResponse = GsonUtils.toBean(response.body(), MyShopResponse.class);
                                MyShop myShop = MyShopResponse.getData();
                                // getImg holds a path that is appended to the host. The image is
                                // square-cropped, with a placeholder shown while it loads.
                                Picasso.with(MyShopActivity.this).load("http://community.example" + myShop.getImg()).placeholder(R.drawable.ic_default_wx).transform(new CropSquareTransformation()).into(ivShopPicture);
                                // The level arrives as a string. For example, "4.5" becomes 4.5f
                                // and fills four and a half stars.
                                ratingbarFen.setRating(Float.valueOf(myShop.getLevel()));
                                tvStoreFen.setText("1级");
                                String count = myShop.getComment_count();
                                // A missing count shows as "0条". Otherwise the count, such as
                                // "12", gets the same suffix.
                                if(count==null){
                                    vShopComment.setText("0条");
                                }else {
                                    vShopComment.setText(count+"条");
                                }
                                is_coll = myShop.getIs_coll();
                                // Any value other than 0 or 1 leaves the icon from the layout. In
                                // that case onViewClicked matches neither drawable, and tapping it
                                // does nothing.
                                if (is_coll == 0) {
                                    ivShopCollection.setImageResource(R.drawable.ic_collection);
                                } else if (is_coll == 1) {
                                    ivShopCollection.setImageResource(R.drawable.star_full);
                                }
                                tel = myShop.getMobile();
                                tvShopName.setText(myShop.getShop_name());
                                tvShopAddress.setText(myShop.getAddress());
                                tvShopNumber.setText(tel);
                                shopServeList = myShop.getServe();
                                // When the shop has no service list, no adapter is set and the
                                // list stays empty.
                                if (shopServeList != null) {
                                    MyShopServeAdapter myShopServeAdapter = new MyShopServeAdapter(MyShopActivity.this, shopServeList);
                                    listViewShopServe.setAdapter(myShopServeAdapter);
                                }
                            } else if (code.equals("288")) {
                                showInfo(MyShopActivity.this, "登录失效，请重新登录!");
                                sharedPreferencesUtil.clear();
                                JPushInterface.setAlias(MyShopActivity.this, "", null);
                                Go(LoginActivity.class, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Only a JSON parse failure reaches here and shows the load-failure
                            // message.
                            showInfo(MyShopActivity.this, "加载失败");
                        }
                    }
                });
    }

    /**
     * Adds the shop as a favourite. The server's message is always shown, and on "200" the full
     * star is set, so the next tap calls cancel.
     */
    private void collectionShop(String token, String shop_id) {
        OkGo.<String>post("https://community.example/home/user/add_collect_dianpu")
                .params("token", token)
                .params("shop_id", shop_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse StringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        showInfo(MyShopActivity.this, StringResponse.getMessage());
                        if (StringResponse.getCode().equals("200")) {
                            ivShopCollection.setImageResource(R.drawable.star_full);
                        } else if (StringResponse.getCode().equals("288")) {
                            showInfo(MyShopActivity.this, "登录失效，请重新登录!");
                            sharedPreferencesUtil.clear();
                            Go(LoginActivity.class, true);
                        }
                    }
                });
    }

    /**
     * Removes the favourite with type "3". On "200" the outline icon returns, so the next tap adds
     * it again. On "288" it only opens login, without clearing stored data.
     */
    private void cancel(String token, String id, String type) {
        OkGo.<String>post("https://community.example/home/user/del_collect")
                .params("token", token)
                .params("id", id)
                .params("type", "3")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        showInfo(MyShopActivity.this, stringResponse.getMessage());
                        if (stringResponse.getCode().equals("200")) {
                            ivShopCollection.setImageResource(R.drawable.ic_collection);
                        } else if (stringResponse.getCode().equals("288")) {
                            Go(LoginActivity.class, true);
                        }
                    }
                });
    }

    /**
     * One handler serves all four clickable views, and it branches on the clicked view's id.
     */
    @OnClick({R.id.iv_shop_tel, R.id.layout_shop_comment, R.id.iv_shop_collection, R.id.iv_shop_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shop_share:
                showSelectListDialog();
                break;
            case R.id.iv_shop_collection:
                // Drawables loaded from the same resource share one ConstantState, so this
                // identity check tells which icon is showing. The outline icon means the shop is
                // not yet a favourite.
                if (ivShopCollection.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.drawable.ic_collection).getConstantState()) {
                    collectionShop(token, shop_id);
                } else if (ivShopCollection.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.drawable.star_full).getConstantState()) {
                    cancel(token, shop_id, "3");
                }
                break;
            case R.id.iv_shop_tel:
                // ACTION_CALL places the call directly rather than opening the dialer, using the
                // tel value from shopInfo.
                intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                startActivity(intent);
                break;
            case R.id.layout_shop_comment:
                intent = new Intent(this, CommentListActivity.class);
                // The comment list receives flag 2 and gets the shop id under the "serve_id" key.
                intent.putExtra("flag", 2);
                intent.putExtra("serve_id", shop_id);
                startActivity(intent);
                break;
        }
    }

    /**
     * flag picks the destination: 1 sends to a chat session and any other value posts to the
     * timeline. Only a "200" response leads to a send, and other codes are ignored.
     */
    private void share(String token, String type, String id, final int flag) {
        OkGo.<String>post("https://community.example/home/index/share")
                .params("token", token)
                .params("type", type)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.get("code").toString().equals("200")) {
                                String data = jsonObject.get("data").toString();
                                // "data" is re-serialized to a string and then mapped to Share.
                                // Its name, url and money are copied into fields for the later
                                // reward dialog.
                                Share share = GsonUtils.toBean(data, Share.class);
                                name = share.getName();
                                url = share.getUrl();
                                redmoney = share.getMoney();
                                // MyApplication.flag is set to 3 before the message goes out. The
                                // same value "3" is the type that the reward dialog passes to
                                // shareRedPacket.
                                MyApplication.flag = 3;
                                // The thumbnail is downloaded, so the share is built off the main thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The thread reads the url and name fields when it runs,
                                        // so it sends the values this callback has just stored.
                                        if (flag == 1) {
                                            shareWX(url, name, share.getImg());
                                        } else {
                                            shareWXFriendCircle(url, name, share.getImg());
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
     * Builds a bottom sheet style share chooser. Its two options differ only in the flag passed to
     * share.
     */
    private void showSelectListDialog() {
        View rootview = LayoutInflater.from(this).inflate(R.layout.layout_share_dialog, null);
        Button cancel = (Button) rootview.findViewById(R.id.btn_cancel);
        LinearLayout layout = (LinearLayout) rootview.findViewById(R.id.ll_lv_parent);
        TextView tv_share_weixin = (TextView) rootview.findViewById(R.id.tv_share_weixin);
        TextView tv_share_qq = (TextView) rootview.findViewById(R.id.tv_share_qq);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // show() comes before setContentView because an AlertDialog sets up its own content when
        // first shown, which would replace a view set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(rootview);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Anchors the dialog to the bottom at its content size, with a transparent background and
        // the AnimBottom animation. A tap outside it dismisses it.
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        window.setWindowAnimations(R.style.AnimBottom);
        dialog.setCanceledOnTouchOutside(true);

        tv_share_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both options request a type "3" share for this shop. Here flag 1 selects the
                // chat-session send.
                share(token, "3", shop_id, 1);
                dialog.dismiss();
            }
        });

        tv_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flag 2 routes this option to shareWXFriendCircle, the timeline post.
                share(token, "3", shop_id, 2);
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
     * Runs on the worker thread from share, because it may fetch the thumbnail over the network.
     * The shop name becomes the description, under a fixed title.
     */
    private void shareWX(String url, String title, String img) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "http://community.example" + url;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "店铺";
        msg.description = title;
        // The thumbnail is optional: with an empty img or a failed fetch, the message is sent
        // without thumbData. A fetched image is scaled to 120×120 pixels before encoding.
        if (!img.equals("")) {
            Bitmap bitmap = MyApplication.GetLocalOrNetBitmap("http://community.example" + img);
            if (bitmap!=null){
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                msg.thumbData = MyApplication.bmpToByteArray(thumb, true);
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, which keeps each
        // request's id distinct.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        MyApplication.mWxApi.sendReq(req);
    }

    /**
     * Same as shareWX except for the scene: WXSceneTimeline posts to the timeline instead of a
     * chat session.
     */
    private void shareWXFriendCircle(String url, String title, String img) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "http://community.example" + url;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = "店铺";
        msg.description = title;
        if (!img.equals("")) {
            Bitmap bitmap = MyApplication.GetLocalOrNetBitmap("http://community.example" + img);
            if (bitmap!=null){
                Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
                msg.thumbData = MyApplication.bmpToByteArray(thumb, true);
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        MyApplication.mWxApi.sendReq(req);
    }

    /**
     * Reports the share reward. desc is sent under the key "dec", and the server's message is
     * shown whatever code comes back.
     */
    private void shareRedPacket(String token, String money, String type, String desc, String shId, String urls) {
        OkGo.<String>post("https://community.example/home/index/share_add_hongbao")
                .params("token", token)
                .params("money", money)
                .params("type", type)
                .params("dec", desc)
                .params("id", shId)
                .params("url", urls)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            jsonObject.get("code").toString();
                            String msg = jsonObject.get("message").toString();
                            showInfo(MyShopActivity.this, msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}

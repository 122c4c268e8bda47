/*
 * Shows the logged-in merchant's profile and serves as a menu to the merchant's other screens. On
 * create, and again on each resume, it posts the stored token to the merchant info endpoint. A 200
 * reply fills the text views, the avatar and the shop_id and cate fields. A 288 reply clears the
 * session and sends the user to login. Clicks land in onViewClicked, which opens a screen by view
 * id and reads shop_id and cate from the last successful reply, so before that reply arrives those
 * entries see empty strings.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.CircleTransform;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.MyShopActivity;
import com.ralnetix.lc.smartcommunity.mine.shopduanorder.ShopDuanOrderActivity;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopperInfoActivity extends BaseActivity {

    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_shop_name)
    TextView tvShopName;
    @InjectView(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @InjectView(R.id.tv_shop_address)
    TextView tvShopAddress;
    @InjectView(R.id.layout_holder)
    LinearLayout layoutHolder;
    @InjectView(R.id.iv_mine_photo)
    ImageView ivMinePhoto;
    @InjectView(R.id.layout_person_photo)
    RelativeLayout layoutPersonPhoto;
    @InjectView(R.id.tv_edt_info_shop)
    TextView tvEdtInfoShop;
    @InjectView(R.id.layout_require_shop)
    LinearLayout layoutRequireShop;
    @InjectView(R.id.layout_my_send_service_shop)
    LinearLayout layoutMySendServiceShop;
    @InjectView(R.id.layout_unnormal_user)
    LinearLayout layoutUnnormalUser;
    @InjectView(R.id.layout_orders_shop)
    LinearLayout layoutOrdersShop;
    @InjectView(R.id.layout_my_service_shop)
    LinearLayout layoutMyServiceShop;
    @InjectView(R.id.layout_my_setting_shop)
    LinearLayout layoutMySettingShop;
    @InjectView(R.id.iv_shop_info_back)
    ImageView ivShopInfoBack;
    @InjectView(R.id.layout_shop_duan_order)
    LinearLayout layoutShopDuanOrder;

    @InjectView(R.id.tv_my_shop)
    TextView tvMyShop;

    private Intent intent;
    /**
     * These start as empty strings rather than null, so the equals checks in the click handler
     * work before any reply arrives.
     */
    private String shopname = "", tel = "", address = "", face = "", token = "", cate = "";
    /**
     * Wraps the "userInfo" preferences: the token is read from it, and a 288 reply clears it.
     */
    private SharedPreferencesUtil spUtil;
    private String type  = "";
    private String shop_id ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopper_info);
        ButterKnife.inject(this);
        setActivity(this);
        spUtil = new SharedPreferencesUtil(this, "userInfo");
        token = spUtil.getValue("token", "");
        // First load of the profile. onResume calls this too, so a fresh start sends two requests.
        getShopperInfo(token);
    }

    @OnClick({R.id.iv_shop_info_back, R.id.layout_my_send_service_shop, R.id.layout_my_service_shop, R.id.layout_my_setting_shop, R.id.layout_orders_shop, R.id.layout_require_shop, R.id.tv_edt_info_shop, R.id.layout_shop_duan_order,R.id.tv_my_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Passes shop_id from the last reply, or an empty string if no reply has arrived yet.
            case R.id.tv_my_shop:
                intent = new Intent(this, MyShopActivity.class);
                intent.putExtra("shop_id",shop_id);
                this.startActivity(intent);
                break;
            case R.id.tv_edt_info_shop:
                intent = new Intent(this, ShopperInfoEditActivity.class);
                this.startActivity(intent);
                break;
            case R.id.layout_orders_shop:
                intent = new Intent(this, ShopOrderActivity.class);
                this.startActivity(intent);
                break;
            case R.id.layout_shop_duan_order:
                intent = new Intent(this, ShopDuanOrderActivity.class);
                this.startActivity(intent);
                break;
            case R.id.layout_my_service_shop:
                // An empty cate means no reply yet. Stopping here keeps an empty string away from
                // Integer.valueOf, which would throw NumberFormatException.
                if (cate.equals("")) {
                    break;
                }
                intent = new Intent(this, MyServiceActivity.class);
                intent.putExtra("cate",Integer.valueOf(cate));
                this.startActivity(intent);
                break;
            case R.id.layout_require_shop:
                intent = new Intent(this, ShopRequireActivity.class);
                this.startActivity(intent);
                break;
            case R.id.layout_my_send_service_shop:
                intent = new Intent(this, MySendActivity.class);
                this.startActivity(intent);
                break;
            case R.id.layout_my_setting_shop:
                intent = new Intent(this, MySettingActivity.class);
                this.startActivity(intent);
                break;
            case R.id.iv_shop_info_back:
                this.finish();
                break;
        }
    }

    /**
     * Sends the token as a form parameter and handles the reply in a callback. Nothing changes on
     * screen until the reply comes back, and codes other than 200 and 288 change nothing.
     */
    private void getShopperInfo(String token) {
        OkGo.<String>post("https://shop-api.example/home/shop/merchant_info")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // If any key below is missing, get throws JSONException. That skips
                            // the remaining updates and shows the load-failure message instead.
                            JSONObject jsonObject = new JSONObject(response.body().toString());
                            if (jsonObject.get("code").toString().equals("200")) {
                                JSONObject jsonToken = (JSONObject) jsonObject.get("data");
                                shopname = jsonToken.get("shop_name").toString();
                                tel = jsonToken.get("mobile").toString();
                                address = jsonToken.get("address").toString();
                                // shop_id and cate are kept in fields for later clicks, not just
                                // displayed.
                                shop_id = jsonToken.get("shop_id").toString();
                                cate = jsonToken.get("cate").toString();
                                // Categories 1 and 2 show the orders entry and hide the
                                // short-order one, and category 3 does the reverse. Any other
                                // value leaves both as the layout set them.
                                if(cate.equals("1")||cate.equals("2")){
                                    layoutOrdersShop.setVisibility(View.VISIBLE);
                                    layoutShopDuanOrder.setVisibility(View.GONE);
                                } else if(cate.equals("3")){
                                    layoutOrdersShop.setVisibility(View.GONE);
                                    layoutShopDuanOrder.setVisibility(View.VISIBLE);
                                }
                                type = jsonToken.get("type").toString();

                                face = jsonToken.get("face").toString();
                                // A JSON null arrives as JSONObject.NULL, whose toString gives the
                                // text "null". That text is treated as no value, and the view
                                // keeps what it had.
                                if (tel != null && !tel.equals("null")) {
                                    tvShopPhone.setText(tel);
                                }
                                if (address != null && !address.equals("null")) {
                                    tvShopAddress.setText(address);
                                }
                                // An empty or null name shows a prompt to set a nickname instead
                                // of leaving the field blank.
                                if (shopname != null && !shopname.equals("") && !shopname.equals("null")) {
                                    tvShopName.setText(shopname);
                                } else {
                                    tvShopName.setText("请设置昵称");
                                }



                                // A face value containing "http" is loaded as is. Otherwise it is
                                // taken as a path and prefixed with the service host, so
                                // "/img/a.png" becomes that host followed by "/img/a.png". Both
                                // cases use the placeholder and go through CircleTransform.
                                if(face.contains("http")){
                                    Picasso.with(ShopperInfoActivity.this).load(face).placeholder(R.drawable.ic_photo).transform(new CircleTransform()).into(ivMinePhoto);
                                }else{
                                    Picasso.with(ShopperInfoActivity.this).load("http://shop-api.example" + face).placeholder(R.drawable.ic_photo).transform(new CircleTransform()).into(ivMinePhoto);
                                }

                            } else if (jsonObject.get("code").toString().equals("288")) {
                                showInfo(ShopperInfoActivity.this, "登录失效，请重新登录!");
                                JPushInterface.setAlias(ShopperInfoActivity.this, "", null);
                                spUtil.clear();
                                Go(LoginActivity.class, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showInfo(ShopperInfoActivity.this, "数据加载失败，请稍后重试");
                        }

                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile each time the screen returns to the foreground, for example after
        // coming back from a screen opened from this menu.
        getShopperInfo(token);
    }
}

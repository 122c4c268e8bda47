/*
 * Lets the user pick one merchant for a demand, identified by the xuqiu_id extra, and confirm that
 * choice to the server. onCreate reads the token and region_id from the "userInfo" preferences and
 * loads the merchant list. A search replaces that list with merchants matching an entered shop
 * name. Tapping a row records its position in the adapter for highlighting and its shop id in
 * shop_id, which the confirm button then posts with the token and demand id. Both list requests
 * build a fresh ChooseShopperAdapter on success and treat code 288 as an expired login.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.entity.ShopReInfo;
import com.ralnetix.lc.smartcommunity.entity.ShopReInfoResponse;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.ChooseShopperAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseShopperActivity extends BaseActivity {

    @InjectView(R.id.title_choose_shopper)
    CommonTitleBar titleChooseShopper;
    @InjectView(R.id.list_view_choose_shopper)
    ListView listViewChooseShopper;
    @InjectView(R.id.btn_choose_shopper_comfirm)
    Button btnChooseShopperComfirm;
    @InjectView(R.id.edt_search_content)
    EditText edtSearchContent;
    @InjectView(R.id.btn_search)
    Button btnSearch;
    @InjectView(R.id.layout_search)
    LinearLayout layoutSearch;
    @InjectView(R.id.view_empty)
    ImageView viewEmpty;
    /**
     * Overwritten in onCreate from the intent extra, so it is null if the caller sent none; the
     * same value goes to all three requests.
     */
    private String xuqiu_id = "";
    private Intent intent;
    private ChooseShopperAdapter chooseShopperAdapter;
    private List<ShopReInfo> shopReInfoList = new ArrayList<>();
    private SharedPreferencesUtil sharedPreferencesUtil;
    private String token = "";
    /**
     * Empty means no merchant is selected. It is set by row taps and cleared after each successful
     * search, so confirm is refused until a row of the current list is tapped.
     */
    private String shop_id = "";
    /**
     * Used only by the search request.
     */
    private String region_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_shopper);
        ButterKnife.inject(this);
        setActivity(this);
        intent = getIntent();
        xuqiu_id = intent.getStringExtra("xuqiu_id");
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        region_id = sharedPreferencesUtil.getValue("region_id", "");

        titleChooseShopper.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });

        listViewChooseShopper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list gets rows only after a successful load has set the adapter, so
                // chooseShopperAdapter is already assigned whenever a row can be tapped.
                chooseShopperAdapter.setPosition(position);
                chooseShopperAdapter.notifyDataSetChanged();
                // position indexes shopReInfoList, the same list the current adapter was built
                // from.
                shop_id = shopReInfoList.get(position).getShop_id();
            }
        });

        //展示商家的数据
        getShopper(xuqiu_id, token);
        // The empty view is found by id in the activity layout; ListView shows it while no adapter
        // is set or the adapter has no rows.
        View un_pay_empty = findViewById(R.id.un_pay_empty);
        listViewChooseShopper.setEmptyView(un_pay_empty);

    }



    @OnClick({R.id.btn_search, R.id.btn_choose_shopper_comfirm})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.btn_search:
                String shop_name = edtSearchContent.getText().toString();
                // An empty field is rejected with a prompt; any other text, including spaces only,
                // is sent as typed.
                if (shop_name.equals("")) {
                    showInfo(this, "请输入店铺名称");
                } else {
                    searchShop(token, region_id, shop_name, xuqiu_id);
                }

                break;
            case R.id.btn_choose_shopper_comfirm:
                // Confirm needs a row selected in the list currently shown.
                if (!shop_id.equals("")) {
                    shopConfirm(token, shop_id, xuqiu_id);
                } else {
                    showInfo(this, "请选择商家");
                }
                break;
        }
    }

    /**
     * 展示商家
     *
     * @param xuqiu_id 需求id
     */
    private void getShopper(final String xuqiu_id, final String token) {
        // Posts the demand id and token. Any code other than 200 or 288 changes nothing, and a
        // body without valid JSON or a code field is only logged.
        OkGo.<String>post("https://backend.example/home/xuqiu/xuqiu_merchant_list")
                .params("xuqiu_id", xuqiu_id)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            String code = json.get("code").toString();
                            if (code.equals("200")) {
                                ShopReInfoResponse ro = GsonUtils.toBean(response.body(), ShopReInfoResponse.class);
                                shopReInfoList = ro.getData();

                                // Each load wraps the returned list in a new adapter instead of
                                // updating the old one.
                                chooseShopperAdapter = new ChooseShopperAdapter(ChooseShopperActivity.this, shopReInfoList);
                                listViewChooseShopper.setAdapter(chooseShopperAdapter);

                                chooseShopperAdapter.notifyDataSetChanged();

                            } else if (code.equals("288")) {
                                // Code 288 logs the user out: a prompt, an empty JPush alias,
                                // cleared preferences, then LoginActivity.
                                showInfo(ChooseShopperActivity.this, "登陆失效，请重新登录!");
                                JPushInterface.setAlias(ChooseShopperActivity.this, "", null);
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
     * 商家选择确认
     *
     * @param token    token
     * @param shop_id  商家id
     * @param xuqiu_id 需求id
     */
    private void shopConfirm(final String token, final String shop_id, final String xuqiu_id) {
        // The body is mapped directly to StringResponse. Code 200 closes the screen, and the
        // server's message is shown whatever the code.
        OkGo.<String>post("https://backend.example/home/xuqiu/xuqiu_xuanze_shangjia")
                .params("token", token)
                .params("shop_id", shop_id)
                .params("xuqiu_id", xuqiu_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringResponse ro = GsonUtils.toBean(response.body(), StringResponse.class);
                        if (ro.getCode().equals("200")) {
                            finish();

                        }
                        showInfo(ChooseShopperActivity.this, ro.getMessage());
                    }
                });
    }

    /**
     * 搜索商家
     */
    private void searchShop(final String token, final String region_id, final String shop_name, final String xuqiu_id) {
        // Sends the token, stored region, entered shop name and demand id; unlike the first load,
        // any code besides 200 and 288 shows the server's message field.
        OkGo.<String>post("https://backend.example/home/xuqiu/serch_merchant")
                .params("token", token)
                .params("region_id", region_id)
                .params("shop_name", shop_name)
                .params("xuqiu_id", xuqiu_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            String code = json.get("code").toString();
                            if (code.equals("200")) {
                                ShopReInfoResponse ro = GsonUtils.toBean(response.body(), ShopReInfoResponse.class);
                                shopReInfoList = ro.getData();
                                // The previous selection is dropped because positions in the new
                                // list no longer refer to the earlier rows.
                                shop_id = "";

                                chooseShopperAdapter = new ChooseShopperAdapter(ChooseShopperActivity.this, shopReInfoList);
                                listViewChooseShopper.setAdapter(chooseShopperAdapter);

                                chooseShopperAdapter.notifyDataSetChanged();

                            } else if (code.equals("288")) {
                                showInfo(ChooseShopperActivity.this, "登陆失效，请重新登录!");
                                JPushInterface.setAlias(ChooseShopperActivity.this, "", null);
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class, true);
                            } else {
                                showInfo(ChooseShopperActivity.this, json.get("message").toString());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Adds nothing to the base class's teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows the signed-in user's own listings, either home-service entries or short-rent entries
 * depending on the "cate" extra, and opens the matching detail screen on a tap. The token stored
 * under "userInfo" is posted to one of two endpoints. A "200" reply is parsed with Gson into a
 * list that becomes both the adapter's data and the lookup source for item clicks. A "288" reply
 * clears the stored user data and sends the user to the login screen. The list is reloaded in
 * onCreate, in every onResume, and when the handler bound to MyApplication receives arg1 1 or 2.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.entity.DuanService;
import com.ralnetix.lc.smartcommunity.entity.MyService;
import com.ralnetix.lc.smartcommunity.entity.MyserviceDuan;
import com.ralnetix.lc.smartcommunity.entity.ResponseService;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.DuanDetailActivity;
import com.ralnetix.lc.smartcommunity.main.JiaZhengDetailActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.MyServiceAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的服务列表
 */
public class MyServiceActivity extends BaseActivity {

    @InjectView(R.id.title_my_service_shop)
    CommonTitleBar titleMyServiceShop;
    @InjectView(R.id.list_view_my_service_shop)
    ListView listViewMyServiceShop;
    private Intent intent;
    /**
     * Values 1 and 2 load the home-service list and are passed on as the detail "flags". Value 3
     * and any other value, including the default 0 when the extra is absent, load the short-rent
     * list.
     */
    private int cate = 0;
    private MyServiceAdapter myServiceAdapter;
    private SharedPreferencesUtil spUtils;
    /**
     * Read once in onCreate with "" as the default and reused for every reload, including reloads
     * triggered from the handler.
     */
    private String token = "";
    /**
     * Replaced by each successful home-service load. Item clicks index it by list position, so it
     * must be the same list the current adapter was built from.
     */
    private List<MyService> myServiceList = new ArrayList<>();
    /**
     * Plays the same role for short-rent entries; clicks read it only when cate is 3.
     */
    private List<MyserviceDuan> duanServiceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service);
        ButterKnife.inject(this);
        // Registers the handler with MyApplication so messages from outside this screen can
        // trigger a reload. onResume repeats the binding.
        MyApplication.bindHandler(handler);
        intent = getIntent();
        View empty = findViewById(R.id.service_empty);
        // ListView shows the service_empty view whenever the adapter is missing or has no rows,
        // which also covers the time before the first reply arrives.
        listViewMyServiceShop.setEmptyView(empty);
        cate = intent.getIntExtra("cate", 0);
        spUtils = new SharedPreferencesUtil(this, "userInfo");
        token = spUtils.getValue("token", "");
        // Example: cate 0 fails both tests and requests the short-rent list.
        if (cate == 1 || cate == 2 ) {
            getService(token);
        } else {
            getDuanService(token);
        }
        titleMyServiceShop.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                //左边按钮
                if (action == 2)
                    finish();
                else if (action == 4)

                    //右边按钮
                {
                    // Hands the current cate to AddServiceActivity. When the user returns,
                    // onResume reloads the list, so a new entry appears.
                    Intent intent = new Intent(MyServiceActivity.this, AddServiceActivity.class);
                    intent.putExtra("cate", cate);
                    startActivity(intent);
                }

            }
        });
        listViewMyServiceShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到详情页面
                if(cate == 1) {
                    String serve_id = myServiceList.get(position).getServe_id();
                    Intent intent = new Intent(MyServiceActivity.this, JiaZhengDetailActivity.class);
                    intent.putExtra("serve_id", serve_id);
                    intent.putExtra("flags", 1);
                    startActivity(intent);
                }else if(cate == 2){

                    String serve_id = myServiceList.get(position).getServe_id();
                    Intent intent = new Intent(MyServiceActivity.this, JiaZhengDetailActivity.class);
                    intent.putExtra("serve_id", serve_id);
                    intent.putExtra("flags", 2);
                    startActivity(intent);

                }else if(cate == 3){
                    String duanzu_id = duanServiceList.get(position).getDuanzu_id();
                    Intent intent = new Intent(MyServiceActivity.this, DuanDetailActivity.class);
                    intent.putExtra("duanzu_id", duanzu_id);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 家政 根据 token 获取服务列表
     *
     * @param token
     */
    private void getService(String token) {
        OkGo.<String>post("https://service.example/home/shop/serve_list")//
                .params("token", token).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body());
                    String code = jsonObject1.get("code").toString();
                    // code is compared as text: toString turns either a JSON number 200 or the
                    // string "200" into "200", so both forms pass. A missing "code" key throws
                    // JSONException, and the reply is ignored.
                    if (code.equals("200")) {
                        ResponseService responseService = GsonUtils.toBean(response.body(), ResponseService.class);
                        myServiceList = responseService.getData();
                        // When data is null, the previous adapter and its rows stay in place.
                        if (myServiceList != null) {
                            // The home-service list goes in the second argument, with null for the
                            // short-rent list and 0 as the last argument; getDuanService makes the
                            // mirror call with 1.
                            myServiceAdapter = new MyServiceAdapter(MyServiceActivity.this, myServiceList, null, 0);
                            listViewMyServiceShop.setAdapter(myServiceAdapter);
                            myServiceAdapter.notifyDataSetChanged();
                        }
                    } else if (code.equals("288")) {
                        // Treated as an expired login: the push alias is reset, the stored user
                        // data including the token is cleared through spUtils, and the login
                        // screen is opened.
                        showInfo(MyServiceActivity.this, "登陆失效，请重新登录!");
                        JPushInterface.setAlias(MyServiceActivity.this, "", null);
                        spUtils.clear();
                        Go(LoginActivity.class, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据 token 获取短租服务列表
     *
     * @param token
     */
    private void getDuanService(String token) {
        OkGo.<String>post("https://service.example/home/shop/duanzu_list")//
                .params("token", token).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject1 = new JSONObject(response.body());
                    String code = jsonObject1.get("code").toString();
                    if (code.equals("200")) {
                        DuanService duanService = GsonUtils.toBean(response.body(), DuanService.class);
                        // Replaces the field wholesale, so clicks resolve against the list last
                        // returned by the server.
                        duanServiceList = duanService.getData();
                        if (duanServiceList != null) {
                            myServiceAdapter = new MyServiceAdapter(MyServiceActivity.this, null, duanServiceList, 1);
                            listViewMyServiceShop.setAdapter(myServiceAdapter);
                            myServiceAdapter.notifyDataSetChanged();
                        } else {
                            // Unlike getService, a null data list here also shows a toast besides
                            // keeping the old rows.
                            showInfo(MyServiceActivity.this, "列表数据为空");
                        }
                    } else if (code.equals("288")) {
                        showInfo(MyServiceActivity.this, "登陆失效，请重新登录!");
                        JPushInterface.setAlias(MyServiceActivity.this, "", null);
                        spUtils.clear();
                        Go(LoginActivity.class, true);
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
        // Rebinds and reloads on every resume, so entries added in AddServiceActivity show up on
        // return. On first start, this runs right after the request made in onCreate.
        MyApplication.bindHandler(handler);
        if (cate == 1 || cate == 2) {
            getService(token);
        } else {
            getDuanService(token);
        }
    }


    /**
     * arg1 selects which list to reload, regardless of the current cate: 1 fetches home-service
     * entries and 2 fetches short-rent entries. Other values are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int keyMsg = msg.arg1;
            if (keyMsg == 1) {
                getService(token);
            }else if(keyMsg == 2) {
                getDuanService(token);
            }
        }
    };
}

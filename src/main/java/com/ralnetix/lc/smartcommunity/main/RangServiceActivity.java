/*
 * Shows one service ranking list, chosen by the "flag" extra: 0, 1 and 2 each select their own
 * banner image and ranking endpoint. onCreate reads region_id from the "userInfo" preferences,
 * starts the request that flag picks, and shows the "rangTitle" extra as the description. Each
 * request posts page 0 with the region id. On code "200", the body is parsed with GsonUtils and
 * the rows are handed to RangTypeServiceAdapter; on "288", the stored user info is cleared and the
 * user is sent to login. Tapping a row opens a detail screen with that row's id, taken from the
 * list that flag selects.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.entity.RangDuanZu;
import com.ralnetix.lc.smartcommunity.entity.RangWx;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.RangTypeServiceAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:服务排行榜
 */

public class RangServiceActivity extends BaseActivity {

    @InjectView(R.id.title_service_rang)
    CommonTitleBar titleServiceRang;
    @InjectView(R.id.iv_rang_type)
    ImageView ivRangType;
    @InjectView(R.id.tv_rang_type)
    TextView tvRangType;
    @InjectView(R.id.rang_type_list_view)
    ListView rangTypeListView;
    private RangTypeServiceAdapter rangTypeServiceAdapter;
    private int flag = 0;
    private String rangTitle = "";
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Only region_id is sent to the server; the fetch methods receive it through a parameter named
     * city_id.
     */
    private String token = "", city_id = "", region_id = "";
    private Intent intent;
    /**
     * Row source for flag 2; replaced by the response list, so list row i is element i here.
     */
    private   List<RangDuanZu.Data>rangDuanList=new ArrayList<>();
    /**
     * Row source for flags 0 and 1, since both the housekeeping and repair responses parse into
     * RangWx.
     */
    private List<RangWx.Data.Rank_list> rangWxList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rang_service);
        ButterKnife.inject(this);
        setActivity(this);
        // A ListView shows this view while its adapter is null or empty, which covers the time
        // before a response arrives and any request that sets no adapter.
        View view = findViewById(R.id.rang_enpty);
        rangTypeListView.setEmptyView(view);

        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        city_id = sharedPreferencesUtil.getValue("city_id", "");
        region_id = sharedPreferencesUtil.getValue("region_id", "");

        intent = getIntent();
        // Defaults to 0 when the extra is absent, so the housekeeping ranking is loaded.
        flag = intent.getIntExtra("flag", 0);
        // A missing extra leaves rangTitle null, and TextView.setText then shows empty text.
        rangTitle = intent.getStringExtra("rangTitle");
        //返回
        titleServiceRang.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        // A flag other than 0, 1 or 2 sets no banner and sends no request, so only the empty view
        // appears.
        if (flag==0) {
            ivRangType.setImageResource(R.drawable.ic_rang_banner_jz);
            getJZ(region_id);
        } else if (flag==1) {
            ivRangType.setImageResource(R.drawable.ic_rang_banner_wx);
            getWx(region_id);
        } else if (flag==2) {
            ivRangType.setImageResource(R.drawable.ic_rang_banner_duan);
            getDuanZu(region_id);
        }
        tvRangType.setText(rangTitle);

        //点击跳转到详情
        rangTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // For example, tapping row 3 of the repair list (flag 1) sends the serve_id of
                // rangWxList.get(3) with "flags" 2, while housekeeping sends "flags" 1 to the same
                // detail screen.
                if (flag ==0) {
                    String id = rangWxList.get(i).getServe_id();
                    intent = new Intent(RangServiceActivity.this, JiaZhengDetailActivity.class);
                    intent.putExtra("serve_id", id);
                    intent.putExtra("flags",1);
                    startActivity(intent);
                } else if (flag==1) {
                    String id = rangWxList.get(i).getServe_id();
                    intent = new Intent(RangServiceActivity.this, JiaZhengDetailActivity.class);
                    intent.putExtra("serve_id", id);
                    intent.putExtra("flags", 2);
                    startActivity(intent);

                } else if (flag==2) {
                    // Short rental rows carry a duanzu_id and open a different detail screen.
                    String id = rangDuanList.get(i).getDuanzu_id();
                    intent = new Intent(RangServiceActivity.this, DuanDetailActivity.class);
                    intent.putExtra("duanzu_id", id);
                    startActivity(intent);

                }
            }
        });
    }

    //获取家政
    private void getJZ(String city_id ) {
       // Posts page p=0 and the region id, and reads the rows from data.rank_list.
       OkGo.<String>post("https://community.example/home/index/jiazheng_rank_list")
                .params("p",0)
                .params("region_id",city_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // code is compared as text, so both a numeric 200 and the string "200"
                            // match.
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                             // The body is parsed twice: first as a JSONObject to read code, then
                             // into RangWx for the rows.
                             RangWx rangWx= GsonUtils.toBean(response.body(),RangWx.class);
                                rangWxList = rangWx.getData().getRank_list();
                                // When rank_list is null, no adapter is set, so the empty view
                                // stays.
                                if (rangWxList != null) {
                                    // The RangWx rows go in the second argument and null in the
                                    // third, the reverse of getDuanZu; flag is passed through to
                                    // the adapter.
                                    rangTypeListView.setAdapter(new RangTypeServiceAdapter(RangServiceActivity.this, rangWxList, null, flag));
                                }
                            }else if (code.equals("288")){
                                // Code 288 shows a login-expired message, clears the saved user
                                // info, empties the push alias and goes to LoginActivity.
                                showInfo(RangServiceActivity.this,"登录失效，请重新登录!");
                                sharedPreferencesUtil.clear();
                                JPushInterface.setAlias(RangServiceActivity.this,"", null);
                                Go(LoginActivity.class,true);
                            }

                        } catch (JSONException e) {
                            // Bad JSON is only printed, and the list keeps its empty view.
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取维修
    private void getWx(String city_id) {
      // Same flow as getJZ, but against the repair ranking endpoint.
      OkGo.<String>post("https://community.example/home/index/weixiu_rank_list")
                .params("p",0)
                .params("region_id",city_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {

                                RangWx rangWx= GsonUtils.toBean(response.body(),RangWx.class);
                                // Replaces the list that the item click handler reads for flag 1.
                                rangWxList = rangWx.getData().getRank_list();
                                if (rangWxList != null) {
                                    rangTypeListView.setAdapter(new RangTypeServiceAdapter(RangServiceActivity.this, rangWxList, null, flag));
                                }
                            }else if (code.equals("288")){
                                showInfo(RangServiceActivity.this,"登录失效，请重新登录!");
                                sharedPreferencesUtil.clear();
                                JPushInterface.setAlias(RangServiceActivity.this,"", null);
                                Go(LoginActivity.class,true);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
   //获取短租
    private void getDuanZu(String city_id) {
        // Same flow as the other fetches, but the short rental response keeps its rows directly
        // under data.
        OkGo.<String>post("https://community.example/home/index/duanzu_rank_list")
                .params("p",0)
                .params("region_id",city_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                             RangDuanZu rangDuanZu = GsonUtils.toBean(response.body(), RangDuanZu.class);
                                rangDuanList= rangDuanZu.getData();
                                if (rangDuanList != null) {
                                    // The short rental rows go in the third argument, with null in
                                    // the second.
                                    rangTypeListView.setAdapter(new RangTypeServiceAdapter(RangServiceActivity.this, null, rangDuanList, flag));
                                }

                            }else if (code.equals("288")){
                                showInfo(RangServiceActivity.this,"登录失效，请重新登录!");
                                // Here the alias is reset before the preferences are cleared; both
                                // happen before leaving for login.
                                JPushInterface.setAlias(RangServiceActivity.this,"", null);
                                sharedPreferencesUtil.clear();
                                Go(LoginActivity.class,true);

                            }

                        } catch (JSONException e) {
                            // Bad JSON is only printed, and the empty view stays.
                            e.printStackTrace();
                        }
                    }
                });
    }
}

/*
 * Lists three service rankings whose descriptions come from the server, and opens the one the user
 * picks. onCreate builds three RangBean rows with fixed titles and drawables, then getRangDes
 * posts to the describe endpoint. On code "200", the callback fills each row's dec, appends the
 * rows to rangList and attaches a RangAdapter. A tap on a row's check icon starts
 * RangServiceActivity with the row position as "flag" and the row's description as "rangTitle". On
 * code "288", the saved user info and push alias are cleared and the user is sent to login.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.RangAdapter;
import com.ralnetix.lc.smartcommunity.main.adapter.RangBean;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicServiceListActivity extends BaseActivity {

    @InjectView(R.id.title_service_rang)
    CommonTitleBar titleServiceRang;
    @InjectView(R.id.service_rang_recycler)
    RecyclerView serviceRangRecycler;

    /**
     * Stays empty until the describe request succeeds; the three rows are added only in that
     * branch, so their insertion order gives positions 0, 1 and 2.
     */
    private List<RangBean> rangList = new ArrayList<>();
    private RangAdapter rangAdapter;
    /**
     * Created in onCreate before the request is sent, so the callback only has to set their dec
     * field.
     */
    private RangBean rangBeanOne, rangBeanTwo, rangBeanThree;
    /**
     * Row position of the last tapped check icon, sent to RangServiceActivity as "flag".
     */
    private int flag = 0;
    /**
     * Description of the tapped row, sent as "rangTitle", which RangServiceActivity shows as its
     * description text.
     */
    private String rangTitle = "";
    private SharedPreferencesUtil spUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_service_list);
        ButterKnife.inject(this);
        setActivity(this);

        // Same "userInfo" preferences file that RangServiceActivity reads; it is cleared when the
        // server answers "288".
        spUtil=new SharedPreferencesUtil(this,"userInfo");

        //返回
        titleServiceRang.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 closes the screen; every other title bar action is ignored.
                if (action == 2) {
                    finish();
                }
            }
        });
        //排行榜条目
        rangBeanOne = new RangBean();
        // Each row gets its title and three drawables here; dec stays unset until the server
        // answers.
        rangBeanOne.img_top = R.drawable.ic_rang_jz;
        rangBeanOne.rang_title = "家政服务排行榜";
        rangBeanOne.img_see = R.drawable.ic_rang_jz_check;
        rangBeanOne.img_flag = R.drawable.ic_rang_jz_jia;

        rangBeanTwo = new RangBean();
        rangBeanTwo.rang_title = "维修服务排行榜";
        rangBeanTwo.img_top = R.drawable.ic_rang_wx;
        rangBeanTwo.img_see = R.drawable.ic_rang_wei_check;
        rangBeanTwo.img_flag = R.drawable.ic_rang_wx_wei;

        rangBeanThree = new RangBean();
        rangBeanThree.rang_title = "短租服务排行榜";
        rangBeanThree.img_top = R.drawable.ic_rang_duan;
        rangBeanThree.img_see = R.drawable.ic_rang_duan_check;
        rangBeanThree.img_flag = R.drawable.ic_rang_duan_zu;
        //请求数据
      getRangDes();


    }


    //获取排行榜说明
    private void getRangDes() {
        // Only onSuccess is overridden, so if the request fails, the list stays empty and no
        // adapter or click listener is set.
        OkGo.post("https://community.example/home/index/describe").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // code is compared as text, so both a numeric 200 and the string "200" in the
                    // JSON take this branch.
                    String code = jsonObject.get("code").toString();
                    if (code.equals("200")) {
                        // get throws JSONException when a key is missing, so all three description
                        // keys must be present or no rows are shown.
                        String data = jsonObject.get("data").toString();
                        JSONObject datas = new JSONObject(data);
                        rangBeanOne.dec = datas.get("jiazheng_des").toString();
                        rangBeanTwo.dec = datas.get("weixiu_des").toString();
                        rangBeanThree.dec = datas.get("duanzu_des").toString();
                        // This order fixes the positions that the click handler and
                        // RangServiceActivity rely on: 0 housekeeping, 1 repair, 2 short rental.
                        rangList.add(rangBeanOne);
                        rangList.add(rangBeanTwo);
                        rangList.add(rangBeanThree);
                        rangAdapter = new RangAdapter(R.layout.layout_rang_item, rangList);
                        serviceRangRecycler.setLayoutManager(new WrapContentLinearLayoutManager(PublicServiceListActivity.this, LinearLayoutManager.VERTICAL, false));
                        serviceRangRecycler.setAdapter(rangAdapter);
                        if (rangList == null) {
                            if (rangList.size() == 0) {
                                rangAdapter.setEmptyView(R.layout.empty, serviceRangRecycler);
                            }
                            rangAdapter.setEmptyView(R.layout.empty, serviceRangRecycler);
                        }
                        // Only taps on the child view with id iv_rang_type_check are handled; taps
                        // on other child views fall through the switch.
                        rangAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.iv_rang_type_check:
                                        // Tapping the check icon of the second row gives position
                                        // 1, so flag becomes 1 and rangTitle becomes the repair
                                        // description; a position above 2 would resend the
                                        // previous values.
                                        if (position == 0) {
                                            flag = 0;
                                            rangTitle = rangList.get(0).dec;
                                        } else if (position == 1) {
                                            flag = 1;
                                            rangTitle = rangList.get(1).dec;
                                        } else if (position == 2) {
                                            flag = 2;
                                            rangTitle = rangList.get(2).dec;
                                        }
                                        Intent toRang = new Intent(PublicServiceListActivity.this, RangServiceActivity.class);
                                        toRang.putExtra("flag", flag);
                                        toRang.putExtra("rangTitle", rangTitle);
                                        startActivity(toRang);
                                        break;
                                }
                            }
                        });
                    }else if (code.equals("288")){
                        // Code 288 clears the saved user info, sets the push alias to an empty
                        // string, shows a login-expired message and goes to LoginActivity.
                        spUtil.clear();
                        JPushInterface.setAlias(PublicServiceListActivity.this,"", null);
                        showInfo(PublicServiceListActivity.this,"登录失效，请重新登录!");
                        Go(LoginActivity.class,true);
                    }
                } catch (JSONException e) {
                    // Bad JSON is only printed, and the screen stays without rows.
                    e.printStackTrace();
                }
            }
        });
    }

}

/*
 * Lists the regions of a city fetched from the server and hands the tapped region's id and name to
 * the application-wide handler. onCreate takes the city id from the intent when the caller set
 * fromActivity to 1, 2 or 3, and otherwise from the "userInfo" preferences. getdata loads the list
 * into firstList and installs RegionAdapter. On a tap, fromActivity is checked before flag: the
 * fromActivity cases also start a follow-up screen, the flag cases only finish, and with neither
 * set the tap does nothing.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.entity.Data;
import com.ralnetix.lc.smartcommunity.entity.RegionResponse;
import com.ralnetix.lc.smartcommunity.main.MainActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseFirstActivity extends BaseActivity {


    @InjectView(R.id.title_choose_first)
    CommonTitleBar titleChooseFirst;
    @InjectView(R.id.list_view_region)
    ListView listViewRegion;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private Intent intent;
    private String city_id = "";
    private String from_city_id = "";
    /**
     * Starts empty and is replaced whole by each successful load. The adapter and the click
     * listener both index into it by position.
     */
    private List<Data> firstList = new ArrayList<>();

    /**
     * Read from the "flag" extra with default 0, and consulted only when fromActivity is not 1, 2
     * or 3.
     */
    private int flag = 0;
    private Message msg;
    private int fromActivity = 0; //1是主页面；2是申请店铺

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_first);
        ButterKnife.inject(this);
        setActivity(this);
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        city_id = sharedPreferencesUtil.getValue("city_id", "");
        intent = getIntent();
        fromActivity = intent.getIntExtra("fromActivity", 0);  // 1首页来的；2申请店铺来的；3申请店铺下一步来的
        // Each of the three known callers must also pass "from_city_id", whose value is sent as
        // is.
        if (fromActivity == 1 || fromActivity == 2 || fromActivity == 3) {
            from_city_id = intent.getStringExtra("from_city_id");
            getdata(from_city_id);
        } else {
            getdata(city_id);
        }
        // flag is read after the request starts, but the list has no rows to tap until the
        // response sets the adapter, so flag is in place by then.
        flag = intent.getIntExtra("flag", 0);

        titleChooseFirst.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        listViewRegion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Id and name are read from firstList at the tapped position, matching the row
                // shown as long as the list is not reloaded in between.
                String qu_id = firstList.get(position).getId();
                String qu_name = firstList.get(position).getName();
                if (fromActivity == 1) {
                    // For fromActivity 1 the bundle goes out with what = 2, then MainActivity is
                    // started and this screen finishes. Cases 2 and 3 repeat the pattern with what
                    // = 6 and 8 and start TobeShopperActivity or ShopperInfoEditActivity.
                    msg = new Message();
                    Bundle bundles = new Bundle();
                    bundles.putString("qu_id", qu_id);
                    bundles.putString("qu_name", qu_name);
                    msg.what = 2;
                    msg.setData(bundles);
                    MyApplication.getHandler().sendMessage(msg);

                    intent = new Intent(ChooseFirstActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else if (fromActivity == 2) {
                    msg = new Message();
                    Bundle bundles = new Bundle();
                    bundles.putString("qu_id", qu_id);
                    bundles.putString("qu_name", qu_name);
                    msg.what = 6;
                    msg.setData(bundles);
                    MyApplication.getHandler().sendMessage(msg);
                    intent = new Intent(ChooseFirstActivity.this, TobeShopperActivity.class);
                    startActivity(intent);
                    finish();
                } else if (fromActivity == 3) {
                    msg = new Message();
                    Bundle bundles = new Bundle();
                    bundles.putString("qu_id", qu_id);
                    bundles.putString("qu_name", qu_name);
                    msg.what = 8;
                    msg.setData(bundles);
                    MyApplication.getHandler().sendMessage(msg);
                    intent = new Intent(ChooseFirstActivity.this, ShopperInfoEditActivity.class);
                    startActivity(intent);
                    finish();
                } else if (flag == 1) {
                    msg = new Message();
                    Bundle bundles = new Bundle();
                    bundles.putString("qu_id", qu_id);
                    bundles.putString("qu_name", qu_name);
                    msg.arg2 = 4;
                    msg.setData(bundles);
                    MyApplication.getHandler().sendMessage(msg);
                    finish();
                } else if (flag == 2) {
                    msg = new Message();
                    Bundle bundles = new Bundle();
                    bundles.putString("qu_id", qu_id);
                    bundles.putString("qu_name", qu_name);
                    msg.arg2 = 1;
                    msg.setData(bundles);
                    MyApplication.getHandler().sendMessage(msg);
                    finish();
                } else if (flag == 3) {
                    msg = new Message();
                    Bundle bundles = new Bundle();
                    bundles.putString("qu_id", qu_id);
                    bundles.putString("qu_name", qu_name);
                    msg.arg2 = 2;
                    msg.setData(bundles);
                    MyApplication.getHandler().sendMessage(msg);
                    finish();
                }
            }
        });

    }


    /**
     * Posts the city id. When the response arrives it is parsed as RegionResponse, firstList is
     * replaced with its data and a fresh RegionAdapter is set.
     */
    private void getdata(final String city_id) {
        OkGo.<String>post("https://server.example/home/index/region")
                .params("city_id", city_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        RegionResponse regionResponse = GsonUtils.toBean(response.body(), RegionResponse.class);
                        firstList = regionResponse.getData();
                        listViewRegion.setAdapter(new RegionAdapter());
                        // The adapter is set before the code check, so a non-200 response still
                        // shows whatever list it carried, plus the server's message.
                        if (!regionResponse.getCode().equals("200")) {
                            showInfo(ChooseFirstActivity.this, regionResponse.getMessage());
                        }


                    }
                });


    }


    /**
     * Rows come straight from firstList: the count is its size and each row shows the name at that
     * position.
     */
    public class RegionAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return firstList.size();
        }

        /**
         * getItem and getItemId return fixed values, and the click listener reads firstList itself
         * instead of asking the adapter.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RegionViewHilder regionViewHilder = null;
            // A new row inflates item_group and stores a holder in its tag, and a recycled row
            // reuses that holder, so findViewById runs once per row view.
            if (convertView == null) {
                regionViewHilder = new RegionViewHilder();
                convertView = LayoutInflater.from(ChooseFirstActivity.this).inflate(R.layout.item_group, null);
                regionViewHilder.tv_group = (TextView) convertView.findViewById(R.id.tv_group);
                convertView.setTag(regionViewHilder);
            } else {
                regionViewHilder = (RegionViewHilder) convertView.getTag();
            }
            regionViewHilder.tv_group.setText(firstList.get(position).getName());
            return convertView;
        }

        class RegionViewHilder {
            TextView tv_group;
        }
    }

}

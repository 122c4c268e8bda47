/*
 * Shows a searchable, sortable list of short-term rental entries. onCreate reads the session token
 * and location ids from the "userInfo" preferences and loads the first list. Tapping a sort label,
 * pulling to refresh or returning from the search screen clears the accumulated list and calls
 * getDuanInfo again with the current filter fields. If the response belongs to the newest request,
 * its callback appends the returned entries to duanzuListAll and rebuilds the adapter over that
 * list. Fields such as start_time, address and the sort flags are shared state that every reload
 * reads, so a value set on one path carries into later reloads.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.DuanResponse;
import com.ralnetix.lc.smartcommunity.entity.Duanzu;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.MainDuanZuListAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DuanServiceListActivity extends BaseActivity {

    @InjectView(R.id.recycler_duan)
    RecyclerView recyclerDuan;
    private Bundle bundle;

    @InjectView(R.id.tv_defult)
    TextView tvDefult;
    @InjectView(R.id.tv_xiao)
    TextView tvXiao;
    @InjectView(R.id.refresh_main_duan)
    SmartRefreshLayout refreshMainDuan;
    @InjectView(R.id.iv_duan_list_back)
    ImageView ivDuanListBack;
    private SharedPreferencesUtil spUtil = null;
    private String token = "";
    private Intent intent;
    /**
     * duanzuList holds only the entries of the last response; duanzuListAll is the list the
     * adapter displays, and it is cleared before each reload.
     */
    private List<Duanzu> duanzuList = new ArrayList<>();
    private List<Duanzu> duanzuListAll = new ArrayList<>();
    private int sum = 0;
    private View list_null;
    private String region_id = "";

    /**
     * zonghe and price are sort switches sent as 0 or 1; each sort label sets exactly one of them
     * to 1, and until one is tapped both stay 0.
     */
    private int zonghe = 0;
    private int price = 0;
    private int flag = 0;
    @InjectView(R.id.edt_search_duan)
    EditText edtSearchDuan;
    private String cityName = "";
    private String city_id = "";
    private String start_time = "";
    private String end_time = "";
    private String address = "";
    private int days = 0;
    private String people = "";
    private String rooms = "";
    private String lowprice;
    private String highprice;
    /**
     * Each getDuanInfo call takes the next number, so a callback can tell whether a newer request
     * has started since it was sent.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duan_service_list);
        recyclerDuan = (RecyclerView) findViewById(R.id.recycler_duan);
        ButterKnife.inject(this);
        setActivity(this);
        // list_null is the placeholder shown in place of the refresh layout when a response has no
        // data list.
        list_null = findViewById(R.id.list_null);
        spUtil = new SharedPreferencesUtil(this, "userInfo");
        token = spUtil.getValue("token", "");
        city_id = spUtil.getValue("city_id", "");
        region_id = spUtil.getValue("region_id", "");
        intent = getIntent();
        flag = intent.getIntExtra("flag", 0);
        // The first load sends no search filters: dates, address, rooms and price bounds are all
        // empty, and only token, city and region come from preferences.
        if (flag == 2) {
            getDuanInfo(token, city_id, region_id, "", "", zonghe, price, "", "", "", "");
        } else {
            getDuanInfo(token, city_id, region_id, "", "", zonghe, price, "", "", "", "");
        }
        // Touching the search box opens the search screen instead of editing here
        edtSearchDuan.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN opens the search screen, so one gesture opens it once;
                // returning true consumes every event, so the EditText's own touch handling never
                // runs.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    intent = new Intent(DuanServiceListActivity.this, DuanServiceActivity.class);
                    // onActivityResult matches the request code 10110 to read the chosen filters
                    // back.
                    startActivityForResult(intent, 10110);
                }
                return true;
            }
        });
        refreshMainDuan.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list must be cleared first because the success callback appends to
                // duanzuListAll; without this, a refresh would show old and new entries together.
                duanzuListAll.clear();

                sum = 0;
                // The refresh indicator is closed in this request's onFinish, not here.
                getDuanInfo(token, city_id, region_id, start_time, end_time, zonghe, price, address, rooms, lowprice, highprice);
                recyclerDuan.smoothScrollToPosition(0);
            }
        });
        refreshMainDuan.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more fetches nothing; it only closes the footer, so the list keeps whatever
                // the last reload returned.
                refreshMainDuan.finishLoadmore();
            }
        });
    }

    @OnClick({R.id.iv_duan_list_back, R.id.tv_defult, R.id.tv_xiao})
    public void onViewClicked(View view) {
        // Each sort label highlights itself, sets its sort flag, clears the list and reloads with
        // the filters from the last search; the back icon only closes the screen.
        switch (view.getId()) {
            case R.id.iv_duan_list_back:
                finish();
                break;
            case R.id.tv_defult:
                changeColor(1);
                zonghe = 1;
                price = 0;
                duanzuListAll.clear();
                getDuanInfo(token, city_id, region_id, start_time, end_time, zonghe, price, address, rooms, lowprice, highprice);
                break;
            case R.id.tv_xiao:
                changeColor(2);
                zonghe = 0;
                price = 1;
                duanzuListAll.clear();
                getDuanInfo(token, city_id, region_id, start_time, end_time, zonghe, price, address, rooms, lowprice, highprice);
                break;
        }
    }

    /**
     * The parameter hides the flag field read from the intent. Value 1 gives the first label the
     * active colour and the second label the inactive one, 2 does the reverse, and any other value
     * leaves both unchanged.
     */
    private void changeColor(int flag) {
        if (flag == 1) {
            tvDefult.setTextColor(Color.parseColor("#239f61"));
            tvXiao.setTextColor(Color.parseColor("#999999"));
        } else if (flag == 2) {
            tvDefult.setTextColor(Color.parseColor("#999999"));
            tvXiao.setTextColor(Color.parseColor("#239f61"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from any other request code, or a search that was not confirmed with RESULT_OK,
        // leave the filters and the list as they were.
        if (requestCode == 10110 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            cityName = bundle.getString("city");
            city_id = bundle.getString("city_id");
            start_time = bundle.getString("start_time");
            end_time = bundle.getString("end_time");
            address = bundle.getString("address");
            days = bundle.getInt("days", 0);
            people = bundle.getString("people");
            rooms = bundle.getString("rooms");
            lowprice = bundle.getString("lowprice");
            highprice = bundle.getString("highprice");
            // Clearing region_id means this reload, later refreshes and later sort changes all
            // send an empty region together with the chosen city_id.
            region_id = "";
            duanzuListAll.clear();
            // The current sort flags are kept, so a new search uses whichever sort label was
            // tapped last.
            getDuanInfo(token, city_id, "", start_time, end_time, zonghe, price, address, rooms, String.valueOf(lowprice), String.valueOf(highprice));
        }
    }

    /**
     * Posts every filter as a form parameter, with the rooms value sent as jushi; the views are
     * updated later, in the asynchronous callback.
     */
    private void getDuanInfo(String token, String city_id, String region_id, String start_time, String end_time, final int zonghe, final int price, String address, String jushi, String min_price, String max_price) {
        // Example: tapping both sort labels quickly gives seq 1, then seq 2. When response 1
        // arrives, requestSeq is already 2, so response 1 is dropped and only response 2 fills the
        // list.
        final int seq = ++requestSeq;
        OkGo.<String>post("https://api.example/home/index/duanzu_seach")
                .params("token", token)
                .params("city_id", city_id)
                .params("region_id", region_id)
                .params("start_time", start_time)
                .params("end_time", end_time)
                .params("zonghe", zonghe)
                .params("price", price)
                .params("address", address)
                .params("jushi", jushi)
                .params("min_price", min_price)
                .params("max_price", max_price)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // This check stops a slower, older response from appending to a list that
                        // a newer reload has already cleared.
                        if (seq != requestSeq) {
                            return;
                        }
                        try {
                            // A body that is not a JSON object, or has no code field, throws
                            // JSONException, which is caught below and leaves the views as they
                            // were.
                            String code = new JSONObject(response.body()).get("code").toString();
                            if (code.equals("200")) {
                                // Only the code "200" leads to parsing the full body into
                                // DuanResponse; any code other than 200 and 288 is ignored.
                                DuanResponse bean = GsonUtils.toBean(response.body(), DuanResponse.class);
                                duanzuList = bean.getData();
                                if (duanzuList != null) {
                                    refreshMainDuan.setVisibility(View.VISIBLE);
                                    list_null.setVisibility(View.GONE);
                                    duanzuListAll.addAll(duanzuList);
                                    // Every successful response builds a new layout manager and
                                    // adapter over duanzuListAll, so the screen always shows the
                                    // accumulated list.
                                    recyclerDuan.setLayoutManager(new WrapContentLinearLayoutManager(DuanServiceListActivity.this, LinearLayoutManager.VERTICAL, false));
                                    final MainDuanZuListAdapter mainDuanZuListAdapter = new MainDuanZuListAdapter(R.layout.layout_pull_duan_item, duanzuListAll);
                                    // The empty layout appears inside the list when the data list
                                    // is present but has no entries; a null data list instead
                                    // hides the refresh layout and shows list_null.
                                    mainDuanZuListAdapter.setEmptyView(R.layout.empty, recyclerDuan);
                                    recyclerDuan.setAdapter(mainDuanZuListAdapter);
                                    mainDuanZuListAdapter.notifyDataSetChanged();
                                    mainDuanZuListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            intent = new Intent(DuanServiceListActivity.this, DuanDetailActivity.class);
                                            // position indexes duanzuListAll, the list the adapter
                                            // was given, so the detail screen receives the tapped
                                            // entry's id.
                                            intent.putExtra("duanzu_id", duanzuListAll.get(position).getDuanzu_id());
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    refreshMainDuan.setVisibility(View.GONE);
                                    list_null.setVisibility(View.VISIBLE);
                                }
                            } else if (code.equals("288")) {
                                // Session expired: clear stored user data and return to login
                                spUtil.clear();
                                JPushInterface.setAlias(DuanServiceListActivity.this, "", null);
                                Go(LoginActivity.class, true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Only the newest request closes the refresh indicator, so an older
                        // request that finishes first cannot end a refresh that is still waiting
                        // on a newer one; OkGo calls onFinish after both success and failure.
                        if (seq == requestSeq) {
                            refreshMainDuan.finishRefresh();
                        }
                    }
                });
    }

}

/*
 * Shows household services (fg extra 1) or repair services (fg extra 2), and that choice is kept
 * in flag for the whole screen. onCreate reads city, region, login type and token from the
 * userInfo preferences and starts a six-second poll of recent orders. It then requests the
 * dropdown categories, the featured categories and the first service page. Each successful service
 * response appends to allListAll, rebuilds the adapter with a new header, then loads the banner
 * into whichever of header or no-data layout is showing. Choosing a category clears allListAll and
 * reloads, and server code 288 clears the session and opens login.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.custom.MyAdGallery;
import com.ralnetix.lc.smartcommunity.custom.SmoothScrollLayout;
import com.ralnetix.lc.smartcommunity.custom.SpinerPopWindow;
import com.ralnetix.lc.smartcommunity.custom.StringDialogCallback;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.JZWXTypeRes;
import com.ralnetix.lc.smartcommunity.entity.JiaZheng;
import com.ralnetix.lc.smartcommunity.entity.JiaZhengBanner;
import com.ralnetix.lc.smartcommunity.entity.ListStringResponse;
import com.ralnetix.lc.smartcommunity.entity.MainJzwxResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.CategoryAdapter;
import com.ralnetix.lc.smartcommunity.main.adapter.JZWXTypeAdapter;
import com.ralnetix.lc.smartcommunity.main.adapter.MainJiaZhengAdapter;
import com.ralnetix.lc.smartcommunity.mine.MyRequireMentActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家政和维修服务列表
 */
public class JiaZhengServiceActivity extends BaseActivity {


    @InjectView(R.id.title_main_jz)
    CommonTitleBar titleMainJz;

    @InjectView(R.id.tv_serve_type)
    TextView tvServeType;//服务类型
    @InjectView(R.id.recycler_jzwx)
    RecyclerView recyclerJzwx;//家政维修列表
    @InjectView(R.id.refreshr_jzwx)
    SmartRefreshLayout refreshrJzwx;
    @InjectView(R.id.tv_serve_type_chooseable)
    TextView tvServeTypeChooseable;//可选择的服务类型
    @InjectView(R.id.layout1)
    LinearLayout layout1;

    private MainJiaZhengAdapter mainJiaZhengAdapter;//家政列表适配器
    private JZWXTypeAdapter jzwxTypeAdapter;//维修列表适配器

    /**
     * Created only when getTypeCat succeeds and replaced on each success. It stays null until
     * then, which onViewClicked checks before showing it.
     */
    private SpinerPopWindow<JZWXTypeRes.Type> mSpinerPopWindow;//弹出来的家政维修类型列表
    private LinearLayoutManager linearLayoutManager;//线性管理者

    /**
     * Read from the fg extra. Any value other than 1 or 2, including 0 when the extra is absent,
     * skips every list, category and banner request in onCreate, though the order poll still
     * starts and sends type "0".
     */
    private int flag = 0;//判断是家政还是维修  1 是家政  2 是维修
    private Intent intent;//意图对象
    MyAdGallery binnerJzServe;//家政服务Banner
    @InjectView(R.id.binner_jz_serve_no_data)
    MyAdGallery binnerJzServeNoData;//没数据时的家政服务Banner
    LinearLayout layoutOvallJzServe;//家政服务Banner下面的小圆点
    @InjectView(R.id.layout_ovall_jz_serve_no_data)
    LinearLayout layoutOvallJzServeNoData;//没数据时家政服务Banner下面的小圆点

    /**
     * Replaced by each banner response and read again when a banner is tapped, so a tap looks up
     * title and url in the latest list.
     */
    private List<JiaZhengBanner.Data> pic_list = new ArrayList<>();//Banner数据
    /**
     * Both come from preferences in onCreate with empty-string defaults and are sent unchanged to
     * the list and banner requests.
     */
    private String city_id = "", region_id = "";//城市id和地区id


    /**
     * Built from pic_list with one slot per banner, so photo index i lines up with pic_list index
     * i used by the click handlers.
     */
    private String[] photo;//轮播图图片
    private List<JZWXTypeRes.Type> type_list_Jz = new ArrayList<>();//家政服务类型获取
    private List<JZWXTypeRes.Type> type_list_Wx = new ArrayList<>();//维修服务类型获取
    private List<JZWXTypeRes.Type> type_list_jw_five = new ArrayList<>();//精选五型

    private SharedPreferencesUtil spUtil;
    private String token = "";//token令牌
    /**
     * Login type from preferences. "1" sends the publish-requirement buttons to MyRequireActivity
     * and any other value to MyRequireMentActivity. This is separate from the service kind held in
     * flag.
     */
    private String type = "";//家政维修登录类型
    SmoothScrollLayout verticalScrollTextviewJzwx;//家政维修首页滚动条
    @InjectView(R.id.smoothScrollLayout_jw_no_data)
    SmoothScrollLayout smoothScrollLayoutJwNoData;//没数据时的家政维修滚动条
    ImageView iv_jzwx_require;//发布家政维修需求
    @InjectView(R.id.iv_jzwx_require_no_data)
    ImageView ivJzwxRequireNoData;//没数据时的发布需求
    /**
     * Replaced by each successful order poll and handed to whichever ticker is currently showing.
     */
    private List<String> list_paied_order = new ArrayList<>();//最近成交订单
    /**
     * Replaced wholesale by each successful list response and can become null when the response
     * carries no serve_list. The adapters display allListAll instead, which only grows until a
     * category change clears it.
     */
    private List<JiaZheng> allList = new ArrayList<>();//当前请求返回的服务列表
    private List<JiaZheng> allListAll = new ArrayList<>();//已加载的全部服务列表
    /**
     * Page index sent as p. Choosing a featured category resets it to 0, while the dropdown reuses
     * its current value.
     */
    private int p = 0;
    private GridLayoutManager jzLayout;
    /**
     * An empty value means no category filter. Both the initial value and the dropdown's "全部"
     * entry (type_id "0") end up sending an empty type_id.
     */
    private String type_id = "";//当前选中的类型id
    private CategoryAdapter categoryAdapter;

    private Handler handler = new Handler();
    /**
     * Reposts itself 6 × 1000 = 6000 ms after each fetch, so the recent-order ticker keeps
     * refreshing until onDestroy removes the callback. The poll sends flag as the type, not the
     * login type.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getPaiedOrder(token, String.valueOf(flag));
            handler.postDelayed(runnable, 6 * 1000);
        }
    };
    @InjectView(R.id.layout_hongbao)
    LinearLayout layoutHongbao;
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
        }
    };
    /**
     * Handles a pick in the type dropdown. It looks the entry up in the list matching flag, maps
     * the appended "全部" entry's "0" to an empty filter, shows the chosen name and reloads.
     * allListAll is cleared first so the new results replace the old ones rather than extending
     * them.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinerPopWindow.dismiss();
            allListAll.clear();
            if (flag == 1) {//家政
                // The position indexes the same list object that was handed to mSpinerPopWindow in
                // getTypeCat, so dropdown rows and list entries line up.
                type_id = type_list_Jz.get(position).getType_id();
                if (type_id.equals("0")) {
                    type_id = "";
                }
                tvServeTypeChooseable.setText(type_list_Jz.get(position).getName());
                getJzwxInfo(token, p, "1", type_id, city_id, region_id);
            } else if (flag == 2) {//维修
                type_id = type_list_Wx.get(position).getType_id();
                if (type_id.equals("0")) {
                    type_id = "";
                }
                tvServeTypeChooseable.setText(type_list_Wx.get(position).getName());
                getJzwxInfo(token, p, "2", type_id, city_id, region_id);
            }
        }
    };
    @InjectView(R.id.recycler_type)
    RecyclerView recyclerType;//精选五型
    @InjectView(R.id.layout_no_data_visibility)
    LinearLayout layoutNoDataVisibility;//没数据布局
    @InjectView(R.id.layout_spinner)
    LinearLayout layoutSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.inject so the annotated ids exist; otherwise
        // the required lookups fail.
        setContentView(R.layout.activity_jia_zheng_service);
        ButterKnife.inject(this);
        setActivity(this);
        // Every session value below comes from this preferences file, and 288 responses clear it.
        spUtil = new SharedPreferencesUtil(this, "userInfo");
        intent = getIntent();
        flag = intent.getIntExtra("fg", 0);
        city_id = spUtil.getValue("city_id", "");//当前居住地的城市id
        region_id = spUtil.getValue("region_id", "");//当前居住地的地区id
        type = spUtil.getValue("type", "");//家政维修登录类型
        token = spUtil.getValue("token", "");//登录后的token

        linearLayoutManager = new LinearLayoutManager(JiaZhengServiceActivity.this, LinearLayoutManager.HORIZONTAL, false);
        // The featured-category strip scrolls horizontally and sizes to its content.
        recyclerType.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        //title左右按钮监听
        titleMainJz.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // The left title button closes the screen and the right title text opens the price
                // guide.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }else if(action ==CommonTitleBar.ACTION_RIGHT_TEXT){
                    Go(PriceGuideActivity.class,false);

                }
            }
        });
        // Polling starts before any list response arrives, so the first order request goes out as
        // soon as the handler runs.
        handler.post(runnable);
        if (flag == 1) {
            // Household services use a two-column grid. jzLayout is kept so the grid can be
            // scrolled after each load.
            jzLayout = new GridLayoutManager(this, 2);
            recyclerJzwx.setLayoutManager(jzLayout);//竖向两个
            titleMainJz.getCenterTextView().setText("家政服务");
            tvServeType.setText("家政服务类型：");

            // These three requests run independently, so their callbacks can arrive in any order.
            // The dropdown does nothing until getTypeCat succeeds.
            getTypeCat("1");//获取家政服务列表
            getTypeFive("1");//获取精选五型
            getJzwxInfo(token, 0, "1", type_id, city_id, region_id);

        } else if (flag == 2) {
            // Repair services use a single vertical column.
            recyclerJzwx.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerJzwx.setHasFixedSize(true);
            titleMainJz.getCenterTextView().setText("维修服务");
            tvServeType.setText("维修服务类型：");
            getTypeCat("2");//获取维修服务列表
            getTypeFive("2");//获取精选五型
            getJzwxInfo(token, 0, "2", type_id, city_id, region_id);

        }

    }


    /**
     * 获取精选五型
     *
     * @param type
     */
    private void getTypeFive(final String type) {
        // Fetches the featured categories for type and binds them to the horizontal strip through
        // a fresh CategoryAdapter, with the empty layout shown when the list is empty. Nothing
        // changes on a code other than 200 or on a JSON parse failure.
        PostRequest<String> postRequest = OkGo.<String>post("https://community-service.example/home/index/get_cat5")//
                .params("type", type, new boolean[0]);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.get("code").toString();
                    if (code.equals("200")) {
                        JZWXTypeRes jzwxTypeRes = GsonUtils.toBean(response.body(), JZWXTypeRes.class);
                        // Kept in a field because the item-click listener below reads the tapped
                        // entry from it by position.
                        type_list_jw_five = jzwxTypeRes.getData();
                        categoryAdapter = new CategoryAdapter(R.layout.layout_jzwx_type_item, type_list_jw_five);
                        recyclerType.setAdapter(categoryAdapter);
                        categoryAdapter.setEmptyView(R.layout.empty, recyclerType);
                        categoryAdapter.notifyDataSetChanged();
                        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping a featured category clears both lists and restarts from
                                // page 0. It uses that category's type_id as-is, without the "0"
                                // mapping that the dropdown applies.
                                if (allList != null) {
                                    allList.clear();
                                }
                                if (allListAll != null) {
                                    allListAll.clear();
                                }
                                type_id = type_list_jw_five.get(position).getType_id();
                                // type here is this method's parameter ("1" or "2") captured by
                                // the listener. It shadows the login-type field of the same name.
                                if (type.equals("1")) {
                                    p = 0;
                                    getJzwxInfo(token, p, "1", type_id, city_id, region_id);
                                } else if (type.equals("2")) {
                                    p = 0;
                                    getJzwxInfo(token, p, "2", type_id, city_id, region_id);
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取家政维修服务列表
     *
     * @param type 用于判断是获取家政还是维修
     */
    private void getTypeCat(final String type) {
        // Builds the dropdown for one service kind from the server's categories plus a trailing
        // "全部" entry with type_id "0". For example, if the server returns [A, B], the dropdown
        // shows A, B, 全部, and picking position 2 clears the filter. As in getTypeFive, type is the
        // method parameter, not the login-type field.
        PostRequest<String> postRequest = OkGo.<String>post("https://community-service.example/home/index/get_cat")//
                .params("type", type, new boolean[0]);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.get("code").toString();
                    if (code.equals("200")) {
                        JZWXTypeRes jzwxTypeRes = GsonUtils.toBean(response.body(), JZWXTypeRes.class);
                        if (type.equals("1")) {
                            type_list_Jz = jzwxTypeRes.getData();
                            JZWXTypeRes.Type mainJzwxTop = new JZWXTypeRes.Type();
                            mainJzwxTop.setName("全部");
                            mainJzwxTop.setType_id("0");
                            // The entry is appended to the list itself, so it is the last row and
                            // exists only after a successful response.
                            type_list_Jz.add(mainJzwxTop);
                            // The popup is created over the same list that itemClickListener
                            // indexes, so a row position maps to the right type_id.
                            mSpinerPopWindow = new SpinerPopWindow<JZWXTypeRes.Type>(JiaZhengServiceActivity.this, type_list_Jz, null, 1, itemClickListener);
                            mSpinerPopWindow.setOnDismissListener(dismissListener);
                        } else if (type.equals("2")) {
                            type_list_Wx = jzwxTypeRes.getData();
                            JZWXTypeRes.Type mainJzwxTops = new JZWXTypeRes.Type();
                            mainJzwxTops.setName("全部");
                            mainJzwxTops.setType_id("0");
                            type_list_Wx.add(mainJzwxTops);
                            mSpinerPopWindow = new SpinerPopWindow<JZWXTypeRes.Type>(JiaZhengServiceActivity.this, type_list_Wx, null, 1, itemClickListener);
                            mSpinerPopWindow.setOnDismissListener(dismissListener);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /*头布局*/
    private View headView;

    /**
     * Called on every successful list load, it inflates a new header and points binnerJzServe,
     * layoutOvallJzServe, verticalScrollTextviewJzwx and iv_jzwx_require at its views. Later
     * banner and order callbacks therefore write into the header of the latest adapter.
     */
    private View headVIew() {
        // restart polling once, so rebuilding the header does not stack another repeating callback
        handler.removeCallbacks(runnable);
        handler.post(runnable);
        // Inflating with refreshrJzwx as parent but without attaching gives the header proper
        // layout params while leaving its placement to the adapter.
        headView = getLayoutInflater().inflate(R.layout.layout_jzwx_top_banner, refreshrJzwx, false);

        binnerJzServe = (MyAdGallery) headView.findViewById(R.id.binner_jz_serve);//家政服务Banner
        layoutOvallJzServe = (LinearLayout) headView.findViewById(R.id.layout_ovall_jz_serves);//家政服务Banner下面的小圆点
        verticalScrollTextviewJzwx = (SmoothScrollLayout) headView.findViewById(R.id.smoothScrollLayout_jw);//家政维修首页滚动条
        iv_jzwx_require = (ImageView) headView.findViewById(R.id.iv_jzwx_require);//发布家政维修需求

        iv_jzwx_require.setOnClickListener(new View.OnClickListener() {//跳转发布家政维修需求
            @Override
            public void onClick(View view) {
                // Uses the same login-type rule as the no-data publish button in onViewClicked.
                if (type.equals("1")) {
                    Go(MyRequireActivity.class, false);
                } else {
                    Go(MyRequireMentActivity.class, false);
                }
            }
        });
        return headView;
    }

    /**
     * 获取最近成交订单
     */
    private void getPaiedOrder(String token, String type) {
        // Loads recent orders for the ticker, sending the session token and the service kind.
        PostRequest<String> postRequest = OkGo.<String>post("https://community-service.example/home/index/order_message")
                .params("token", token, new boolean[0])
                .params("type", type, new boolean[0]);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.get("code").toString();
                    if (code.equals("200")) {
                        ListStringResponse listStringResponse = GsonUtils.toBean(response.body(), ListStringResponse.class);
                        list_paied_order = listStringResponse.getData();
                        // A null or empty list leaves the current ticker text unchanged. Otherwise
                        // the data goes to the no-data ticker while the no-data layout is visible
                        // and to the header ticker when it is hidden.
                        if (list_paied_order != null && list_paied_order.size() > 0) {
                            if (layoutNoDataVisibility.getVisibility() == View.VISIBLE) {
                                smoothScrollLayoutJwNoData.setData(list_paied_order);
                            } else {
                                verticalScrollTextviewJzwx.setData(list_paied_order);
                            }
                        }
                    } else if (code.equals("288")) {
                        spUtil.clear();
                        JPushInterface.setAlias(JiaZhengServiceActivity.this, "", null);
                        showInfo(JiaZhengServiceActivity.this, "登录失效，请重新登录");
                        Go(LoginActivity.class, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取家政和维修列表信息
     *
     * @param serve_type 1：家政服务    2：维修服务
     * @param city_id    城市id
     * @param region_id  地区id
     */
    private void getJzwxInfo(String token, int p, String serve_type, String type_id, String city_id, String region_id) {
        // Requests one page of services for the given kind, category and area. Callers pass page
        // and filter explicitly: onCreate asks for page 0 with the initial empty type_id, and the
        // category pickers pass their own values.
        PostRequest<String> postRequest = OkGo.<String>post("https://community-service.example/home/index/android_jiazheng_list")
                .params("token", token, new boolean[0])
                .params("p", p, new boolean[0])
                .params("serve_type", serve_type, new boolean[0])
                .params("type_id", type_id, new boolean[0])
                .params("city_id", city_id, new boolean[0])
                .params("region_id", region_id, new boolean[0]);
        postRequest.execute(new StringDialogCallback(this, "加载中") {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.get("code").toString();
                    if (code.equals("200")) {
                        MainJzwxResponse stringResponse = GsonUtils.toBean(response.body(), MainJzwxResponse.class);
                        allList = stringResponse.getData().getServe_list();
                        // This visibility decides where the banner and order callbacks put their
                        // data, so it must be set before the banner request below is made. A
                        // missing list also disables pull-to-refresh.
                        if (allList != null) {
                            layoutNoDataVisibility.setVisibility(View.GONE);
                            // Appends rather than replaces, so allListAll keeps earlier pages
                            // until a category change clears it.
                            allListAll.addAll(allList);
                            refreshrJzwx.setEnableRefresh(true);
                        } else {
                            layoutNoDataVisibility.setVisibility(View.VISIBLE);
                            refreshrJzwx.setEnableRefresh(false);
                        }
                        if (flag == 1) {
                            // A new adapter and header are built on every success instead of
                            // updating the old one. The adapter is backed by allListAll so the
                            // display includes every loaded page.
                            mainJiaZhengAdapter = new MainJiaZhengAdapter(R.layout.layout_server_item, allListAll);
                            mainJiaZhengAdapter.addHeaderView(headVIew());
                            if (allList == null) {
                                mainJiaZhengAdapter.setEmptyView(R.layout.empty, recyclerJzwx);
                            }
                            recyclerJzwx.setAdapter(mainJiaZhengAdapter);
                            // With the single header at position 0, adapter positions run from 0
                            // to allListAll.size(), so scrolling to allListAll.size() brings the
                            // last loaded item into view. For example, with 6 items the header is
                            // at 0 and the last item is at 6.
                            jzLayout.scrollToPosition(allListAll.size());
                            recyclerJzwx.smoothScrollToPosition(allListAll.size());
                            mainJiaZhengAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // position is used as the index into allListAll to get the
                                    // serve_id passed to the detail screen, and flags 1 marks a
                                    // household item.
                                    String serve_id = allListAll.get(position).getServe_id();
                                    intent = new Intent(JiaZhengServiceActivity.this, JiaZhengDetailActivity.class);
                                    intent.putExtra("serve_id", serve_id);
                                    intent.putExtra("flags", 1);
                                    startActivity(intent);
                                }
                            });
                            // The banner is requested only after the list is shown, once the new
                            // header and the no-data visibility are in place.
                            getJiazhengBanner(city_id, region_id);
                        } else if (flag == 2) {
                            jzwxTypeAdapter = new JZWXTypeAdapter(R.layout.layout_main_weixiu_item, allListAll);
                            jzwxTypeAdapter.addHeaderView(headVIew());
                            if (allList == null) {
                                jzwxTypeAdapter.setEmptyView(R.layout.empty, recyclerJzwx);
                            }
                            recyclerJzwx.setAdapter(jzwxTypeAdapter);
                            linearLayoutManager.scrollToPosition(allListAll.size());
                            recyclerJzwx.smoothScrollToPosition(allListAll.size());
                            jzwxTypeAdapter.notifyDataSetChanged();
                            jzwxTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    String serve_id = allListAll.get(position).getServe_id();
                                    intent = new Intent(JiaZhengServiceActivity.this, JiaZhengDetailActivity.class);
                                    intent.putExtra("serve_id", serve_id);
                                    // flags 2 marks a repair item for the detail screen.
                                    intent.putExtra("flags", 2);
                                    startActivity(intent);
                                }
                            });

                            getWeixiuBanner(city_id, region_id);
                        }
                    } else if (code.equals("288")) {
                        // Unlike the other 288 handlers, this one starts the login screen with a
                        // local Intent, leaving the intent field unchanged, and then finishes this
                        // activity.
                        Toast.makeText(JiaZhengServiceActivity.this, "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
                        JPushInterface.setAlias(JiaZhengServiceActivity.this, "", null);
                        spUtil.clear();
                        Intent intent = new Intent(JiaZhengServiceActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();//code=288重新登录
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * 获取家政banner
     *
     * @param city_id    城市id
     * @param region_id  地区id
     */
    private void getJiazhengBanner(String city_id, String region_id) {
        // Loads household banners for the area and turns each img into a full address. Values
        // containing "http" are used unchanged, and other values get the site root written in the
        // code prepended. An empty img leaves its slot in photo null.
        PostRequest<String> postRequest = OkGo.<String>post("https://community-service.example/home/index/jiazheng_banner")
                .params("city_id", city_id, new boolean[0])
                .params("region_id", region_id, new boolean[0]);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.get("code").toString();
                    if (code.equals("200")) {
                        JiaZhengBanner listStringResponse = GsonUtils.toBean(response.body(), JiaZhengBanner.class);
                        pic_list = listStringResponse.getData();
                        if (pic_list != null && pic_list.size() > 0) {
                            photo = new String[pic_list.size()];
                            for (int i = 0; i < pic_list.size(); i++) {
                                String img = pic_list.get(i).getImg();
                                if (!img.equals("")) {
                                    if (img.contains("http")) {
                                        photo[i] = img;
                                    } else {
                                        String photoUrl = "http://community-service.example" + img;
                                        photo[i] = photoUrl;
                                    }
                                }

                            }

                            // The gallery is chosen by the visibility set in getJzwxInfo, so
                            // banners go to the no-data layout when there is no list and to the
                            // header otherwise.
                            if (layoutNoDataVisibility.getVisibility() == View.VISIBLE) {
                                binnerJzServeNoData.start(JiaZhengServiceActivity.this, photo, null, 3000, layoutOvallJzServeNoData, R.drawable.dot_focused, R.drawable.dot_normal);
                                binnerJzServeNoData.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
                                    @Override
                                    public void onItemClick(int curIndex) {

                                        // curIndex is looked up in pic_list, so it must match the
                                        // photo order built above. In this no-data gallery, a
                                        // banner with an empty url opens nothing.
                                        String title = pic_list.get(curIndex).getTitle();
                                        String url = pic_list.get(curIndex).getUrl();
                                        if (!url.equals("")) {
                                            intent = new Intent(JiaZhengServiceActivity.this, BinnnerDetailActivity.class);
                                            intent.putExtra("title", title);
                                            intent.putExtra("url", url);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                // The header gallery and dots come from the most recent headVIew
                                // call.
                                binnerJzServe.start(JiaZhengServiceActivity.this, photo, null, 3000, layoutOvallJzServe, R.drawable.dot_focused, R.drawable.dot_normal);
                                binnerJzServe.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
                                    @Override
                                    public void onItemClick(int curIndex) {

                                        String title = pic_list.get(curIndex).getTitle();
                                        String url = pic_list.get(curIndex).getUrl();
                                        intent = new Intent(JiaZhengServiceActivity.this, BinnnerDetailActivity.class);
                                        intent.putExtra("title", title);
                                        intent.putExtra("url", url);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    } else if (code.equals("288")) {
                        showInfo(JiaZhengServiceActivity.this, "登录失效，请重新登录!");
                        JPushInterface.setAlias(JiaZhengServiceActivity.this, "", null);
                        spUtil.clear();
                        Go(LoginActivity.class, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 获取维修banner
     *
     * @param city_id    城市id
     * @param region_id  地区id
     */
    private void getWeixiuBanner(String city_id, String region_id) {
        // Same flow as getJiazhengBanner for repair banners. Every img goes through the "http"
        // test without an empty check, and both methods write the shared pic_list and photo
        // fields.
        PostRequest<String> postRequest = OkGo.<String>post("https://community-service.example/home/index/weixiu_banner")
                .params("city_id", city_id, new boolean[0])
                .params("region_id", region_id, new boolean[0]);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.get("code").toString();
                    if (code.equals("200")) {
                        JiaZhengBanner listStringResponse = GsonUtils.toBean(response.body(), JiaZhengBanner.class);
                        pic_list = listStringResponse.getData();
                        if (pic_list != null && pic_list.size() > 0) {
                            photo = new String[pic_list.size()];
                            for (int i = 0; i < pic_list.size(); i++) {
                                String img = pic_list.get(i).getImg();
                                if (img.contains("http")) {
                                    photo[i] = img;
                                } else {
                                    String photoUrl = "http://community-service.example" + img;
                                    photo[i] = photoUrl;
                                }
                            }

                            // The visibility test chooses between the no-data gallery and the
                            // header gallery, as in getJiazhengBanner.
                            if (layoutNoDataVisibility.getVisibility() == View.VISIBLE) {
                                binnerJzServeNoData.start(JiaZhengServiceActivity.this, photo, null, 3000, layoutOvallJzServeNoData, R.drawable.dot_focused, R.drawable.dot_normal);
                                binnerJzServeNoData.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
                                    @Override
                                    public void onItemClick(int curIndex) {

                                        String title = pic_list.get(curIndex).getTitle();
                                        String url = pic_list.get(curIndex).getUrl();
                                        // As in the household banner, the no-data gallery opens
                                        // the detail page only for a non-empty url.
                                        if (!url.equals("")) {
                                            intent = new Intent(JiaZhengServiceActivity.this, BinnnerDetailActivity.class);
                                            intent.putExtra("title", title);
                                            intent.putExtra("url", url);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            } else {
                                binnerJzServe.start(JiaZhengServiceActivity.this, photo, null, 3000, layoutOvallJzServe, R.drawable.dot_focused, R.drawable.dot_normal);
                                binnerJzServe.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
                                    @Override
                                    public void onItemClick(int curIndex) {

                                        String title = pic_list.get(curIndex).getTitle();
                                        String url = pic_list.get(curIndex).getUrl();
                                        intent = new Intent(JiaZhengServiceActivity.this, BinnnerDetailActivity.class);
                                        intent.putExtra("title", title);
                                        intent.putExtra("url", url);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    } else if (code.equals("288")) {
                        showInfo(JiaZhengServiceActivity.this, "登录失效，请重新登录!");
                        JPushInterface.setAlias(JiaZhengServiceActivity.this, "", null);
                        spUtil.clear();
                        Go(LoginActivity.class, true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Handles both injected click targets by view id. The dropdown opens only after getTypeCat has
     * created mSpinerPopWindow, and it is sized to layoutSpinner's current width so it lines up
     * beneath it; before that a tap does nothing.
     */
    @OnClick({R.id.tv_serve_type_chooseable, R.id.iv_jzwx_require_no_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_serve_type_chooseable:
                if (mSpinerPopWindow != null) {
                    mSpinerPopWindow.setWidth(layoutSpinner.getWidth());
                    mSpinerPopWindow.showAsDropDown(layoutSpinner);
                }
                break;
            case R.id.iv_jzwx_require_no_data:
                // The publish button in the no-data layout follows the same login-type rule as the
                // header's button.
                if (type.equals("1")) {
                    Go(MyRequireActivity.class, false);
                } else {
                    Go(MyRequireMentActivity.class, false);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the order poll. Without this, the self-reposting runnable would keep the handler
        // sending requests after the screen is gone.
        handler.removeCallbacks(runnable);
    }
}

/*
 * Drives the home screen: it shows the user's region, a banner carousel, a scrolling text strip,
 * and three service lists, and it sends each tap to another screen. onCreateView binds the views,
 * reads the stored token and location from the "userInfo" preferences, uploads the push
 * registration id, and starts the red-packet check and the main-data request. Those requests run
 * asynchronously and fill the views from their callbacks. getMaindata runs again on every onResume
 * and whenever the Handler registered with MyApplication receives what == 2 carrying a new region.
 * A server code of "288" ends the session by opening LoginActivity and finishing the host
 * activity. All requests and callbacks share the fields token, id, region_id, type and intent.
 */
package com.ralnetix.lc.smartcommunity.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.custom.MyAdGallery;
import com.ralnetix.lc.smartcommunity.custom.RedPacketDialog;
import com.ralnetix.lc.smartcommunity.custom.SmoothScrollLayout;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.Duanzu;
import com.ralnetix.lc.smartcommunity.entity.JiaZheng;
import com.ralnetix.lc.smartcommunity.entity.JiaZhengResponse;
import com.ralnetix.lc.smartcommunity.entity.MainData;
import com.ralnetix.lc.smartcommunity.entity.StringResponse;
import com.ralnetix.lc.smartcommunity.entity.Weixiu;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.BinnnerDetailActivity;
import com.ralnetix.lc.smartcommunity.main.DuanDetailActivity;
import com.ralnetix.lc.smartcommunity.main.DuanServiceListActivity;
import com.ralnetix.lc.smartcommunity.main.HongBaoActivity;
import com.ralnetix.lc.smartcommunity.main.JiaZhengDetailActivity;
import com.ralnetix.lc.smartcommunity.main.JiaZhengServiceActivity;
import com.ralnetix.lc.smartcommunity.main.MainSendActivity;
import com.ralnetix.lc.smartcommunity.main.MyRequireActivity;
import com.ralnetix.lc.smartcommunity.main.PublicServiceListActivity;
import com.ralnetix.lc.smartcommunity.main.SearchActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.DuanZuMainAdapter;
import com.ralnetix.lc.smartcommunity.main.adapter.MainJiaZhengAdapter;
import com.ralnetix.lc.smartcommunity.main.adapter.WeixiuAdapter;
import com.ralnetix.lc.smartcommunity.main.city.CityActivity;
import com.ralnetix.lc.smartcommunity.main.face.FaceDetectActivity;
import com.ralnetix.lc.smartcommunity.main.thirdPublic.WaterElecFeeActivity;
import com.ralnetix.lc.smartcommunity.mine.MyRequireMentActivity;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：主页
 */
public class MainFragment extends Fragment {

    /**
     * Shows the stored region name. The Handler replaces the text when a new region arrives, and a
     * tap opens CityActivity.
     */
    @InjectView(R.id.tv_city)
    TextView tvCity;
    @InjectView(R.id.edt_search_content)
    EditText edtSearchContent;
    @InjectView(R.id.iv_sao)
    ImageView ivSao;
    @InjectView(R.id.layout_servie_info)
    LinearLayout layoutServieInfo;
    /**
     * A single Intent field shared by every navigation path, including clicks and network
     * callbacks. Each path assigns a fresh Intent before using it, so no path relies on an earlier
     * value.
     */
    private Intent intent;
    /**
     * Created in onCreateView. The Handler and the network callbacks call methods on it, so they
     * depend on onCreateView having run first.
     */
    private SharedPreferencesUtil spUtils;
    /**
     * Read once in onCreateView and passed unchanged to every request. If nothing is stored, the
     * empty default is sent as the token.
     */
    private String token = "";
    /**
     * Shown in place of the short-rental list when the response has no duanzu list.
     */
    @InjectView(R.id.tv_duan_no_data)
    ImageView tvDuanNoData;
    @InjectView(R.id.tv_jz_no_data)
    ImageView tvJzNoData;
    @InjectView(R.id.tv_wx_no_data)
    ImageView tvWxNoData;
    @InjectView(R.id.tv_main_jz)
    LinearLayout tvMainJz;
    @InjectView(R.id.tv_main_wx)
    LinearLayout tvMainWx;
    @InjectView(R.id.tv_main_duan)
    LinearLayout tvMainDuan;
    @InjectView(R.id.tv_main_public)
    LinearLayout tvMainPublic;
    @InjectView(R.id.tv_main_ps)
    TextView tvMainPs;
    @InjectView(R.id.binner)
    MyAdGallery binner;
    @InjectView(R.id.ovalLayout)
    LinearLayout ovalLayout;
    @InjectView(R.id.smoothScrollLayout)
    SmoothScrollLayout smoothScrollLayout;
    @InjectView(R.id.layout_hongbao)
    LinearLayout layoutHongbao;
    @InjectView(R.id.duan_main_recycler)
    RecyclerView duanMainRecycler;
    @InjectView(R.id.duan_main_refresh)
    SmartRefreshLayout duanMainRefresh;
    @InjectView(R.id.jz_main_recycler)
    RecyclerView jzMainRecycler;
    @InjectView(R.id.tv_jz_more)
    TextView tvJzMore;
    @InjectView(R.id.wx_main_recycler)
    RecyclerView wxMainRecycler;
    @InjectView(R.id.tv_wx_more)
    TextView tvWxMore;
    @InjectView(R.id.iv_main_require)
    ImageView ivMainRequire;
    @InjectView(R.id.tv_jiameng_msg)
    TextView tvJiamengMsg;
    private List<String> pic_list = new ArrayList<>();
    private MainJiaZhengAdapter mainJiaZhengAdapter;

    /**
     * id holds the stored city_id sent with every main-data request. money is set by showMoney and
     * later passed to getRedMoney. type comes from the main-data response and controls both the
     * scan icon and which requirement screen opens.
     */
    private String city = "", id = "", money = "", is_give_hongbao = "", type = "";
    private String name = "";
    /**
     * Replaced by the hongbao_strategy list from each main-data response and handed to the
     * scrolling layout.
     */
    private List<String> list = new ArrayList<>(); //轮播信息
    private String[] binnerPictures;
    private String region_id = "";
    /**
     * These lists are kept as fields so the item-click listeners can index into them when a tap
     * happens. Each listener reads whatever list the most recent response stored.
     */
    private List<JiaZheng> jiazheng;
    private List<Weixiu> weixiu;
    private List<Duanzu> duanzu;
    private String is_jiameng = "", jiameng_msg = "";
    private DuanZuMainAdapter duanZuMainAdapter;
    private WeixiuAdapter weixiuAdapter;
    @InjectView(R.id.layout_main_public)
    LinearLayout layoutMainPublic;
    private String region_name = "";
    /**
     * Kept as a field so a banner click can map the carousel's current index back to that banner's
     * title and url.
     */
    private List<MainData.Index_banner> bannerlist;

    @InjectView(R.id.layout_search_weizhang)
    LinearLayout layoutSearchWeizhang;
    @InjectView(R.id.layout_tel_fee)
    LinearLayout layoutTelFee;
    @InjectView(R.id.layout_ticket_buy)
    LinearLayout layoutTicketBuy;
    private String is_jin = "";

    private String regId = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Must run before any view field is used. The lines below and all later callbacks rely on
        // the fields it fills.
        ButterKnife.inject(this, view);
        // Registers this fragment's Handler with the application object. onResume registers it
        // again.
        MyApplication.bindHandler(has);

        tvJiamengMsg = (TextView) view.findViewById(R.id.tv_jiameng_msg);
        tvDuanNoData = (ImageView) view.findViewById(R.id.tv_duan_no_data);
        layoutServieInfo = (LinearLayout) view.findViewById(R.id.layout_servie_info);
        duanMainRecycler = (RecyclerView) view.findViewById(R.id.duan_main_recycler);

        // Every value this fragment persists or reads goes through this "userInfo" preferences
        // file.
        spUtils = new SharedPreferencesUtil(getActivity(), "userInfo");
        token = spUtils.getValue("token", "");

        //调用接口，获取极光的registerId
        regId = JPushInterface.getRegistrationID(getActivity());
        // Uploads the push registration id paired with the current token. The server's reply only
        // produces a toast.
        getRegId(token, regId);




        city = spUtils.getValue("city", "");
        // id is taken from the stored "city_id" entry, not from "city". region_id and region_name
        // default to empty strings until a region is chosen.
        id = spUtils.getValue("city_id", "");
        region_id = spUtils.getValue("region_id", "");
        region_name = spUtils.getValue("region_name", "");
        tvCity.setText(region_name);
        // Short rentals scroll horizontally in one row. The housekeeping and repair lists below
        // use two-column grids.
        duanMainRecycler.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        GridLayoutManager jzLayout = new GridLayoutManager(getActivity(), 2);
        jzMainRecycler.setLayoutManager(jzLayout);
        GridLayoutManager wxLayout = new GridLayoutManager(getActivity(), 2);
        wxMainRecycler.setLayoutManager(wxLayout);


        // Turns the search field into a button: a press opens SearchActivity. Returning true for
        // every event consumes the whole gesture, so the field itself never handles touches.
        edtSearchContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    intent = new Intent(getActivity(), SearchActivity.class);
                    getActivity().startActivity(intent);

                }
                return true;
            }
        });

        // The red-packet check and the main-data request run in parallel. Their callbacks can
        // finish in either order, and neither waits for the other.
        showMoney(token);

        // onResume also calls getMaindata, so when the fragment first appears the main data is
        // requested twice.
        getMaindata(token, id, region_id);

        return view;
    }


    //调用接口，上传极光的registerId
    private void getRegId(String token, String regid) {

        PostRequest<String> regId = OkGo.<String>post("https://community.example/home/user/regid")
                .params("token", token)
                .params("regid", regid)
                .params("is_android", "1");

        regId.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    JSONObject jsonObject = new JSONObject(response.body());

                    // The code is compared as text, so a JSON number 200 and a string "200" both
                    // match.
                    String code = jsonObject.get("code").toString();

                    if (code.equals("200")) {
                        Toast.makeText(getActivity(), jsonObject.get("message").toString(), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 获取首页主数据
     */
    private void getMaindata(String token, String city_id, String region_id) {

        PostRequest<String> data = OkGo.<String>post("https://community.example/home/index/index")
                .params("token", token)
                .params("city_id", city_id)
                .params("region_id", region_id);


        data.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    // The body is parsed twice: once as a plain JSONObject to read the code, then
                    // with Gson into typed entities, but only when the code is "200".
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.get("code").toString();

                    if (code.equals("200")) {

                        JiaZhengResponse jiaZhengResponse = GsonUtils.toBean(response.body(), JiaZhengResponse.class);
                        MainData mainData = jiaZhengResponse.getData();

                        // Only "1" counts as a member. Any other value goes to the else branch,
                        // which shows jiameng_msg instead of the service lists.
                        is_jiameng = mainData.getIs_jiameng(); //是否加盟，1加盟
                        if (is_jiameng.equals("1")) {

                            // Null checks are needed because the reply can arrive after
                            // onDestroyView has reset the fields. Some lines below skip this check
                            // for the views they change.
                            if (layoutServieInfo != null) {
                                layoutServieInfo.setVisibility(View.VISIBLE);
                            }
                            if (tvJiamengMsg != null) {
                                tvJiamengMsg.setVisibility(View.GONE);
                            }

                            jiazheng = mainData.getJiazheng();
                            weixiu = mainData.getWeixiu();
                            duanzu = mainData.getDuanzu();

                            // Only a null list hides the section. An empty list still gets an
                            // adapter and stays visible.
                            if (duanzu != null) {
                                if (duanMainRefresh != null) {
                                    duanMainRefresh.setVisibility(View.VISIBLE);
                                }
                                if (tvDuanNoData != null) {
                                    tvDuanNoData.setVisibility(View.GONE);
                                }
                                duanZuMainAdapter = new DuanZuMainAdapter(getActivity(), duanzu);
                                if (duanMainRecycler != null) {
                                    duanMainRecycler.setAdapter(duanZuMainAdapter);
                                }

                                duanZuMainAdapter.setOnItemClickListener(new DuanZuMainAdapter.OnItemClickListener() {


                                    @Override
                                    public void onItemClick(View view, int position) {


                                        // A position equal to the list size is treated as the
                                        // trailing "more" entry. For example, with 3 rentals,
                                        // positions 0–2 open DuanDetailActivity with that item's
                                        // duanzu_id, and position 3 opens DuanServiceListActivity.
                                        if (position == duanzu.size()) {

                                            intent = new Intent(getActivity(), DuanServiceListActivity.class);
                                            getActivity().startActivity(intent);

                                        } else {

                                            String duanzu_id = duanzu.get(position).getDuanzu_id();

                                            intent = new Intent(getActivity(), DuanDetailActivity.class);
                                            intent.putExtra("duanzu_id", duanzu_id);
                                            getActivity().startActivity(intent);

                                        }
                                    }
                                });

                            } else if (duanMainRefresh != null) {
                                duanMainRefresh.setVisibility(View.GONE);
                                tvDuanNoData.setVisibility(View.VISIBLE);
                            }

                            if (jiazheng != null) {

                                if (jzMainRecycler != null) {
                                    jzMainRecycler.setVisibility(View.VISIBLE);
                                    tvJzNoData.setVisibility(View.GONE);
                                    // A new adapter is built for every response, so the list
                                    // always reflects the latest data. The click listener has to
                                    // be attached again each time.
                                    mainJiaZhengAdapter = new MainJiaZhengAdapter(R.layout.layout_main_jia_zheng_item, jiazheng);
                                    jzMainRecycler.setAdapter(mainJiaZhengAdapter);
                                    mainJiaZhengAdapter.notifyDataSetChanged();
                                    // The BaseQuickAdapter empty layout appears when the list is
                                    // present but has no items. This is separate from the no-data
                                    // image used when the list is null.
                                    mainJiaZhengAdapter.setEmptyView(R.layout.empty, jzMainRecycler);
                                    mainJiaZhengAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                            String serve_id = jiazheng.get(position).getServe_id();

                                            intent = new Intent(getActivity(), JiaZhengDetailActivity.class);
                                            intent.putExtra("serve_id", serve_id);
                                            // Housekeeping and repair both open
                                            // JiaZhengDetailActivity. They are told apart only by
                                            // flags: 1 for housekeeping here, 2 for repair below.
                                            intent.putExtra("flags", 1);
                                            getActivity().startActivity(intent);
                                        }
                                    });
                                }
                            } else if (jzMainRecycler != null) {

                                jzMainRecycler.setVisibility(View.GONE);
                                tvJzNoData.setVisibility(View.VISIBLE);
                            }

                            if (weixiu != null) {

                                if (wxMainRecycler != null) {
                                    wxMainRecycler.setVisibility(View.VISIBLE);
                                    tvWxNoData.setVisibility(View.GONE);

                                    weixiuAdapter = new WeixiuAdapter(R.layout.layout_wx_item, weixiu);
                                    wxMainRecycler.setAdapter(weixiuAdapter);
                                    weixiuAdapter.notifyDataSetChanged();
                                    weixiuAdapter.setEmptyView(R.layout.empty, wxMainRecycler);
                                weixiuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                                        String serve_id = weixiu.get(position).getServe_id();
                                        intent = new Intent(getActivity(), JiaZhengDetailActivity.class);
                                        intent.putExtra("serve_id", serve_id);
                                        intent.putExtra("flags", 2);
                                        getActivity().startActivity(intent);
                                    }
                                });
                                }


                            } else {
                                if (wxMainRecycler != null) {
                                    wxMainRecycler.setVisibility(View.GONE);
                                    tvWxNoData.setVisibility(View.VISIBLE);
                                }
                            }

                        } else {
                            if (tvJiamengMsg != null) {
                                tvJiamengMsg.setVisibility(View.VISIBLE);
                                layoutServieInfo.setVisibility(View.GONE);
                                tvJiamengMsg.setText(mainData.getJiameng_msg());
                            }
                        }

                        //banner图

                        bannerlist = new ArrayList<>();
                        // Replaces the empty list made on the line above. A null or empty banner
                        // list leaves the carousel as it was.
                        bannerlist = mainData.getIndex_banner();
                        if (bannerlist != null && bannerlist.size() > 0) {
                            String photoUrl;
                            binnerPictures = new String[bannerlist.size()];

                            for (int i = 0; i < bannerlist.size(); i++) {
                                String str = bannerlist.get(i).getImg();


                                // An image path containing "http" is used as is. Anything else is
                                // treated as site-relative and gets the host prefix. For example,
                                // "/uploads/a.jpg" becomes the host followed by "/uploads/a.jpg".
                                if (str.contains("http")) {
                                    binnerPictures[i] = str;
                                } else {
                                    photoUrl = "http://community.example" + str;
                                    binnerPictures[i] = photoUrl;
                                }
                            }

                            if (binner != null) {
                                binner.start(getActivity(), binnerPictures, null, 3000, ovalLayout,
                                        R.drawable.dot_focused, R.drawable.dot_normal);

                                // A tap opens BinnnerDetailActivity with that banner's title and
                                // url. Banners whose url is an empty string do nothing.
                                binner.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
                                    @Override
                                    public void onItemClick(int curIndex) {

                                        if (bannerlist != null && bannerlist.size() > 0) {
                                            String title = bannerlist.get(curIndex).getTitle();
                                            String url = bannerlist.get(curIndex).getUrl();

                                            if (!url.equals("")) {


                                                intent = new Intent(getActivity(), BinnnerDetailActivity.class);
                                                intent.putExtra("title", title);
                                                intent.putExtra("url", url);
                                                getActivity().startActivity(intent);
                                            }

                                        }


                                    }
                                });
                            }
                        }

                        // The type is stored both in this field and in preferences. Only "3" shows
                        // the scan icon, and onViewClicked checks it against "1".
                        type = mainData.getType();

                        if (ivSao != null && type.equals("3")) {
                            ivSao.setVisibility(View.VISIBLE);
                        } else if (ivSao != null) {
                            ivSao.setVisibility(View.GONE);
                        }
                        spUtils.putValue("type", type);

                        list = mainData.getHongbao_strategy();
                        if (smoothScrollLayout != null) {
                            smoothScrollLayout.setData(list); //更新滚动信息
                        }

                    } else if (code.equals("288")) {
                        spUtils.clear();
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();

                        //更新极光注册
                        JPushInterface.setAlias(getActivity(), "", null);

                        intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures only reach the default handling. The screen keeps whatever it
            // showed before.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });

    }

    /**
     * 功能：登录后显示首次登陆红包
     */
    private void showMoney(final String token) {

        PostRequest<String> data = OkGo.<String>post("https://community.example/home/index/hongbao")
                .params("token", token);

        data.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                response.body();

                try {
                    JSONObject jsonObject = new JSONObject(response.body().toString());
                    String code = jsonObject.get("code").toString();

                    if (code.equals("200")) {
                        JSONObject jsonToken = (JSONObject) jsonObject.get("data");
                        is_give_hongbao = jsonToken.get("is_give_hongbao").toString(); //是否获取过红包信息，1有0没有

                        //没有显示红包
                        if (is_give_hongbao.equals("0")) {
                            money = jsonToken.get("money").toString();  //金额

                            RedPacketDialog redPacketDialog = new RedPacketDialog(getActivity(), money, "首次登录奖励",
                                    new RedPacketDialog.OnCustomDialogListener() {

                                        @Override
                                        public void back(String name) {
                                            // Reads the money field at confirmation time. That
                                            // field holds the value stored just before this dialog
                                            // was built.
                                            getRedMoney(token, money);
                                        }

                                        @Override
                                        public void diss() {

                                        }
                                    });

                            redPacketDialog.show();
                        }

                    } else if (code.equals("288")) {

                        spUtils.clear();
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
                        intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().finish();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Constructed without an explicit Looper, so it is tied to the thread that creates the
     * fragment. Messages with what == 2 carry the new region under "qu_id" and "qu_name"; all
     * other message codes are ignored.
     */
    private Handler has = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 2) {


                Bundle bundle = msg.getData();
                region_id = bundle.getString("qu_id");
                region_name = bundle.getString("qu_name");

                // Caps the width of the city label before the new region name is set.
                tvCity.setMaxEms(5);
                tvCity.setText(region_name);

                // Persisting the region means the next onCreateView starts from this choice.
                spUtils.putValue("region_name", region_name);
                spUtils.putValue("region_id", region_id);

                // Reloads the home data for the new region while keeping the stored city id.
                getMaindata(token, id, region_id);
            }

        }
    };

    /**
     * Registers the Handler again and refreshes the home data each time the fragment returns to
     * the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.bindHandler(has);
        getMaindata(token, id, region_id);
    }

    /**
     * 功能：领取红包
     *
     * @param token 用户token
     * @param money 金额
     */
    private void getRedMoney(String token, String money) {
        PostRequest<String> data = OkGo.<String>post("https://community.example/home/index/get_hongbao")
                .params("token", token)
                .params("money", money);
        data.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String code = jsonObject.get("code").toString();

                    if (code.equals("200")) {
                        StringResponse stringResponse = GsonUtils.toBean(response.body(), StringResponse.class);
                        Toast.makeText(getActivity(), stringResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (code.equals("288")) {
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every injected view field. From here on, only code paths that check for null can
        // touch those fields.
        ButterKnife.reset(this);
    }


    /**
     * Every id listed here gets a listener that calls this method, which chooses the target screen
     * by the clicked view's id.
     */
    @OnClick({R.id.layout_hongbao, R.id.tv_city, R.id.iv_sao, R.id.tv_main_jz, R.id.tv_main_wx, R.id.tv_main_duan, R.id.tv_main_ps,
            R.id.tv_main_public, R.id.iv_main_require, R.id.tv_jz_more, R.id.tv_wx_more, R.id.layout_ticket_buy, R.id.layout_search_weizhang, R.id.layout_tel_fee,
            R.id.layout_main_public})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // The ticket, violation-lookup and phone-fee tiles all open WaterElecFeeActivity. They
            // differ only in the "flag" extra: 2, 3 and 4.
            case R.id.layout_ticket_buy:
                intent = new Intent(getActivity(), WaterElecFeeActivity.class);
                intent.putExtra("flag", 2);
                getActivity().startActivity(intent);
                break;

            case R.id.layout_search_weizhang: //违章查询
                intent = new Intent(getActivity(), WaterElecFeeActivity.class);
                intent.putExtra("flag", 3);
                getActivity().startActivity(intent);
                break;

            case R.id.layout_tel_fee:
                intent = new Intent(getActivity(), WaterElecFeeActivity.class);
                intent.putExtra("flag", 4);
                getActivity().startActivity(intent);
                break;

            case R.id.layout_hongbao: //红包规则
                intent = new Intent(getActivity(), HongBaoActivity.class);
                getActivity().startActivity(intent);
                break;


            case R.id.tv_city:

                intent = new Intent(getActivity(), CityActivity.class);
                intent.putExtra("flag", 1);
                getActivity().startActivity(intent);


                break;


            case R.id.iv_sao: //扫一扫
                intent = new Intent(getActivity(), FaceDetectActivity.class);
                intent.putExtra("flag", 3);
                getActivity().startActivity(intent);

                break;

            // The tv_main_jz tile and the tv_jz_more link start the same screen with fg 1. The
            // repair tile and its link do the same with fg 2.
            case R.id.tv_main_jz: //家政

                intent = new Intent(getActivity(), JiaZhengServiceActivity.class);
                intent.putExtra("fg", 1);
                getActivity().startActivity(intent);

                break;

            case R.id.tv_main_wx: //维修

                intent = new Intent(getActivity(), JiaZhengServiceActivity.class);
                intent.putExtra("fg", 2);
                getActivity().startActivity(intent);

                break;

            case R.id.tv_main_duan: //短租

                intent = new Intent(getActivity(), DuanServiceListActivity.class);
                getActivity().startActivity(intent);

                break;

            case R.id.tv_main_ps: //同城配送

                intent = new Intent(getActivity(), MainSendActivity.class);
                getActivity().startActivity(intent);

                break;

            case R.id.tv_main_public: //公共服务

                intent = new Intent(getActivity(), PublicServiceListActivity.class);
                getActivity().startActivity(intent);
                break;


            case R.id.iv_main_require: //进入我的需求

                // A type of "1" opens MyRequireActivity. Every other value opens
                // MyRequireMentActivity, including the empty default in place until the main data
                // arrives.
                if (type.equals("1")) {
                    intent = new Intent(getActivity(), MyRequireActivity.class);
                } else {
                    intent = new Intent(getActivity(), MyRequireMentActivity.class);
                }
                getActivity().startActivity(intent);

                break;


            case R.id.tv_jz_more: //家政更多

                intent = new Intent(getActivity(), JiaZhengServiceActivity.class);
                intent.putExtra("fg", 1);
                getActivity().startActivity(intent);
                break;


            case R.id.tv_wx_more: //维修更多

                intent = new Intent(getActivity(), JiaZhengServiceActivity.class);
                intent.putExtra("fg", 2);
                getActivity().startActivity(intent);
                break;
        }
    }
}

/*
 * Shows one paged list of service entries in a pull-to-refresh XRecyclerView, with flag choosing
 * between two categories served by the same endpoint. onCreateView reads token and city_id from
 * the userInfo preferences, empties zhuanyeListAll and requests offset 0. getJzwxInfo posts the
 * query and, on a code 200 reply, appends the page to zhuanyeListAll. The first such reply for a
 * view sets up the layout, loading listener, adapter and click handler, and later replies only
 * notify the attached adapter. A code 288 reply clears the stored user info and opens
 * LoginActivity.
 */
package com.ralnetix.lc.smartcommunity.main.fragment.jiazheng;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.JiaZheng;
import com.ralnetix.lc.smartcommunity.entity.MainJzwxResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.JiaZhengDetailActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.JzAdapter;
import com.ralnetix.lc.smartcommunity.main.adapter.WxAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ValidFragment is suppressed for the two-argument constructor; a system recreation uses the
 * no-argument one, so flag comes back in onCreate and context from getActivity() in onCreateView.
 */
@SuppressLint("ValidFragment")
public class ZhuanyeFragment extends Fragment {

    private String city_id = "";

    //recyclerview
    @InjectView(R.id.recycler_view_zhuanye)
    XRecyclerView recyclerViewZhuanye;
    private JzAdapter jzAdapter;
    private WxAdapter wxAdapter;


    // 网络请求到的数据
    private int p = 0;
    private String token = "";
    private List<JiaZheng> zhuanyeList = new ArrayList<>();
    /**
     * Every page received since the last reset, in arrival order; this same list object is passed
     * to the adapter, so it is only cleared and appended to, never reassigned.
     */
    private List<JiaZheng> zhuanyeListAll = new ArrayList<>();

    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Any value but 1 or 2, the default 0 included, sends no request, so the recycler never gets
     * an adapter; 1 gives a two-column grid, 2 a vertical list.
     */
    private int flag = 0;
    private Context context;

    public ZhuanyeFragment() {
    }

    public ZhuanyeFragment(Context context, int flag) {
        this.context = context;
        this.flag = flag;
        zhuanyeListAll.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring here, before onCreateView runs, means the first request already uses the saved
        // category.
        if (savedInstanceState != null) {
            flag = savedInstanceState.getInt("flag", flag);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("flag", flag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // context is null after a recreation through the no-argument constructor, and the layout
        // managers and adapters built later take it.
        if (context == null) {
            context = getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_zhuanye, container, false);

        ButterKnife.inject(this, view);
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        city_id = sharedPreferencesUtil.getValue("city_id", "");
        token = sharedPreferencesUtil.getValue("token", "");

        // The instance outlives onDestroyView, so without this clear a rebuilt view would show
        // earlier pages again ahead of the new offset-0 page.
        zhuanyeListAll.clear();
        p = 0;
        if (flag == 1) {
            // 家政：serve_type 1, type_id 7
            getJzwxInfo(token, 0, "1", "7", city_id);

        } else if (flag == 2) {
            // 维修：serve_type 2, type_id 12
            getJzwxInfo(token, 0, "2", "12", city_id);

        }

        return view;
    }

    private void initJZXRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerViewZhuanye.setLayoutManager(gridLayoutManager);
        recyclerViewZhuanye.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerViewZhuanye.setLoadingMoreEnabled(true);
        recyclerViewZhuanye.setPullRefreshEnabled(true);
        recyclerViewZhuanye.setRefreshProgressStyle(22);
        recyclerViewZhuanye.setLoadingMoreProgressStyle(12);
        // These callbacks only send a request; the reply reaches onSuccess later, which appends
        // and notifies, while the notify and complete calls here run as soon as the request is
        // sent.
        recyclerViewZhuanye.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                zhuanyeListAll.clear();
                p = 0;
                getJzwxInfo(token, p, "1", "7", city_id);

                if (jzAdapter != null) {
                    jzAdapter.notifyDataSetChanged();
                }
                recyclerViewZhuanye.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The offset grows by 10 per load-more: the first load sends p=0, and two
                // load-more calls later the request carries p=20; refresh sets it back to 0.
                p = p + 10;
                getJzwxInfo(token, p, "1", "7", city_id);

                if (jzAdapter != null) {
                    jzAdapter.notifyDataSetChanged();
                }
                recyclerViewZhuanye.loadMoreComplete();
            }
        });
    }

    private void initWXRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Installs a vertical, non-reversed WrapContentLinearLayoutManager; the rest matches
        // initJZXRecycler but requests serve_type 2, type_id 12.
        recyclerViewZhuanye.setLayoutManager(new WrapContentLinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
        recyclerViewZhuanye.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerViewZhuanye.setLoadingMoreEnabled(true);
        recyclerViewZhuanye.setPullRefreshEnabled(true);
        recyclerViewZhuanye.setRefreshProgressStyle(22);
        recyclerViewZhuanye.setLoadingMoreProgressStyle(12);
        recyclerViewZhuanye.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                zhuanyeListAll.clear();
                p = 0;
                getJzwxInfo(token, p, "2", "12", city_id);

                if (wxAdapter != null) {
                    wxAdapter.notifyDataSetChanged();
                }
                recyclerViewZhuanye.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                p = p + 10;
                getJzwxInfo(token, p, "2", "12", city_id);

                if (wxAdapter != null) {
                    wxAdapter.notifyDataSetChanged();
                }
                recyclerViewZhuanye.loadMoreComplete();
            }
        });
    }

    /**
     * 获取家政、维修服务列表数据
     */
    private void getJzwxInfo(String token, int p, String serve_type, String type_id, String city_id) {
        // Posts token, offset, serve_type, type_id and city_id; the p parameter shadows the field,
        // so callers pass the offset. Only onSuccess is overridden, so a failed request leaves the
        // list as it is.
        OkGo.<String>post("https://server.example/home/index/jiazheng_list")
                .params("token", token)
                .params("p", p)
                .params("serve_type", serve_type)
                .params("type_id", type_id)
                .params("city_id", city_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {
                            // org.json reads only code, and toString lets a numeric or a string
                            // 200 compare alike; for 200 the same body is parsed again by
                            // GsonUtils into MainJzwxResponse.
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("200")) {
                                MainJzwxResponse stringResponse = GsonUtils.toBean(response.body(), MainJzwxResponse.class);

                                zhuanyeList = stringResponse.getData().getServe_list();

                                // recyclerViewZhuanye is null once onDestroyView has called
                                // ButterKnife.reset, so a reply arriving after the view is gone
                                // skips all view work.
                                if (zhuanyeList != null && recyclerViewZhuanye != null) {
                                    // Items are appended, never replaced. The recycler setup and
                                    // adapter are built once per view; later replies only notify it.
                                    zhuanyeListAll.addAll(zhuanyeList);
                                    // Every reply after the first for this view stops here: the
                                    // adapter was given zhuanyeListAll, so a notify is all the new
                                    // rows need, and the listener set at build time stays.
                                    if (recyclerViewZhuanye.getAdapter() != null) {
                                        recyclerViewZhuanye.getAdapter().notifyDataSetChanged();
                                        return;
                                    }
                                    // Reached only while no adapter is attached, that is, on the
                                    // first 200 reply for this view; flag cannot be both 1 and 2,
                                    // so at most one branch runs.
                                    if (flag == 1) {
                                        // 加载RecyclerView
                                        initJZXRecycler();
                                        jzAdapter = new JzAdapter(context, zhuanyeListAll);
                                        recyclerViewZhuanye.setAdapter(jzAdapter);
                                        jzAdapter.notifyDataSetChanged();
                                        jzAdapter.setOnItemClickListener(new JzAdapter.OnItemClickListener() {

                                            @Override
                                            public void onItemClick(View view, int position) {

                                                Intent intent = new Intent(getActivity(), JiaZhengDetailActivity.class);
                                                // position indexes zhuanyeListAll, the list passed
                                                // to the adapter, so it yields the tapped row's
                                                // serve_id; flags is 1 here and 2 in the list
                                                // branch.
                                                intent.putExtra("serve_id", zhuanyeListAll.get(position).getServe_id());
                                                intent.putExtra("flags", 1);

                                                getActivity().startActivity(intent);
                                            }
                                        });
                                    }
                                    if (flag == 2) {
                                        // 加载RecyclerView
                                        initWXRecycler();
                                        wxAdapter = new WxAdapter(context, zhuanyeListAll);
                                        recyclerViewZhuanye.setAdapter(wxAdapter);
                                        wxAdapter.notifyDataSetChanged();
                                        wxAdapter.setOnItemClickListener(new WxAdapter.OnItemClickListener() {

                                            @Override
                                            public void onItemClick(View view, int position) {

                                                String jzid = zhuanyeListAll.get(position).getServe_id();

                                                Intent intent = new Intent(getActivity(), JiaZhengDetailActivity.class);
                                                intent.putExtra("serve_id",zhuanyeListAll.get(position).getServe_id());
                                                intent.putExtra("flags", 2);
                                                getActivity().startActivity(intent);
                                            }
                                        });
                                    }
                                }
                            } else if (code.equals("288") && getActivity() != null) {
                                // Taken only while attached to an activity: shows the message,
                                // calls clear on the userInfo store, opens LoginActivity and
                                // finishes the host activity.
                                Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
                                sharedPreferencesUtil.clear();
                                Intent intent = new Intent(getActivity(),
                                        LoginActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }

                        } catch (JSONException e) {
                            // Malformed JSON or a body with no code key lands here; codes other
                            // than 200 and 288 are ignored without any message.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recyclerViewZhuanye; the instance, its list and its adapters remain, and the next
        // view's first reply builds a fresh adapter because the new recycler has none.
        ButterKnife.reset(this);
    }
}

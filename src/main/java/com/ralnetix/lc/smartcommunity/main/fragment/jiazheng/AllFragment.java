/*
 * Shows a paged, pull-to-refresh list of service entries fetched by POST from one endpoint. When
 * flag is 1 the list is a two-column grid; when flag is 2 it is a single vertical column.
 * onCreateView reads the stored city and token, resets the running list and offset, and sends the
 * first request. Each successful response appends its page to allListAll, sets up the recycler and
 * adapter on first use, and rebinds item clicks that open the detail screen. The refresh and
 * load-more listeners call getJzwxInfo again with a reset or advanced offset. Response code 288
 * clears the stored user data and sends the user to login.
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
import com.lzy.okgo.model.Response;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.StringDialogCallback;
import com.ralnetix.lc.smartcommunity.entity.JiaZheng;
import com.ralnetix.lc.smartcommunity.entity.MainJzwxResponse;
import com.ralnetix.lc.smartcommunity.entity.MainJzwxTop;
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
 * Lint check is suppressed because the fragment takes constructor arguments; flag is also kept in
 * the saved state, and context falls back to the host activity when the fragment is recreated.
 */
@SuppressLint("ValidFragment")
public class AllFragment extends Fragment {

    @InjectView(R.id.recycler_view_all)
    XRecyclerView recyclerViewAll;

    /**
     * Only the adapter matching flag gets created. It is handed allListAll when built, and later
     * pages are shown by appending to that same list and calling notifyDataSetChanged, not by
     * building a new adapter.
     */
    private JzAdapter jzAdapter;
    private WxAdapter wxAdapter;

    /**
     * Rebuilt on every onCreateView over the "userInfo" preferences; city_id and token are read
     * once there and sent unchanged with every request, as empty strings when nothing is stored.
     */
    private SharedPreferencesUtil sharedPreferencesUtil;
    private String city_id = "";
    private String token = "";

    /**
     * Offset sent as the p parameter. It is 0 for the first page and after a refresh, and rises by
     * 10 per load-more, so three load-mores after a refresh send 10, 20 and 30.
     */
    private int p = 0;
    /**
     * Holds only the latest page and is replaced on each success. It is null when the response
     * carries no list, which skips all display work for that response.
     */
    private List<JiaZheng> allList = new ArrayList<>();
    /**
     * Running list of every page received since the last reset. It is cleared on view creation and
     * on refresh, and item clicks index into it by position.
     */
    private List<JiaZheng> allListAll = new ArrayList<>();
    private List<MainJzwxTop> jzwxTopList = new ArrayList<>();

    /**
     * A value of 1 selects the grid, JzAdapter and serve_type "1", and 2 selects the vertical
     * list, WxAdapter and serve_type "2". Any other value sends no request and leaves the view
     * empty.
     */
    private int flag = 0;
    private Context context;

    public AllFragment() {
    }

    /**
     * Lets the host pass the layout mode. When the system recreates the fragment through the empty
     * constructor, flag is instead recovered from the saved bundle.
     */
    public AllFragment(Context context, int flag) {
        this.context = context;
        this.flag = flag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all, container, false);
        // Injection must happen before the first request so recyclerViewAll is set when the
        // response callback checks it.
        ButterKnife.inject(this, view);
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        city_id = sharedPreferencesUtil.getValue("city_id", "");
        token = sharedPreferencesUtil.getValue("token", "");
        // A restored flag overrides the constructor value; passing the current flag as the default
        // keeps it when the key is missing.
        if (savedInstanceState != null) {
            flag = savedInstanceState.getInt("flag", flag);
        }
        if (context == null) {
            context = getActivity();
        }
        // Starting from an empty list at offset 0 keeps a recreated view from showing the previous
        // view's pages twice.
        allListAll.clear();
        p = 0;

        // Only the first page is requested here; the recycler is configured later, in the success
        // callback, once data has arrived.
        if (flag == 1) {
            getJzwxInfo(token, 0, "1", "", city_id);
        } else if (flag == 2) {
            getJzwxInfo(token, 0, "2", "", city_id);
        }
        return view;
    }

    /**
     * Sets recyclerViewAll up as a two-column grid with pull-to-refresh and load-more. It runs
     * from the success callback only when no adapter is bound yet, so the listener is attached
     * once per view.
     */
    private void initJZXRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerViewAll.setLayoutManager(gridLayoutManager);
        recyclerViewAll.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerViewAll.setLoadingMoreEnabled(true);    //设置加载更多可用
        recyclerViewAll.setPullRefreshEnabled(true);    //下拉刷新可用
        recyclerViewAll.setRefreshProgressStyle(22);   //设置刷新样式
        recyclerViewAll.setLoadingMoreProgressStyle(12);  //设置加载样式
        recyclerViewAll.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The request completes asynchronously on the main thread, so clearing the list
                // after sending still happens before the new first page is appended.
                p = 0;
                getJzwxInfo(token, p, "1", "", city_id);
                allListAll.clear();
                if (jzAdapter != null) {
                    jzAdapter.notifyDataSetChanged();
                }
                // Ends the refresh indicator as soon as the request is sent, not when its response
                // arrives.
                recyclerViewAll.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // The offset is advanced before the request, for example from 10 to 20, and the
                // response is appended after the pages already held.
                p += 10;
                getJzwxInfo(token, p, "1", "", city_id);
                if (jzAdapter != null) {
                    jzAdapter.notifyDataSetChanged();
                }
                recyclerViewAll.loadMoreComplete();
            }
        });
    }

    /**
     * Same setup as initJZXRecycler but with a vertical single-column layout; both listeners
     * request serve_type "2".
     */
    private void initWXRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewAll.setLayoutManager(linearLayoutManager);
        recyclerViewAll.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerViewAll.setLoadingMoreEnabled(true);    //设置加载更多可用
        recyclerViewAll.setPullRefreshEnabled(true);    //下拉刷新可用
        recyclerViewAll.setRefreshProgressStyle(22);   //设置刷新样式
        recyclerViewAll.setLoadingMoreProgressStyle(12);  //设置加载样式
        recyclerViewAll.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                allListAll.clear();
                p = 0;
                getJzwxInfo(token, p, "2", "", city_id);
                if (wxAdapter != null) {
                    wxAdapter.notifyDataSetChanged();
                }
                recyclerViewAll.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                p += 10;
                getJzwxInfo(token, p, "2", "", city_id);
                if (wxAdapter != null) {
                    wxAdapter.notifyDataSetChanged();
                }
                recyclerViewAll.loadMoreComplete();
            }
        });
    }

    /**
     * Posts one page request with an empty type_id through a StringDialogCallback tied to the host
     * activity. The body is parsed twice: first with JSONObject to read code, then with GsonUtils
     * into MainJzwxResponse to get the list.
     */
    private void getJzwxInfo(String token, int p, String serve_type, String type_id, String city_id) {
        OkGo.<String>post("https://service.example/home/index/jiazheng_list")
                .params("token", token)
                .params("p", p)
                .params("serve_type", serve_type)
                .params("type_id", type_id)
                .params("city_id", city_id)
                .execute(new StringDialogCallback(getActivity(), "加载中") {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // code is compared as text, so a numeric 200 and a string "200" both
                            // match. A body that is not JSON, or that lacks code, throws
                            // JSONException.
                            String code = new JSONObject(response.body()).get("code").toString();
                            if (code.equals("200")) {
                                MainJzwxResponse stringResponse = GsonUtils.toBean(response.body(), MainJzwxResponse.class);

                                allList = stringResponse.getData().getServe_list();

                                // recyclerViewAll is null after onDestroyView resets injection, so
                                // a response arriving once the view is gone is dropped here.
                                if (allList != null && recyclerViewAll != null) {
                                    allListAll.addAll(allList);
                                    if (flag == 1) {
                                        // The layout, listener and adapter are built once per
                                        // view; later pages only refresh the bound running list.
                                        if (jzAdapter == null || recyclerViewAll.getAdapter() == null) {
                                            initJZXRecycler();
                                            jzAdapter = new JzAdapter(context, allListAll);
                                            recyclerViewAll.setAdapter(jzAdapter);
                                        }
                                        jzAdapter.notifyDataSetChanged();
                                        // The listener is set again on every successful page. A
                                        // click reads serve_id from allListAll at the clicked
                                        // position and opens the detail screen with flags 1.
                                        jzAdapter.setOnItemClickListener(new JzAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                Intent intent = new Intent(getActivity(), JiaZhengDetailActivity.class);
                                                intent.putExtra("serve_id", allListAll.get(position).getServe_id());
                                                intent.putExtra("flags", 1);
                                                getActivity().startActivity(intent);
                                            }
                                        });
                                    } else if (flag == 2) {
                                        if (wxAdapter == null || recyclerViewAll.getAdapter() == null) {
                                            initWXRecycler();
                                            wxAdapter = new WxAdapter(context, allListAll);
                                            recyclerViewAll.setAdapter(wxAdapter);
                                        }
                                        wxAdapter.notifyDataSetChanged();
                                        // Same as the grid branch, but the detail screen is opened
                                        // with flags 2.
                                        wxAdapter.setOnItemClickListener(new WxAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                String serve_id = allListAll.get(position).getServe_id();
                                                Intent intent = new Intent(getActivity(), JiaZhengDetailActivity.class);
                                                intent.putExtra("serve_id", allListAll.get(position).getServe_id());
                                                intent.putExtra("flags", 2);
                                                getActivity().startActivity(intent);
                                            }
                                        });
                                    }
                                }

                            } else if (code.equals("288") && getActivity() != null) {
                                // Code 288 clears all stored user data, opens login and finishes
                                // the host activity; other non-200 codes change nothing. The
                                // getActivity check keeps a detached fragment out of this branch.
                                Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
                                sharedPreferencesUtil.clear();
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged, and the list stays as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls recyclerViewAll so late callbacks skip display work. The adapters survive, but the
        // next view has no adapter bound, so the success path sets it up again.
        ButterKnife.reset(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves flag so the empty-constructor path after recreation gets the same layout mode
        // back.
        outState.putInt("flag", flag);
    }

    /**
     * Reattaches the WxAdapter click handler on every resume, opening the detail screen with flags
     * 2. Nothing happens for the grid adapter, or before the first list response has created
     * wxAdapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (wxAdapter != null) {
            wxAdapter.setOnItemClickListener(new WxAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    String serve_id = allListAll.get(position).getServe_id();
                    Intent intent = new Intent(getActivity(), JiaZhengDetailActivity.class);
                    intent.putExtra("serve_id", allListAll.get(position).getServe_id());
                    intent.putExtra("flags", 2);
                    getActivity().startActivity(intent);
                }
            });
        }
    }
}

/*
 * Fetches pages of service entries from the jiazheng_list endpoint and shows them with
 * pull-to-refresh and load-more. A flag of 1 uses a two-column JzAdapter grid with type_id "10",
 * and a flag of 2 uses a vertical WxAdapter list with type_id "15". onCreateView loads the token
 * and city id from the userInfo preferences and asks for page 0. Each success appends to
 * jzwxListAll, sets up the recycler and adapter when needed, and routes item clicks to
 * JiaZhengDetailActivity. The loading listeners share the offset field p with the first request,
 * and a server code of 288 clears stored user data and opens LoginActivity.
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
 * 急救
 * <p/>
 * A simple {@link Fragment} subclass.
 */

@SuppressLint("ValidFragment")
public class JijiuFragment extends Fragment {
    /**
     * Bound by ButterKnife in onCreateView and reset to null in onDestroyView; the success
     * callback tests it before any UI work.
     */
    @InjectView(R.id.recycler_view_jijiu)
    XRecyclerView recyclerViewJijiu;
    private JzAdapter jzAdapter;
    /**
     * Picks the list kind. A value of 1 gives serve_type "1", type_id "10", grid and JzAdapter,
     * and 2 gives serve_type "2", type_id "15", linear list and WxAdapter. Other values send no
     * request.
     */
    private int flag = 0;
    /**
     * Set by the two-argument constructor; onCreateView replaces a null value with the host
     * activity.
     */
    private Context context;
    /**
     * city_id and token come from the userInfo preferences and are sent with every request, as
     * empty strings when absent.
     */
    private String city_id = "";
    private String token = "";
    /**
     * Request offset: 0 on creation and refresh, plus 10 per load-more, so after two load-more
     * calls it is 20.
     */
    private int p = 0;
    /**
     * Only the most recent page returned by the server.
     */
    private List<JiaZheng> jzwxList = new ArrayList<>();
    /**
     * All pages since the last refresh. Adapters are created over this list and click handlers
     * index it by position, so it is cleared only right before page 0 is requested.
     */
    private List<JiaZheng> jzwxListAll = new ArrayList<>();
    private List<MainJzwxTop> jzwxTopList = new ArrayList<>();
    private WxAdapter wxAdapter;
    private SharedPreferencesUtil sharedPreferencesUtil;

    /**
     * Used when the framework re-creates the fragment; flag then comes from the saved state and
     * context from getActivity().
     */
    public JijiuFragment() {
    }

    /**
     * context and flag are kept only in fields, so of the two only flag is restored after
     * re-creation.
     */
    @SuppressLint("ValidFragment")
    public JijiuFragment(Context context, int flag) {
        this.context = context;
        this.flag = flag;

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_jijiu, container, false);
        // Binds recyclerViewJijiu; everything below that touches the view depends on it.
        ButterKnife.inject(this, view);
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        city_id = sharedPreferencesUtil.getValue("city_id", "");
        token = sharedPreferencesUtil.getValue("token", "");
        if (savedInstanceState != null) {
            // Restores the list kind chosen before the fragment was re-created.
            flag = savedInstanceState.getInt("flag", flag);
        }
        if (context == null) {
            context = getActivity();
        }
        // Resetting the list and offset here keeps a re-inflated view from adding page 0 after old
        // entries.
        jzwxListAll.clear();
        p = 0;
        if (flag == 1) {
            // Only page 0 is requested here; recycler setup waits for the first successful
            // response.
            getJzwxInfo(token, 0, "1", "10", city_id);
        } else if (flag == 2) {
            getJzwxInfo(token, 0, "2", "15", city_id);

        }
        return view;
    }

    /**
     * Gives the recycler a two-column grid with pull-to-refresh and load-more; its listener always
     * sends serve_type "1" and type_id "10".
     */
    private void initJZXRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerViewJijiu.setLayoutManager(gridLayoutManager);
        recyclerViewJijiu.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerViewJijiu.setLoadingMoreEnabled(true);
        recyclerViewJijiu.setPullRefreshEnabled(true);
        recyclerViewJijiu.setRefreshProgressStyle(22);
        recyclerViewJijiu.setLoadingMoreProgressStyle(12);
        recyclerViewJijiu.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Emptying the list first lets the refreshed page 0 replace the earlier entries.
                jzwxListAll.clear();
                p = 0;
                getJzwxInfo(token, p, "1", "10", city_id);
                if (jzAdapter != null) {
                    jzAdapter.notifyDataSetChanged();
                }
                // Stops the refresh indicator immediately; new data is added when the response
                // arrives.
                recyclerViewJijiu.refreshComplete();

            }

            @Override
            public void onLoadMore() {
                // Moves the offset forward before the request, for example from 10 to 20 on the
                // second load-more.
                p = p + 10;
                getJzwxInfo(token, p, "1", "10", city_id);
                if (jzAdapter != null) {
                    jzAdapter.notifyDataSetChanged();
                }

                recyclerViewJijiu.loadMoreComplete();
            }
        });
    }

    /**
     * Like initJZXRecycler, but with a vertical LinearLayoutManager; its listener sends serve_type
     * "2" and type_id "15".
     */
    private void initWXRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewJijiu.setLayoutManager(linearLayoutManager);
        recyclerViewJijiu.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerViewJijiu.setLoadingMoreEnabled(true);
        recyclerViewJijiu.setPullRefreshEnabled(true);
        recyclerViewJijiu.setRefreshProgressStyle(22);
        recyclerViewJijiu.setLoadingMoreProgressStyle(12);
        recyclerViewJijiu.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                jzwxListAll.clear();
                p = 0;
                getJzwxInfo(token, p, "2", "15", city_id);
                if (wxAdapter != null) {
                    wxAdapter.notifyDataSetChanged();
                }
                recyclerViewJijiu.refreshComplete();

            }

            @Override
            public void onLoadMore() {
                p = p + 10;
                getJzwxInfo(token, p, "2", "15", city_id);
                if (wxAdapter != null) {
                    wxAdapter.notifyDataSetChanged();
                }

                recyclerViewJijiu.loadMoreComplete();
            }
        });
    }


    /**
     * Sends the token, offset, serve_type, type_id and city id as POST parameters. Its parameters
     * hide the fields with the same names, so only the listeners change the field p.
     */
    private void getJzwxInfo(String token, int p, String serve_type, String type_id, String city_id) {

        OkGo.<String>post("https://community.example/home/index/jiazheng_list")
                .params("token", token)
                .params("p", p)
                .params("serve_type", serve_type)
                .params("type_id", type_id)
                .params("city_id", city_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A body that is not JSON, or that lacks code, throws JSONException
                            // here; the handler only prints the stack trace.
                            JSONObject jsonResponse = new JSONObject(response.body());
                            String code = jsonResponse.get("code").toString();
                            // Because code passes through toString, both 200 and "200" match.
                            // Codes other than 200 and 288 cause no change.
                            if (code.equals("200")) {
                                // The body is parsed a second time into MainJzwxResponse to get
                                // serve_list.
                                MainJzwxResponse stringResponse = GsonUtils.toBean(response.body(), MainJzwxResponse.class);
                                jzwxList = stringResponse.getData().getServe_list();
                                // Skips everything when serve_list is null or the view has been
                                // destroyed, so jzwxListAll stays as it was.
                                if (jzwxList != null && recyclerViewJijiu != null) {
                                    jzwxListAll.addAll(jzwxList);
                                    if (flag == 1) {//家政
                                        // Builds the recycler setup and adapter when no adapter
                                        // exists yet or the current recycler has none, which is
                                        // the case after a new view is inflated; otherwise the
                                        // existing adapter is only notified.
                                        if (jzAdapter == null || recyclerViewJijiu.getAdapter() == null) {
                                            initJZXRecycler();
                                            jzAdapter = new JzAdapter(context, jzwxListAll);
                                            recyclerViewJijiu.setAdapter(jzAdapter);
                                        }
                                        jzAdapter.notifyDataSetChanged();
                                        // Replaced on every successful page; the lookup happens at
                                        // click time, so a position maps into all pages loaded so
                                        // far.
                                        jzAdapter.setOnItemClickListener(new JzAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                Intent intent = new Intent(getActivity(), JiaZhengDetailActivity.class);
                                                intent.putExtra("serve_id", jzwxListAll.get(position).getServe_id());
                                                // flags is 1 for JzAdapter items and 2 for WxAdapter
                                                // items, so JiaZhengDetailActivity knows the list
                                                // kind.
                                                intent.putExtra("flags", 1);
                                                getActivity().startActivity(intent);
                                            }
                                        });
                                    } else if (flag == 2) {
                                        if (wxAdapter == null || recyclerViewJijiu.getAdapter() == null) {
                                            initWXRecycler();
                                            wxAdapter = new WxAdapter(context, jzwxListAll);
                                            recyclerViewJijiu.setAdapter(wxAdapter);
                                        }
                                        wxAdapter.notifyDataSetChanged();
                                        wxAdapter.setOnItemClickListener(new WxAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                jzwxListAll.get(position).getServe_id();
                                                Intent intent = new Intent(getActivity(), JiaZhengDetailActivity.class);
                                                intent.putExtra("serve_id", jzwxListAll.get(position).getServe_id());
                                                intent.putExtra("flags", 2);
                                                getActivity().startActivity(intent);
                                            }
                                        });
                                    }
                                }

                            } else if (code.equals("288") && getActivity() != null) {
                                // Runs only while the fragment is attached. It shows a
                                // login-expired toast, clears the userInfo preferences, starts
                                // LoginActivity and finishes the host activity.
                                Toast.makeText(getActivity(), "登录失效，请重新登录!", Toast.LENGTH_SHORT).show();
                                sharedPreferencesUtil.clear();

                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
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
        // Nulls recyclerViewJijiu, which makes a late response skip its UI work.
        ButterKnife.reset(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreateView reads this value back when the fragment is re-created.
        outState.putInt("flag", flag);
    }
}

/*
 * Shows a paged, pull-to-refresh list of service entries from the jiazheng_list endpoint. When
 * flag is 1 it uses a two-column grid with JzAdapter, and when flag is 2 it uses a vertical list
 * with WxAdapter. onCreateView reads the token and city id from the userInfo preferences and
 * requests the first page. Each successful response appends to jiadianListAll, builds the recycler
 * and adapter on first use, and wires item clicks to JiaZhengDetailActivity. The refresh and
 * load-more listeners reset or advance the shared offset p and call the same request method, while
 * a server code of 288 sends the user to LoginActivity.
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
 * 家电
 * <p/>
 * A simple {@link Fragment} subclass.
 */
@SuppressLint("ValidFragment")
public class JiadianFragment extends Fragment {


    /**
     * Read from the userInfo preferences in onCreateView and sent with every request; it stays
     * empty if the key is missing.
     */
    private String city_id = "";
    /**
     * Sent with every request; the 288 branch clears the preferences it was read from.
     */
    private String token = "";
    /**
     * Offset sent as p. It is 0 for the first page and after a refresh, then rises by 10 on each
     * load-more, so the third page request sends 20.
     */
    private int p = 0;
    /**
     * Holds only the page from the latest successful response and is replaced each time.
     */
    private List<JiaZheng> jiadianList = new ArrayList<>();
    /**
     * Every page loaded since the last refresh, in arrival order. The adapters are built over this
     * list and click positions index into it, so it is cleared only right before page 0 is
     * requested.
     */
    private List<JiaZheng> jiadianListAll = new ArrayList<>();
    private List<MainJzwxTop> jzwxTopList = new ArrayList<>();
    private JzAdapter jzAdapter;
    /**
     * Chooses layout, adapter, serve_type and type_id. A value of 1 gives a grid with JzAdapter
     * and "1"/"9", and 2 gives a list with WxAdapter and "2"/"14". Any other value sends no
     * request and leaves the list empty.
     */
    private int flag = 0;
    private WxAdapter wxAdapter;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Comes from the two-argument constructor, or from getActivity() in onCreateView when the
     * fragment was built through the no-arg constructor.
     */
    private Context context;

    /**
     * Bound in onCreateView and set to null in onDestroyView; response callbacks check it for null
     * before touching the UI.
     */
    @InjectView(R.id.recycler_view_jiadian)
    XRecyclerView recyclerViewJiadian;

    /**
     * Used when the framework re-creates the fragment; flag is then recovered from the saved state
     * and context from getActivity().
     */
    public JiadianFragment() {
    }

    /**
     * These values are not stored as fragment arguments, so only flag survives re-creation,
     * through onSaveInstanceState.
     */
    @SuppressLint("ValidFragment")
    public JiadianFragment(Context context, int flag) {
        this.context = context;
        this.flag = flag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_jiadian, container, false);
        // Must run before anything reads recyclerViewJiadian.
        ButterKnife.inject(this, view);
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        city_id = sharedPreferencesUtil.getValue("city_id", "");
        token = sharedPreferencesUtil.getValue("token", "");
        // The saved flag overrides the field, so a re-created fragment requests the same kind of
        // list.
        if (savedInstanceState != null) {
            flag = savedInstanceState.getInt("flag", flag);
        }
        if (context == null) {
            context = getActivity();
        }
        // Starting from an empty list and offset 0 keeps a new view from appending page 0 after
        // old entries.
        jiadianListAll.clear();
        p = 0;
        if (flag == 1) {
            // Only the first page is requested here; the recycler itself is configured later in
            // the success callback.
            getJzwxInfo(token, 0, "1", "9", city_id);
        } else if (flag == 2) {
            getJzwxInfo(token, 0, "2", "14", city_id);

        }

        return view;
    }

    /**
     * Sets up a two-column grid with pull-to-refresh and load-more. It is called from the success
     * callback when a JzAdapter is attached, and its listener always requests serve_type "1" with
     * type_id "9".
     */
    private void initJZXRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerViewJiadian.setLayoutManager(gridLayoutManager);
        recyclerViewJiadian.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerViewJiadian.setLoadingMoreEnabled(true);
        recyclerViewJiadian.setPullRefreshEnabled(true);
        recyclerViewJiadian.setRefreshProgressStyle(22);
        recyclerViewJiadian.setLoadingMoreProgressStyle(12);
        recyclerViewJiadian.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request makes the new page 0 replace the old entries instead
                // of following them.
                jiadianListAll.clear();
                p = 0;
                getJzwxInfo(token, p, "1", "9", city_id);
                if (jzAdapter != null) {
                    jzAdapter.notifyDataSetChanged();
                }
                // Ends the pull indicator at once; the list contents change when the response
                // arrives.
                recyclerViewJiadian.refreshComplete();

            }

            @Override
            public void onLoadMore() {
                // Advances the offset before requesting, for example from 0 to 10 on the first
                // load-more.
                p = p + 10;
                getJzwxInfo(token, p, "1", "9", city_id);
                if (jzAdapter != null) {
                    jzAdapter.notifyDataSetChanged();
                }

                recyclerViewJiadian.loadMoreComplete();
            }
        });
    }

    /**
     * Same wiring as initJZXRecycler, but with a vertical linear layout and a listener that
     * requests serve_type "2" with type_id "14".
     */
    private void initWXRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewJiadian.setLayoutManager(linearLayoutManager);
        recyclerViewJiadian.setArrowImageView(R.drawable.iconfont_downgrey);
        recyclerViewJiadian.setLoadingMoreEnabled(true);
        recyclerViewJiadian.setPullRefreshEnabled(true);
        recyclerViewJiadian.setRefreshProgressStyle(22);
        recyclerViewJiadian.setLoadingMoreProgressStyle(12);
        recyclerViewJiadian.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                jiadianListAll.clear();
                p = 0;
                getJzwxInfo(token, p, "2", "14", city_id);
                if (wxAdapter != null) {
                    wxAdapter.notifyDataSetChanged();
                }
                recyclerViewJiadian.refreshComplete();

            }

            @Override
            public void onLoadMore() {
                p = p + 10;
                getJzwxInfo(token, p, "2", "14", city_id);
                if (wxAdapter != null) {
                    wxAdapter.notifyDataSetChanged();
                }

                recyclerViewJiadian.loadMoreComplete();
            }
        });
    }

    /**
     * Posts token, offset, serve_type, type_id and city id, then handles the reply in onSuccess.
     * The parameters shadow the fields of the same names, so the field p is changed only by the
     * listeners.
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
                            // Reading the body with JSONObject gets the code without the full
                            // bean. A body that is not JSON, or one with no code key, throws
                            // JSONException, which is only printed.
                            JSONObject jsonResponse = new JSONObject(response.body());
                            String code = jsonResponse.get("code").toString();
                            // code comes from toString, so a numeric 200 and the string "200" both
                            // match. Only 200 updates the list, 288 logs the user out, and any
                            // other code is ignored.
                            if (code.equals("200")) {
                                // The same body is parsed again into MainJzwxResponse to reach the
                                // service list.
                                MainJzwxResponse stringResponse = GsonUtils.toBean(response.body(), MainJzwxResponse.class);
                                jiadianList = stringResponse.getData().getServe_list();
                                // A null serve_list, or a view already reset to null by
                                // ButterKnife, skips all UI work and leaves jiadianListAll
                                // unchanged.
                                if (jiadianList != null && recyclerViewJiadian != null) {
                                    jiadianListAll.addAll(jiadianList);
                                    if (flag == 1) {//家政
                                        // The adapter is built when none exists or when the
                                        // current recycler has none, as after the view is
                                        // destroyed and inflated again. Otherwise the existing
                                        // adapter is only notified.
                                        if (jzAdapter == null || recyclerViewJiadian.getAdapter() == null) {
                                            initJZXRecycler();
                                            jzAdapter = new JzAdapter(context, jiadianListAll);
                                            recyclerViewJiadian.setAdapter(jzAdapter);
                                        }
                                        jzAdapter.notifyDataSetChanged();
                                        // Set again on each successful page; it reads
                                        // jiadianListAll at click time, so positions cover every
                                        // loaded page.
                                        jzAdapter.setOnItemClickListener(new JzAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                Intent intent = new Intent(getActivity(), JiaZhengDetailActivity.class);
                                                intent.putExtra("serve_id", jiadianListAll.get(position).getServe_id());
                                                // flags tells JiaZhengDetailActivity which list kind
                                                // the item came from: 1 here, 2 in the WxAdapter
                                                // branch.
                                                intent.putExtra("flags", 1);
                                                getActivity().startActivity(intent);
                                            }
                                        });
                                    } else if (flag == 2) {
                                        if (wxAdapter == null || recyclerViewJiadian.getAdapter() == null) {
                                            initWXRecycler();
                                            wxAdapter = new WxAdapter(context, jiadianListAll);
                                            recyclerViewJiadian.setAdapter(wxAdapter);
                                        }
                                        wxAdapter.notifyDataSetChanged();
                                        wxAdapter.setOnItemClickListener(new WxAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View view, int position) {
                                                jiadianListAll.get(position).getServe_id();
                                                Intent intent = new Intent(getActivity(), JiaZhengDetailActivity.class);
                                                intent.putExtra("serve_id", jiadianListAll.get(position).getServe_id());
                                                intent.putExtra("flags", 2);
                                                getActivity().startActivity(intent);
                                            }
                                        });
                                    }
                                }

                            } else if (code.equals("288") && getActivity() != null) {
                                // Runs only while the fragment is attached. It shows a
                                // login-expired toast, clears the userInfo preferences, opens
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
        // Sets recyclerViewJiadian to null, so a response that arrives later skips the UI through
        // the null check in onSuccess.
        ButterKnife.reset(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps flag across re-creation; onCreateView reads it back.
        outState.putInt("flag", flag);
    }
}

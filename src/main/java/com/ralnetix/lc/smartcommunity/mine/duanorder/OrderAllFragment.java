/*
 * Lists the user's short-rental orders from one server list endpoint in a pull-to-refresh
 * RecyclerView and runs actions on them. The no-argument constructor sets up the "all orders" tab;
 * subclasses pass their own layout, RecyclerView id, endpoint suffix, adapter flag and whether the
 * item buttons respond. onCreateView reads the token once and starts the first load. Each
 * successful load rebuilds the adapter and its listeners, and each successful order action
 * triggers a reload. A reply code of 200 means success; 288 clears the session and opens login.
 */
package com.ralnetix.lc.smartcommunity.mine.duanorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.DuanOrderRes;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.DuanDetailActivity;
import com.ralnetix.lc.smartcommunity.main.PayTypeActivity;
import com.ralnetix.lc.smartcommunity.mine.CommentActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.DuanOrderAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短租订单 -- 全部
 */
public class OrderAllFragment extends Fragment {

    /**
     * Layout resource whose root must be a SmartRefreshLayout, because onCreateView casts the
     * inflated view to one.
     */
    private final int layout;
    private final int recycler;
    /**
     * Endpoint suffix appended to the short-rental base path, for example "user_duanzu_all" for
     * this tab.
     */
    private final String list;
    /**
     * Passed unchanged to DuanOrderAdapter; the tabs here use 1, 3 or 4.
     */
    private final int flag;
    /**
     * When false, no child-click listener is attached, so the item buttons do nothing; the refund
     * tab passes false.
     */
    private final boolean buttons;
    private RecyclerView recyclerOrder;
    private DuanOrderAdapter duanOrderAdapter;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Read once in onCreateView and reused by every request; a pull to refresh does not read it
     * again.
     */
    private String token = "";
    /**
     * Replaced by each successful load; the click handlers index into it by adapter position, so
     * it must match the adapter's current data.
     */
    private List<DuanOrderRes.Data> orderList = new ArrayList<>();

    /**
     * The system re-creates fragments through a public no-argument constructor, so each subclass
     * also has one that calls the package-private constructor below.
     */
    public OrderAllFragment() {
        this(R.layout.fragment_order_all, R.id.recycler_order_all, "user_duanzu_all", 1, true);
    }

    OrderAllFragment(int layout, int recycler, String list, int flag, boolean buttons) {
        this.layout = layout;
        this.recycler = recycler;
        this.list = list;
        this.flag = flag;
        this.buttons = buttons;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment machinery attaches the returned
        // view itself.
        final SmartRefreshLayout refreshOrder = (SmartRefreshLayout) inflater.inflate(layout, container, false);
        recyclerOrder = (RecyclerView) refreshOrder.findViewById(recycler);
        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        // The first load starts before the view is returned; its callback uses recyclerOrder,
        // which is assigned just above.
        getOrders();
        refreshOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getOrders();
                // finishRefresh runs right after the request is queued, so the spinner closes
                // before the new data arrives.
                refreshOrder.finishRefresh();
            }
        });
        return refreshOrder;
    }

    private void getOrders() {
        OkGo.<String>post("https://community.example/home/duanzu/" + list)
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body is parsed twice: once as raw JSON to read code, then by
                            // Gson into DuanOrderRes only when code is "200".
                            String code = new JSONObject(response.body()).get("code").toString();
                            if (code.equals("200")) {
                                DuanOrderRes duanOrder = GsonUtils.toBean(response.body(), DuanOrderRes.class);
                                orderList = duanOrder.getData();

                                // A new layout manager and adapter are set on every load, so a
                                // refresh or a successful action replaces the whole list instead
                                // of updating single rows.
                                recyclerOrder.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                duanOrderAdapter = new DuanOrderAdapter(R.layout.layout_duan_order_item, orderList, flag);
                                // The shared empty layout is shown when the returned order list is
                                // empty.
                                duanOrderAdapter.setEmptyView(R.layout.empty, recyclerOrder);
                                recyclerOrder.setAdapter(duanOrderAdapter);
                                duanOrderAdapter.notifyDataSetChanged();

                                if (buttons) {
                                    duanOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                        @Override
                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                            DuanOrderRes.Data item = orderList.get(position);
                                            // The action is picked by the button's visible text,
                                            // so the clicked child must be a TextView and its text
                                            // must match one of these labels exactly; any other
                                            // text does nothing.
                                            String label = ((TextView) view).getText().toString();
                                            if (label.equals("取消订单")) {
                                                // Cancel, refund and early checkout all go through
                                                // orderAction; only the endpoint differs, and each
                                                // sends the order's duanzu_order_id.
                                                orderAction("https://community.example/home/duanzu/cancel_duanzu_order", item.getDuanzu_order_id());
                                            } else if (label.equals("立即支付")) {
                                                Intent intent = new Intent(getActivity(), PayTypeActivity.class);
                                                intent.putExtra("price", item.getPrice());
                                                intent.putExtra("order_id", item.getDuanzu_order_id());
                                                // The payment screen receives the price, the order
                                                // id and type "2"; the list is not reloaded here.
                                                intent.putExtra("type", "2");
                                                startActivity(intent);
                                            } else if (label.equals("申请退款")) {
                                                orderAction("https://community.example/home/duanzu/apply_duanzu_tuikuan", item.getDuanzu_order_id());
                                            } else if (label.equals("提前退房")) {
                                                orderAction("https://community.example/home/duanzu/apply_duanzu_tuifang", item.getDuanzu_order_id());
                                            } else if (label.equals("评价")) {
                                                Intent intent = new Intent(getActivity(), CommentActivity.class);
                                                intent.putExtra("order_id", item.getDuanzu_order_id());
                                                // The comment screen receives the order id and jwd
                                                // 2.
                                                intent.putExtra("jwd", 2);
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                }
                                // Tapping the row itself opens the listing detail by duanzu_id
                                // rather than the order id, and this works even when buttons is
                                // false.
                                duanOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        Intent intent = new Intent(getActivity(), DuanDetailActivity.class);
                                        intent.putExtra("duanzu_id", orderList.get(position).getDuanzu_id());
                                        getActivity().startActivity(intent);
                                    }
                                });
                            } else if (code.equals("288")) {
                                // On 288 no adapter is set, so any list already shown stays behind
                                // the login screen.
                                loginAgain();
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged, and the list keeps whatever it last
                            // showed.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts one order action with the token and order id. On 288 it goes to login; on any other
     * code it shows the server message, and on "200" it also reloads the list.
     */
    private void orderAction(String url, String duanzu_order_id) {
        OkGo.<String>post(url)
                .params("token", token)
                .params("duanzu_order_id", duanzu_order_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.get("code").toString();
                            if (code.equals("288")) {
                                loginAgain();
                                return;
                            }
                            // The message is shown for failure codes as well; for example, a
                            // rejected cancel shows the server's reason and leaves the list
                            // unchanged.
                            showToast(jsonObject.get("message").toString());
                            if (code.equals("200")) {
                                getOrders();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Clears every stored preference, not only the token, then opens login without finishing the
     * host activity.
     */
    private void loginAgain() {
        sharedPreferencesUtil.clear();
        showToast("登录失效，请重新登录");
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    private void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Lists a merchant's orders awaiting confirmation in a RecyclerView with pull-to-refresh, and
 * opens an order's detail screen on tap. The token from the "userInfo" preferences is posted once
 * when the view is created and again on each pull. The reply's "code" field decides between
 * rebuilding the adapter from the parsed orders and a forced logout back to the login screen. The
 * refresh layout, the list view and unEnsureList are shared with the asynchronous callback, which
 * checks that the view still exists before touching them.
 */
package com.ralnetix.lc.smartcommunity.mine.shoporder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.MyOrder;
import com.ralnetix.lc.smartcommunity.entity.MyOrderResponse;
import com.ralnetix.lc.smartcommunity.login.LoginActivity;
import com.ralnetix.lc.smartcommunity.main.adapter.OrderAdapter;
import com.ralnetix.lc.smartcommunity.mine.MyOrderDetailActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.MyOrderShopAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UnEnsureShopFragment extends Fragment{

    @InjectView(R.id.list_view_un_ensure_shop)
    RecyclerView listViewUnEnsureShop;
    private MyOrderShopAdapter myOrderShopAdapter;
    private OrderAdapter orderAdapter;
    /**
     * Replaced wholesale on each "200" reply; the item-click handler indexes into it, so it must
     * be the list the current adapter holds.
     */
    private List<MyOrder> unEnsureList = new ArrayList<MyOrder>();

    private SharedPreferencesUtil spUtils;
    private String token = "";

    @InjectView(R.id.refresh_un_ensure_shop)
    SmartRefreshLayout refreshUnEnsureShop;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_un_ensure_shop, container, false);
        ButterKnife.inject(this, view);
        listViewUnEnsureShop = (RecyclerView) view.findViewById(R.id.list_view_un_ensure_shop);
        // The layout manager is set before any adapter arrives, because a RecyclerView without one
        // lays out no rows.
        listViewUnEnsureShop.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        spUtils = new SharedPreferencesUtil(getActivity(), "userInfo");
        // Read once; the refresh listener reuses this value, so a new login is not seen until the
        // view is recreated.
        token = spUtils.getValue("token", "");

        //未确认订单列表
        getUnEnsureOrder(token);

        //刷新未确认列表
        refreshUnEnsureShop.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner stops when the request finishes, in the callback's onFinish.
                getUnEnsureOrder(token);
            }
        });
        return view;
    }

    /*
    * 获取待确认订单列表
    * 参数:用户私有标识
    * */
    private void getUnEnsureOrder(String token) {
        OkGo.<String>post("https://app.example/home/order/merchant_order_confirmed")
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onFinish() {
                        // The null check covers a reply arriving after onDestroyView cleared the
                        // field; finishRefresh also runs after the initial load, when no pull was
                        // started.
                        if (refreshUnEnsureShop != null) {
                            refreshUnEnsureShop.finishRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Drops the reply when the view was torn down or the fragment is no longer
                        // attached, since both branches below need the list view or an activity.
                        if (listViewUnEnsureShop == null || getActivity() == null) {
                            return;
                        }
                        String code = null;
                        try {
                            // Reads "code" as text, so a numeric 200 and a string "200" both
                            // match. A body that is not a JSON object or lacks "code" throws
                            // JSONException and is only logged.
                            code = new JSONObject(response.body()).get("code").toString();
                            if(code.equals("200")){
                                MyOrderResponse myOrderResponse = GsonUtils.toBean(response.body(), MyOrderResponse.class);
                                unEnsureList = myOrderResponse.getData();

                                // Mode 5 goes to the adapter; because each reply builds a new
                                // adapter, the empty view and both listeners below are attached
                                // again every time.
                                orderAdapter = new OrderAdapter(R.layout.layout_order_shop_item, unEnsureList, 5);
                                listViewUnEnsureShop.setAdapter(orderAdapter);
                                orderAdapter.setEmptyView(R.layout.empty, listViewUnEnsureShop);
                                orderAdapter.notifyDataSetChanged();
                                orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Reads the same list the adapter was built from, so the
                                        // position maps straight to the tapped order; flag 7 is
                                        // passed to the detail screen.
                                        String order_id = unEnsureList.get(position).getOrder_id();
                                        Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                                        intent.putExtra("order_id", order_id);
                                        intent.putExtra("flag", 7);
                                        getActivity().startActivity(intent);
                                    }
                                });
                                orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                                    }
                                });

                            }else if(code.equals("288")){
                                // Code "288" is handled as an expired login: the toast asks the
                                // user to log in again, stored user info is cleared, the push
                                // alias is reset, and the host activity is replaced by the login
                                // screen. Any other code leaves the list as it was.
                                Toast.makeText(getActivity(), "登陆失效，请重新登录!", Toast.LENGTH_SHORT).show();
                                spUtils.clear();
                                JPushInterface.setAlias(getActivity(), "", null);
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
        ButterKnife.reset(this);
    }

}

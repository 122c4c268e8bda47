/*
 * Lists a merchant's in-service orders in a RecyclerView and opens an order's detail screen from
 * either a row tap or the row's state button. The token read from the "userInfo" preferences is
 * posted when the view is created and again in onStart and onResume. Each reply's "code" either
 * rebuilds the adapter from the parsed orders or forces a logout to the login screen. The list
 * view, unServeList and the preferences helper are shared with the asynchronous callback, which
 * first checks that the view exists and the fragment is attached.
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

/*
* 商家我的订单页面：商家服务中的Fragment
* */
public class UnserviceShopFragment extends Fragment{

    /**
     * Replaced on each "200" reply; both click handlers index into it with the adapter position,
     * so it must be the list the current adapter holds.
     */
    private List<MyOrder> unServeList = new ArrayList<MyOrder>();
    @InjectView(R.id.list_view_un_service_shop)
    RecyclerView listViewUnServiceShop;
    private MyOrderShopAdapter myOrderShopAdapter;
    private OrderAdapter orderAdapter;

    private SharedPreferencesUtil spUtils;
    private String token = "";

    @InjectView(R.id.refresh_un_service_shop)
    SmartRefreshLayout refreshUnServiceShop;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unservice,container,false);

        // Found directly because injection happens only a few lines later; injection then assigns
        // the same view again, and the layout manager set here stays in place.
        listViewUnServiceShop = (RecyclerView) view.findViewById(R.id.list_view_un_service_shop);
        listViewUnServiceShop.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        spUtils = new SharedPreferencesUtil(getActivity(), "userInfo");
        token = spUtils.getValue("token", "");
        ButterKnife.inject(this, view);
        //商家的服务中列表
        getUnserviceOrder(token);
        return view;
    }

    /*
    * 商家的服务中列表
    * 参数：用户私有标识
    * */
    private void getUnserviceOrder(String token) {
        OkGo.<String>post("https://app.example/home/order/merchant_order_list")
                .params("token",token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Skips the reply if onDestroyView already reset the list field or the
                        // fragment has no activity, because every branch below needs them.
                        if (listViewUnServiceShop == null || getActivity() == null) {
                            return;
                        }
                        String code = null;
                        try {
                            // The code is compared as text, so 200 sent as a number or as a string
                            // both match; a non-JSON body or a missing "code" ends in the catch
                            // with no change.
                            code = new JSONObject(response.body()).get("code").toString();
                            if(code.equals("200")){
                                MyOrderResponse myOrderResponse = GsonUtils.toBean(response.body(), MyOrderResponse.class);
                                unServeList = myOrderResponse.getData();

                                // Mode 4 for the adapter matches flag 4 sent to the detail screen;
                                // a new adapter per reply means the listeners below are attached
                                // again each time.
                                orderAdapter = new OrderAdapter(R.layout.layout_order_shop_item,unServeList,4);
                                listViewUnServiceShop.setAdapter(orderAdapter);
                                orderAdapter.setEmptyView(R.layout.empty, listViewUnServiceShop);
                                orderAdapter.notifyDataSetChanged();
                                orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        String order_id = unServeList.get(position).getOrder_id();
                                        Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                                        intent.putExtra("order_id",order_id);
                                        // Besides the order id and the flag, the order's type is
                                        // forwarded to the detail screen.
                                        intent.putExtra("type",unServeList.get(position).getType());
                                        intent.putExtra("flag",4);
                                        getActivity().startActivity(intent);
                                    }
                                });
                                orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Only the state button is handled, and it opens the
                                        // detail screen with the same extras as a row tap; other
                                        // child views have no effect.
                                        switch(view.getId()){
                                            case R.id.btn_order_shop_state :
                                               String order_id = unServeList.get(position).getOrder_id();
                                    Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                                    intent.putExtra("order_id",order_id);
                                    intent.putExtra("type",unServeList.get(position).getType());
                                    intent.putExtra("flag",4);
                                    getActivity().startActivity(intent);
                                                break;
                                        }
                                    }
                                });

                            }else if(code.equals("288")){
                                // Here "288" also means an expired login: saved user info is
                                // cleared, the push alias is reset and the host activity is
                                // replaced by the login screen; other codes change nothing.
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
        // Clears both injected fields, which the callback's null check relies on.
        ButterKnife.reset(this);
    }

    @Override
    public void onStart() {
        // Together with onCreateView and onResume, the first display sends three requests, and
        // each reply rebuilds the adapter again.
        super.onStart();
        //商家的服务中列表
        getUnserviceOrder(token);
    }

    @Override
    public void onResume() {
        super.onResume();
        //商家的服务中列表
        getUnserviceOrder(token);
    }
}

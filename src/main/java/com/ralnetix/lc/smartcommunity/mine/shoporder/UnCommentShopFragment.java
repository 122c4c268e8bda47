/*
 * Lists a merchant's orders that have not been reviewed yet and opens an order's detail screen
 * when a row is tapped. The user token is read from the "userInfo" preferences and posted to the
 * order endpoint. The asynchronous reply is parsed into MyOrder rows that replace both the list
 * field and the adapter. onCreateView, onStart and onResume each send that request, so every
 * return to the fragment reloads the list.
 */
package com.ralnetix.lc.smartcommunity.mine.shoporder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.entity.MyOrder;
import com.ralnetix.lc.smartcommunity.entity.MyOrderResponse;
import com.ralnetix.lc.smartcommunity.mine.MyOrderDetailActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.MyOrderShopAdapter;
import com.ralnetix.lc.smartcommunity.utils.GsonUtils;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class UnCommentShopFragment extends Fragment{

    @InjectView(R.id.list_view_un_comment_shop)
    ListView listViewUnCommentShop;
    private MyOrderShopAdapter myOrderShopAdapter;
    /**
     * Replaced, not appended to, on each usable reply; the click handler indexes into it, so it
     * must be the list the current adapter was built from.
     */
    private List<MyOrder> unCommentShopList = new ArrayList<MyOrder>();
    private SharedPreferencesUtil spUtils;
    private String token="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_un_comment_shop,container,false);
        // Read once here; onStart and onResume reuse the stored token, so a token changed
        // elsewhere is not used until the view is recreated.
        spUtils = new SharedPreferencesUtil(getActivity(), "userInfo");
        token = spUtils.getValue("token", "");
        //未评价订单列表
        getUnCommentOrder(token);
        ButterKnife.inject(this, view);

        listViewUnCommentShop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes the same list the adapter shows, so row i opens order i; flag
                // 6 matches the mode given to the adapter.
                String order_id = unCommentShopList.get(i).getOrder_id();
                Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                intent.putExtra("order_id",order_id);
                intent.putExtra("flag",6);
                getActivity().startActivity(intent);
            }
        });
        return view;
    }

    /*
    * 获取商家未评价订单列表
    * 参数：用户私有标识
    * */
    private void getUnCommentOrder(final String token) {
        OkGo.<String>post("https://app.example/home/order/merchant_order_comment")
                .params("token",token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        MyOrderResponse myOrderResponse = GsonUtils.toBean(response.body(), MyOrderResponse.class);
                        List<MyOrder> data = myOrderResponse.getData();
                        // Skips the update when the reply has no data or onDestroyView has nulled
                        // the list field, for example a reply arriving after the user left; the
                        // old rows then stay.
                        if(data != null && listViewUnCommentShop != null){
                            unCommentShopList = data;
                            myOrderShopAdapter = new MyOrderShopAdapter(getActivity(),unCommentShopList,6,token);
                            listViewUnCommentShop.setAdapter(myOrderShopAdapter);

                        }
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        //未评价订单列表
        getUnCommentOrder(token);
    }

    @Override
    public void onResume() {
        super.onResume();
        //未评价订单列表
        getUnCommentOrder(token);
    }
}

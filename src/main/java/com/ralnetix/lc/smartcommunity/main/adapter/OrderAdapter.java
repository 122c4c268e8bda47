/*
 * Binds MyOrder rows for an order list whose status is fixed by flag at construction. flag sets
 * the status label and the text and visibility of two buttons: 1 is pay and delete, 2 is refund or
 * negotiate plus confirm depending on is_go, 3 and 6 are review, and 4 is go to service. Flag 5
 * hides the label and both buttons, and 7 shows completed or refunded depending on is_tui. Every
 * row also gets an image, a count of service times, the shop name, the order number and the price.
 */
package com.ralnetix.lc.smartcommunity.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.entity.MyOrder;
import com.ralnetix.lc.smartcommunity.entity.MyOrderTime;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<MyOrder,BaseViewHolder> {

    /**
     * A value of -1 matches no branch, so only the shared fields below are set.
     */
    private int flag = -1;

    public OrderAdapter(int layoutResId, @Nullable List<MyOrder> data, int flag) {
        super(layoutResId, data);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrder item) {

        // For flag 1, the label reads "待付款" and the two buttons read "付款" and "删除", both shown.
        if(flag == 1){
            helper.setText(R.id.tv_order_shop_state,"待付款");
            helper.getView(R.id.btn_order_shop_state).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_order_shop_delete).setVisibility(View.VISIBLE);
            helper.setText(R.id.btn_order_shop_state,"付款");
            helper.setText(R.id.btn_order_shop_delete,"删除");
        }else if(flag == 2){
            helper.setText(R.id.tv_order_shop_state,"待确认");

            int is_go = item.getIs_go();
            // When is_go is 0, the left button reads "退款"; any other value makes it "协商". The
            // right button reads "确认" either way.
            if(is_go == 0){
                helper.getView(R.id.btn_order_shop_state).setVisibility(View.VISIBLE);
                helper.getView(R.id.btn_order_shop_delete).setVisibility(View.VISIBLE);
                helper.setText(R.id.btn_order_shop_state,"退款");
                helper.setText(R.id.btn_order_shop_delete,"确认");
            }else{
                helper.getView(R.id.btn_order_shop_state).setVisibility(View.VISIBLE);
                helper.getView(R.id.btn_order_shop_delete).setVisibility(View.VISIBLE);
                helper.setText(R.id.btn_order_shop_state,"协商");
                helper.setText(R.id.btn_order_shop_delete,"确认");
            }
        }else if(flag == 3){
            helper.setText(R.id.tv_order_shop_state,"待评价");

            helper.getView(R.id.btn_order_shop_state).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_order_shop_delete).setVisibility(View.GONE);
            helper.setText(R.id.btn_order_shop_state,"评价");
        }else if(flag == 4){
            helper.setText(R.id.tv_order_shop_state,"待服务");

            helper.getView(R.id.btn_order_shop_state).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_order_shop_delete).setVisibility(View.GONE);
            helper.setText(R.id.btn_order_shop_state,"去服务");
        }else if(flag == 5){
            // Flag 5 hides the status label as well as both buttons.
            helper.getView(R.id.tv_order_shop_state).setVisibility(View.GONE);
            helper.getView(R.id.btn_order_shop_state).setVisibility(View.GONE);
            helper.getView(R.id.btn_order_shop_delete).setVisibility(View.GONE);
        }else if(flag == 6){
            helper.setText(R.id.tv_order_shop_state,"待评价");

            helper.getView(R.id.btn_order_shop_state).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_order_shop_delete).setVisibility(View.GONE);
            helper.setText(R.id.btn_order_shop_state,"评价");
        }else if(flag == 7){

            // When is_tui is 0, the label reads "已完成"; any other value shows "退款成功". Both buttons
            // are hidden.
            int is_tui = item.getIs_tui();
            if (is_tui == 0) {
                helper.setText(R.id.tv_order_shop_state, "已完成");
            }else{
                helper.setText(R.id.tv_order_shop_state, "退款成功");
            }

            helper.getView(R.id.btn_order_shop_state).setVisibility(View.GONE);
            helper.getView(R.id.btn_order_shop_delete).setVisibility(View.GONE);
        }

        Picasso.with(mContext)
                .load("http://community-host.example" + item.getFengmian_url())
                .placeholder(R.drawable.ic_default_wx)
                .into((ImageView) helper.getView(R.id.iv_order_shop_picture));

        List<MyOrderTime> timeList = item.getFuwu_time();
        // Shows the number of service time entries, with null or empty giving "0"; for example,
        // three entries show "3".
        if (timeList != null){
            if(timeList.size()>0) {
                helper.setText(R.id.tv_order_shop_times, String.valueOf(timeList.size()));
            }else{
                helper.setText(R.id.tv_order_shop_times, "0");
            }
        }else{
            helper.setText(R.id.tv_order_shop_times, "0");
        }

        helper.setText(R.id.tv_order_shop_name,item.getShangjia_name());
        helper.setText(R.id.tv_order_shop_num,"订单号:"+item.getOrder_sn());
        helper.setText(R.id.tv_order_shop_price,item.getPrice()+"元");

        // Both buttons register for child clicks whatever the flag, so the owning screen decides
        // what each press does.
        helper.addOnClickListener(R.id.btn_order_shop_state);
        helper.addOnClickListener(R.id.btn_order_shop_delete);

    }
}

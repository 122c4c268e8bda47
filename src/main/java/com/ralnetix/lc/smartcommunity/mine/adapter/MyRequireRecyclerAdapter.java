/*
 * Renders each MyRequireDaiReceive as a RecyclerView row through BaseQuickAdapter's convert
 * callback. The flag fixed at construction picks the status label, which action buttons show and
 * what they say, then the item's description, money, shop name and time are filled in. Three child
 * views are registered for clicks, so taps on them reach the screen that owns this adapter, not
 * this class.
 */
package com.ralnetix.lc.smartcommunity.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.entity.MyRequireDaiReceive;

import java.util.List;

/**
 * 我的邀约的Adapter(配合RecyclerView使用)
 */
public class MyRequireRecyclerAdapter extends BaseQuickAdapter<MyRequireDaiReceive, BaseViewHolder> {

    /**
     * Tab mode set once by the constructor: 1 to 5 pick a status branch in convert. Any other
     * value runs none of the branches, so the label and buttons keep what the layout or a recycled
     * row already held.
     */
    private int flag = 0;

    public MyRequireRecyclerAdapter(int layoutResId, @Nullable List<MyRequireDaiReceive> data, int flag) {
        super(layoutResId, data);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRequireDaiReceive item) {
        // Defaults for every row: shop info shown and user info hidden. The flag 1 branch then
        // hides shop info again.
        helper.getView(R.id.layout_shop_info).setVisibility(View.VISIBLE);
        helper.getView(R.id.layout_user_info).setVisibility(View.GONE);
        if (flag == 1) {//待服务
            helper.getView(R.id.btn_del_ensure).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_serve, "待服务");
            helper.getView(R.id.btn_require_price_edit).setVisibility(View.GONE);
            helper.getView(R.id.layout_shop_info).setVisibility(View.GONE);
        } else if (flag == 2) {//待支付
            String str = item.getStatus();
            // Within flag 2, status "0" or "1" shows both buttons as 付款 (pay) and 删除 (delete),
            // while "2" shows only the pay button. Other status values change neither button.
            if (str.equals("0") || str.equals("1")) {
                helper.getView(R.id.btn_del_ensure).setVisibility(View.VISIBLE);
                helper.getView(R.id.btn_require_price_edit).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_serve, "待支付");
                helper.setText(R.id.btn_require_price_edit, "付款");
                helper.setText(R.id.btn_del_ensure, "删除");
                helper.getView(R.id.layout_shop_info).setVisibility(View.VISIBLE);
            } else if (str.equals("2")) {
                helper.getView(R.id.btn_del_ensure).setVisibility(View.GONE);
                helper.getView(R.id.btn_require_price_edit).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_serve, "待支付");
                helper.setText(R.id.btn_require_price_edit, "付款");
                helper.getView(R.id.layout_shop_info).setVisibility(View.VISIBLE);
            }
        } else if (flag == 3) {//待确认
            helper.getView(R.id.btn_del_ensure).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_require_price_edit).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_serve, "待确认");
            // In flag 3 the same two buttons are relabelled 协商 (negotiate) and 完工 (complete), so
            // click handlers must tell tabs apart by flag, not by view id.
            helper.setText(R.id.btn_del_ensure, "协商");
            helper.setText(R.id.btn_require_price_edit, "完工");
            helper.getView(R.id.layout_shop_info).setVisibility(View.VISIBLE);
        } else if (flag == 4) {//待评价
            helper.getView(R.id.btn_del_ensure).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_require_price_edit).setVisibility(View.GONE);
            helper.setText(R.id.tv_serve, "待评价");
            helper.setText(R.id.btn_del_ensure, "评价");
            helper.getView(R.id.layout_shop_info).setVisibility(View.VISIBLE);
        } else if (flag == 5) {//已完工
            helper.getView(R.id.btn_del_ensure).setVisibility(View.GONE);
            helper.getView(R.id.btn_require_price_edit).setVisibility(View.GONE);
            helper.setText(R.id.tv_serve, "已完工");
            helper.getView(R.id.layout_shop_info).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_des, item.getDec());
        // The amount is shown as given with 元 appended, e.g. money "50" becomes "50元".
        helper.setText(R.id.tv_moneys, item.getMoney() + "元");
        helper.setText(R.id.tv_serve_shop, item.getShop_name());
        // The time is shown unformatted, and an empty add_time leaves the field blank.
        if (!item.getAdd_time().equals("")) {
            helper.setText(R.id.tv_serve_time, item.getAdd_time());
        } else {
            helper.setText(R.id.tv_serve_time, "");
        }
        // BaseQuickAdapter forwards taps on these ids to its item-child-click listener, so pay,
        // delete, negotiate, complete, evaluate and shop-name actions are handled outside this
        // class.
        helper.addOnClickListener(R.id.btn_require_price_edit);
        helper.addOnClickListener(R.id.btn_del_ensure);
        helper.addOnClickListener(R.id.tv_serve_shop);
    }
}

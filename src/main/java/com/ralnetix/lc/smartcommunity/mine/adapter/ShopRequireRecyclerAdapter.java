/*
 * Binds each ShopRequire into a recycled row, showing the customer block and hiding the shop block
 * and delete button, then picking the status label and the action button's state from the flag
 * given at construction. Taps on the action button, the mobile-number text and tv_serve_shop reach
 * the adapter's item-child click listener. Flag 1 gives a to-serve list, 2 a to-confirm list whose
 * price button depends on the item's is_modify_price, and 3 a finished list with the button
 * hidden.
 */
package com.ralnetix.lc.smartcommunity.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.entity.ShopRequire;

import java.util.List;

public class ShopRequireRecyclerAdapter extends BaseQuickAdapter<ShopRequire, BaseViewHolder> {
    /**
     * Selects the mode for every row. Values other than 1, 2 or 3 leave the label and button as
     * the layout defines them.
     */
    private int flag = 0;

    public ShopRequireRecyclerAdapter(int layoutResId, @Nullable List<ShopRequire> data, int flag) {
        super(layoutResId, data);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopRequire item) {
        // These visibility settings run on every bind because rows are reused between items.
        helper.getView(R.id.btn_del_ensure).setVisibility(View.GONE);
        helper.getView(R.id.layout_shop_info).setVisibility(View.GONE);
        helper.getView(R.id.layout_user_info).setVisibility(View.VISIBLE);
        helper.addOnClickListener(R.id.btn_require_price_edit);
        helper.addOnClickListener(R.id.tv_userinfo_num);
        helper.addOnClickListener(R.id.tv_serve_shop);
        // The flag decides the tv_serve label and whether btn_require_price_edit shows and what it
        // says.
        if (flag == 1) {
            helper.setText(R.id.tv_serve, "待服务");
            helper.getView(R.id.btn_require_price_edit).setVisibility(View.VISIBLE);
            helper.setText(R.id.btn_require_price_edit, "去服务");
        } else if (flag == 2) {
            String status = item.getIs_modify_price();
            helper.setText(R.id.tv_serve, "待确认");
            helper.getView(R.id.btn_require_price_edit).setVisibility(View.VISIBLE);
            helper.getView(R.id.btn_require_price_edit).setBackgroundResource(R.drawable.shap_order_state_btn_bg);
            helper.setText(R.id.btn_require_price_edit, "修改价格");
            // With is_modify_price "0" the price button stays clickable on the normal background.
            // With "1" it is made unclickable and greyed with shape_gray.
            if (status.equals("0")) {
                helper.getView(R.id.btn_require_price_edit).setClickable(true);
                helper.getView(R.id.btn_require_price_edit).setBackgroundResource(R.drawable.shap_order_state_btn_bg);
            } else if (status.equals("1")) {
                helper.getView(R.id.btn_require_price_edit).setClickable(false);
                helper.getView(R.id.btn_require_price_edit).setBackgroundResource(R.drawable.shape_gray);
            }
        } else if (flag == 3) {
            helper.setText(R.id.tv_serve, "已完工");
            helper.getView(R.id.btn_require_price_edit).setVisibility(View.GONE);
        }
        // Filled in every mode. The amount gets a currency suffix, so money "50" shows as "50元".
        helper.setText(R.id.tv_des, item.getDec());
        helper.setText(R.id.tv_moneys, item.getMoney() + "元");
        helper.setText(R.id.tv_userinfo, item.getUser_name());
        helper.setText(R.id.tv_userinfo_num, item.getUser_mobile());
        // When add_time is empty, formatting through MyApplication.getStrTime is skipped.
        if (!item.getAdd_time().equals("")) {
            helper.setText(R.id.tv_serve_time, MyApplication.getStrTime(item.getAdd_time()));
        }
    }
}

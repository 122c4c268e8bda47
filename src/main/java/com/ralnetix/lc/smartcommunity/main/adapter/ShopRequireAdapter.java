/*
 * Binds service request entries to rows. Each row shows the description, the price in 元, the
 * formatted post time, the user name, the region and the distance. The phone field is hidden. Taps
 * on the accept-order button and on the phone view are registered as child clicks, so the
 * BaseQuickAdapter child-click listener set by the owner receives them.
 */
package com.ralnetix.lc.smartcommunity.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.entity.JzWx;

import java.util.List;

public class ShopRequireAdapter extends BaseQuickAdapter<JzWx,BaseViewHolder>
{
    private String token = "";
    private int flag = 0;
    private List<JzWx> data;

    public ShopRequireAdapter(int layoutResId, @Nullable List<JzWx> data, String token, int flag)
    {
        super(layoutResId, data);
        this.data = data;
        this.token = token;
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder helper, JzWx item)
    {
        helper.getView(R.id.tv_jzwx_user_tel).setVisibility(View.GONE);
        helper.setText(R.id.tv_jzwx_content,item.getDec());
        helper.setText(R.id.tv_jzwx_price,item.getMoney()+"元");
        // An empty add_time skips the time text.
        if (!item.getAdd_time().equals(""))
        {
            helper.setText(R.id.tv_jzwx_time,MyApplication.getStrTime(item.getAdd_time()));
        }
        helper.setText(R.id.tv_jzwx_user_name,item.getUser_name());
        helper.setText(R.id.tv_region,item.getRegion());
        // getJuli must be a decimal integer string, or Integer.valueOf throws a
        // NumberFormatException.
        int juli = Integer.valueOf(item.getJuli());

        MyApplication.div(juli,1000.0,2);
        // MyApplication.div receives the distance, 1000.0 and 2, and its result is shown followed
        // by the unit "千米".
        helper.setText(R.id.tv_juli,MyApplication.div(juli,1000.0,2)+"千米");
        // These two ids are reported through the adapter's child-click callback and not handled
        // here.
        helper.addOnClickListener(R.id.btn_receive_order);
        helper.addOnClickListener(R.id.tv_jzwx_user_tel);
    }

}

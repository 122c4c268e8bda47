/*
 * Binds each JiaZheng item into a BaseQuickAdapter row. convert toggles the iv_wx_discount badge
 * from getIs_admin_tuiguang, writes the name, serve count and total price, and loads a square
 * cover image from the community host.
 */
package com.ralnetix.lc.smartcommunity.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.CropSquareTransformation;
import com.ralnetix.lc.smartcommunity.entity.JiaZheng;
import com.ralnetix.lc.smartcommunity.entity.Weixiu;

import java.util.ArrayList;
import java.util.List;

public class JZWXTypeAdapter extends BaseQuickAdapter<JiaZheng, BaseViewHolder>{
    private List<Weixiu> weixiuList = new ArrayList<>();

    public JZWXTypeAdapter(int layoutResId, @Nullable List<JiaZheng> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiaZheng item) {
        String discount = item.getIs_admin_tuiguang();
        // "0" hides the badge and "1" shows it. Other values keep the visibility a recycled view
        // had, and null throws.
        if(discount.equals("0")){
            helper.getView(R.id.iv_wx_discount).setVisibility(View.GONE);
        }else if(discount.equals("1")){
            helper.getView(R.id.iv_wx_discount).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_main_weixiu_name, item.getName());
        helper.setText(R.id.tv_main_wei_xiao, item.getServe_num());
        helper.setText(R.id.tv_main_wei_money, item.getServe_sum_price());
        // mContext is provided by BaseQuickAdapter. The fengmian_url path is appended to the host,
        // and ic_default_jz shows until the image loads.
        Picasso.with(mContext).load("http://community-host.example"
                + item.getFengmian_url())
                .placeholder(R.drawable.ic_default_jz)
                .transform(new CropSquareTransformation())
                .into((ImageView) helper.getView(R.id.iv_main_weixiu_picture));
    }
}

/*
 * Binds Duanzu entries, showing a cover image, a circular shop image, a promotion badge, the name,
 * the price and the label text. Each image URL is the fixed host followed by the path stored on
 * the item.
 */
package com.ralnetix.lc.smartcommunity.main.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.CircleTransform;
import com.ralnetix.lc.smartcommunity.entity.Duanzu;

import java.util.List;

public class MainDuanZuListAdapter extends BaseQuickAdapter<Duanzu, BaseViewHolder> {

    public MainDuanZuListAdapter(int layoutResId, @Nullable List<Duanzu> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Duanzu item) {

        // The placeholder is shown in the ImageView while the cover loads.
        Picasso.with(mContext)
                .load("http://community-host.example"+item.getFengmian_img())
                .placeholder(R.drawable.ic_default_duan)
                .into((ImageView) helper.getView(R.id.iv_main_duan_picture));

        // CircleTransform draws the shop image as a circle.
        Picasso.with(mContext)
                .load("http://community-host.example"+item.getShop_img())
                .transform(new CircleTransform())
                .placeholder(R.drawable.ic_default_duan)
                .into((ImageView) helper.getView(R.id.iv_shopper_photo));


        String discount = item.getIs_admin_tuiguang();
        // Only "0" hides the badge and only "1" shows it, so any other value leaves the visibility
        // that the recycled row already had.
        if(discount.equals("0")){
            helper.getView(R.id.iv_duan_discount).setVisibility(View.GONE);
        }else if(discount.equals("1")){
            helper.getView(R.id.iv_duan_discount).setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_main_duan_name,item.getDuanzu_name());
        // For example, a price of "88" shows as "￥88".
        helper.setText(R.id.tv_main_duan_prices,"￥"+item.getPrice());
        String biaoqian = item.getBiaoqian();
        helper.setText(R.id.tv_main_duan_biaoqian_one, biaoqian);
    }
}

/*
 * Binds JiaZheng entries, showing a promotion badge, the name, the service count, the total price
 * and a square-cropped cover image loaded from the host plus fengmian_url.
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

import java.util.List;

public class MainJiaZhengAdapter extends BaseQuickAdapter<JiaZheng,BaseViewHolder> {

    public MainJiaZhengAdapter(int layoutResId, @Nullable List<JiaZheng> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiaZheng item) {

        String discount = item.getIs_admin_tuiguang();
        // Only "0" and "1" change the badge; other values keep the state of the recycled row.
        if(discount.equals("0")){
            helper.getView(R.id.iv_discount).setVisibility(View.GONE);
        }else if(discount.equals("1")){
            helper.getView(R.id.iv_discount).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_main_jz_name,item.getName());
        // serve_num and serve_sum_price are shown exactly as received, with no unit or prefix
        // added.
        helper.setText(R.id.tv_main_jz_xiao,item.getServe_num());
        helper.setText(R.id.tv_main_jz_money,item.getServe_sum_price());

        Picasso.with(mContext)
                .load("http://community-host.example"+item.getFengmian_url())
                .placeholder(R.drawable.ic_default_jz)
                .transform(new CropSquareTransformation())
                .into((ImageView) helper.getView(R.id.iv_main_jz));
    }
}

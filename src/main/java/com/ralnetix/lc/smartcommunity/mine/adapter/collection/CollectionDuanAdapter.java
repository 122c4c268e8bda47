/*
 * Renders each saved short-rental entry as a row with price, tag, name and cover image. The cancel
 * button is registered so its taps reach the adapter's item-child click listener. Picasso fetches
 * the cover from a fixed host joined with the item's relative image path. A placeholder shows
 * until the image loads.
 */
package com.ralnetix.lc.smartcommunity.mine.adapter.collection;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.entity.CollectionDuan;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionDuanAdapter extends BaseQuickAdapter<CollectionDuan, BaseViewHolder> {
    private SharedPreferencesUtil sharedPreferencesUtil;
    private String token = "";
    private List<CollectionDuan> duan_list = new ArrayList<>();
    private LayoutInflater myInflater = null;
    private Context contexts;

    public CollectionDuanAdapter(int layoutResId, @Nullable List<CollectionDuan> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionDuan item) {
        // The price is prefixed with the yuan sign, so price "120" shows as "¥120".
        helper.setText(R.id.tv_prices, "¥" + item.getPrice());
        helper.setText(R.id.tv_biaoqian_one, item.getBiaoqian());
        helper.setText(R.id.tv_duan_name, item.getDuanzu_name());
        // mContext is the context held by BaseQuickAdapter. The host prefix is concatenated
        // directly, so getFengmian_img must begin with its own slash.
        Picasso.with(mContext).load("http://community.example" + item.getFengmian_img())
                .placeholder(R.drawable.ic_default_wx)
                .into((ImageView) helper.getView(R.id.iv_duan_picture));
        // Only this child view forwards taps to the item-child click listener.
        helper.addOnClickListener(R.id.btn_duan_cancel);
    }
}

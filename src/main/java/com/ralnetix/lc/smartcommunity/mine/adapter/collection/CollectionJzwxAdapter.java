/*
 * Renders each saved service entry as a row with total price, name and cover image. The cancel
 * button is registered so its taps reach the adapter's item-child click listener. Picasso loads
 * the cover from a fixed host joined with the item's relative path, with a placeholder until it
 * arrives.
 */
package com.ralnetix.lc.smartcommunity.mine.adapter.collection;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.entity.CollectionJZWX;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionJzwxAdapter extends BaseQuickAdapter<CollectionJZWX, BaseViewHolder> {
    private SharedPreferencesUtil sharedPreferencesUtil;
    private List<CollectionJZWX> jzwx_list = new ArrayList<>();
    private LayoutInflater myInflater = null;
    private String token = "";

    public CollectionJzwxAdapter(int layoutResId, @Nullable List<CollectionJZWX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionJZWX item) {
        // The total price is shown as received, with no currency sign added.
        helper.setText(R.id.tv_prices, item.getServe_sum_price());
        helper.setText(R.id.tv_service_name, item.getName());
        // The URL is the host prefix plus getFengmian_url, so the path must supply its leading
        // slash.
        Picasso.with(mContext).load("http://community.example" + item.getFengmian_url())
                .placeholder(R.drawable.ic_default_wx)
                .into((ImageView) helper.getView(R.id.iv_service_picture));
        // Taps on the cancel button go to the item-child click listener.
        helper.addOnClickListener(R.id.btn_collection_cancel);
    }
}

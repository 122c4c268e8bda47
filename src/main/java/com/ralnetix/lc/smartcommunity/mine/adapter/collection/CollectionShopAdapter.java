/*
 * Renders each saved shop as a row with name, phone, address and picture. The cancel button is
 * registered so its taps reach the adapter's item-child click listener. Picasso loads the picture
 * from a fixed host joined with the item's relative image path, with a placeholder until loaded.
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
import com.ralnetix.lc.smartcommunity.entity.CollectionShop;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionShopAdapter extends BaseQuickAdapter<CollectionShop, BaseViewHolder> {
    private SharedPreferencesUtil sputils;
    private List<CollectionShop> shop_list = new ArrayList<>();
    private LayoutInflater myInflater = null;
    private String token = "";
    private Context con;

    public CollectionShopAdapter(int layoutResId, @Nullable List<CollectionShop> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionShop item) {
        // Name, mobile and address are shown exactly as received.
        helper.setText(R.id.tv_shop_name, item.getShop_name());
        helper.setText(R.id.tv_shop_tel, item.getMobile());
        helper.setText(R.id.tv_shop_address, item.getAddress());
        // The URL is the host prefix plus getImg, so the path must carry its own leading slash.
        Picasso.with(mContext).load("http://community.example" + item.getImg())
                .placeholder(R.drawable.ic_default_wx)
                .into((ImageView) helper.getView(R.id.iv_shop_picture));
        // Only this child view forwards taps to the item-child click listener.
        helper.addOnClickListener(R.id.btn_shop_cancel);
    }
}

/*
 * Binds shop entries to rows: each row gets the shop name and a square-cropped image fetched from
 * the backend host plus the entry's relative image path. A placeholder shows until the image
 * loads.
 */
package com.ralnetix.lc.smartcommunity.main.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.CropSquareTransformation;
import com.ralnetix.lc.smartcommunity.entity.ShopList;

import java.util.List;

public class ShopListAdapter extends BaseQuickAdapter<ShopList.Data,BaseViewHolder>
{
    /**
     * The layout id and the data list go straight to BaseQuickAdapter, which inflates the rows and
     * calls convert for each item.
     */
    public ShopListAdapter(int layoutResId, @Nullable List<ShopList.Data> data)
    {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopList.Data item)
    {
        helper.setText(R.id.tv_shop_name,item.getShop_name());
        Picasso.with(mContext)
                .load("http://backend.example"+item.getImg())
                .placeholder(R.drawable.ic_default_jz)
                .transform(new CropSquareTransformation())
                .into((ImageView) helper.getView(R.id.iv_shop));
    }
}

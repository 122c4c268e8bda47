/*
 * Binds RangBean rows by setting the title, the description and three drawable resources. The
 * check image is registered for child clicks, so the owning screen handles taps on it.
 */
package com.ralnetix.lc.smartcommunity.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnetix.lc.smartcommunity.R;

import java.util.List;

public class RangAdapter extends BaseQuickAdapter<RangBean, BaseViewHolder> {

    public RangAdapter(int layoutResId, @Nullable List<RangBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RangBean item) {

        helper.setText(R.id.tv_rang_type,item.rang_title);
        helper.setText(R.id.tv_rang_type_centent,item.dec);
        // The img fields are drawable resource ids and are passed directly to setImageResource.
        helper.setImageResource(R.id.iv_rang_type,item.img_top);
        helper.setImageResource(R.id.iv_rang_type_check,item.img_see);
        helper.setImageResource(R.id.iv_rang_type_flag,item.img_flag);

        helper.addOnClickListener(R.id.iv_rang_type_check);

    }
}

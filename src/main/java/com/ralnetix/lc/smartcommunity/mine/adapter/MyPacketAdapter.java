/*
 * Binds each packet entry to a row by text: the money, the description, and the validity period as
 * start and end times formatted by MyApplication.getStrTime and joined with " - ".
 */
package com.ralnetix.lc.smartcommunity.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.entity.MyPacketResponse;

import java.util.List;

public class MyPacketAdapter extends BaseQuickAdapter<MyPacketResponse.Data,BaseViewHolder>{
    public MyPacketAdapter(int layoutResId, @Nullable List<MyPacketResponse.Data> data) {
        super(layoutResId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPacketResponse.Data item) {
        // BaseQuickAdapter calls this for each bound row with the item at that position, so no
        // holder handling is needed here.
        helper.setText(R.id.tv_money,item.getMoney());
        helper.setText(R.id.tv_jiali_type,item.getShuoming());
        helper.setText(R.id.tv_times,
                MyApplication.getStrTime(item.getAdd_time())+" - "+
        MyApplication.getStrTime(item.getEnd_time()));
    }


}

/*
 * Turns a list of code strings into icons: BaseQuickAdapter calls convert for each string, and
 * convert sets iv_duan_dec to one of twelve "selected" drawables.
 */
package com.ralnetix.lc.smartcommunity.main.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnetix.lc.smartcommunity.R;

import java.util.List;

public class DuanDecAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DuanDecAdapter(int layoutResId,
                              @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Codes are compared as exact strings from "1" to "12", so values such as " 1" or "01"
        // match nothing. An unmatched code sets no image, and the view keeps whatever image its
        // layout or an earlier bind gave it. The chain stops at the first match, and a null item
        // throws on equals.
        if(item.equals("1")){
            helper.setImageResource(R.id.iv_duan_dec, R.drawable.ic_tv_selected);
        }else if(item.equals("2")){
            helper.setImageResource(R.id.iv_duan_dec, R.drawable.ic_ice_selected);
        }else if(item.equals("3")){
            helper.setImageResource(R.id.iv_duan_dec, R.drawable.ic_wash_selected);
        }else if(item.equals("4")){
            helper.setImageResource(R.id.iv_duan_dec, R.drawable.ic_wife_selected);
        }else if(item.equals("5")){
            helper.setImageResource(R.id.iv_duan_dec, R.drawable.ic_air_selected);
        }else if(item.equals("6")){
            helper.setImageResource(R.id.iv_duan_dec, R.drawable.ic_warm_selected);
        }else if(item.equals("7")){
            helper.setImageResource(R.id.iv_duan_dec, R.drawable.ic_water_selected);
        }else if(item.equals("8")){
            helper.setImageResource(R.id.iv_duan_dec, R.drawable.ic_wind_selected);
        }else if(item.equals("9")){
            helper.setImageResource(R.id.iv_duan_dec, R.drawable.ic_oil_selected);
        }else if(item.equals("10")){
            helper.setImageResource(R.id.iv_duan_dec, R.drawable.ic_drier_selected);
        }else if(item.equals("11")){
            helper.setImageResource(R.id.iv_duan_dec, R.drawable.ic_tool_selected);
        }else if(item.equals("12")){
            helper.setImageResource(R.id.iv_duan_dec, R.drawable.ic_shoe_selected);
        }
    }
}

/*
 * Shows JiaZheng items in a RecyclerView, with the adapter acting as click listener for every row.
 * onCreateViewHolder inflates layout_main_jia_zheng_item and registers the click. onBindViewHolder
 * stores the position in the row's tag and fills the badge, price, name, serve count and a square
 * cover image. onClick reads that tag back and forwards the view and position to the
 * OnItemClickListener, if one was set.
 */
package com.ralnetix.lc.smartcommunity.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.CropSquareTransformation;
import com.ralnetix.lc.smartcommunity.entity.JiaZheng;

import java.util.ArrayList;
import java.util.List;

/**
 * 家政的RecyclerView适配器
 */

public class JzAdapter extends
        RecyclerView.Adapter<JzAdapter.JzHolder> implements View.OnClickListener {

    private List<JiaZheng> jzList = new ArrayList<>();
    private Context context;

    /**
     * Optional, and null until setOnItemClickListener is called. It can be replaced at any time,
     * since onClick reads it on each click.
     */
    private OnItemClickListener mOnItemClickListener = null;//Item Click 对象

    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public JzAdapter(Context context, List<JiaZheng> jzList) {
        this.context = context;
        this.jzList = jzList;
    }

    @Override
    public JzAdapter.JzHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_main_jia_zheng_item, parent,
                false);
        JzHolder vh = new JzHolder(view);
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(final JzAdapter.JzHolder holder, final int position) {

        // The tag is rewritten on every bind, so a recycled row reports its current position and
        // not the one it was created for.
        holder.itemView.setTag(position);
        String discount = jzList.get(position).getIs_admin_tuiguang();
        // "0" hides iv_discount and "1" shows it. Other values keep the state a recycled row had,
        // and null throws.
        if(discount.equals("0")){
            holder.iv_discount.setVisibility(View.GONE);
        }else if(discount.equals("1")){
            holder.iv_discount.setVisibility(View.VISIBLE);
        }
        holder.tv_main_jz_money.setText(jzList.get(position).getServe_sum_price());
        holder.tv_main_jz_name.setText(jzList.get(position).getName());
        holder.tv_main_jz_xiao.setText(jzList.get(position).getServe_num());
        // Fengmian_url is treated as a path on the host, and the picture is cropped square with
        // ic_default_wx as placeholder.
        Picasso.with(context).load("http://community-host.example" + jzList.get(position).getFengmian_url())
                .transform(new CropSquareTransformation())
                .placeholder(R.drawable.ic_default_wx)
                .into(holder.iv_main_jz);
    }

    @Override
    public int getItemCount() {
        return jzList.size();
    }

    /**
     * Caches the five views of a row so binding does no findViewById lookups.
     */
    public static class JzHolder extends RecyclerView.ViewHolder {

        ImageView iv_main_jz, iv_discount;
        TextView tv_main_jz_name, tv_main_jz_xiao, tv_main_jz_money;

        public JzHolder(View view) {
            super(view);
            iv_main_jz = (ImageView) view.findViewById(R.id.iv_main_jz);
            iv_discount = (ImageView) view.findViewById(R.id.iv_discount);
            tv_main_jz_name = (TextView) view.findViewById(R.id.tv_main_jz_name);
            tv_main_jz_xiao = (TextView) view.findViewById(R.id.tv_main_jz_xiao);
            tv_main_jz_money = (TextView) view.findViewById(R.id.tv_main_jz_money);
        }
    }

    @Override
    public void onClick(View view) {
        // The Integer cast relies on onBindViewHolder having set the tag before any click can
        // reach the row.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

}

/*
 * Shows Duanzu items in a RecyclerView followed by one extra "more" cell, because getItemCount
 * reports the list size plus one. onBindViewHolder fills positions below the size captured in the
 * constructor from the list, and turns any later position into a bare ic_more picture. Each bound
 * row stores its position in the item view's tag. The adapter itself is the click listener of
 * every row and passes that position to an optional OnItemClickListener.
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
import com.ralnetix.lc.smartcommunity.entity.Duanzu;

import java.util.List;

/**
 * 短租的RecyclerView适配器，末尾多出一项“更多”
 *
 */
public class DuanZuMainAdapter extends
        RecyclerView.Adapter<DuanZuMainAdapter.DuanHolder> implements View.OnClickListener {

    private Context mContext;
    private List<Duanzu> lists;

    private OnItemClickListener mOnItemClickListener = null;//Item Click 对象

    //定义接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Size of the list when the adapter was built; positions from this value upward are bound as
     * the "more" cell. With 3 items, for example, positions 0 to 2 show items and position 3 shows
     * more.
     */
    private int size = 0;

    public DuanZuMainAdapter(Context mContext, List<Duanzu> lists) {
        this.mContext = mContext;
        this.lists = lists;
        size = lists.size();
    }

    @Override
    public DuanZuMainAdapter.DuanHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.layout_duanzu_item, parent, false);
        // One listener, this adapter, serves every row, and onClick tells rows apart by the
        // position tag set in onBindViewHolder.
        view.setOnClickListener(this);//将创建的View注册点击事件
        DuanHolder vh = new DuanHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(DuanZuMainAdapter.DuanHolder holder,
                                 int position) {

        // The tag is set on every bind, including the more cell, so a click there reports position
        // size, for example 3 with three items. The listener must treat that index as "more" and
        // not as a list index.
        holder.itemView.setTag(position);
        if (position < size) {
            String discount = lists.get(position).getIs_admin_tuiguang();
            if (discount.equals("0")) {
                holder.iv_duan_discount.setVisibility(View.GONE);
            } else if (discount.equals("1")) {
                holder.iv_duan_discount.setVisibility(View.VISIBLE);
            }
            holder.tv_main_duan_prices.setText("￥"
                    + lists.get(position).getPrice());
            holder.tv_main_duan_name.setText(lists.get(position)
                    .getDuanzu_name());
            // Unlike DuanZuAdapter, this shows the whole biaoqian string as is, without splitting
            // on commas.
            holder.tv_main_duan_biaoqian_one.setText(lists.get(position).getBiaoqian());
            Picasso.with(mContext).load("http://community-host.example"
                    + lists.get(position).getFengmian_img())
                    .placeholder(R.drawable.ic_default_wx)
                    .into(holder.iv_main_duan_picture);
        } else {
            holder.iv_duan_discount.setVisibility(View.GONE);
            // Cancelling the Picasso load stops a request started while this holder showed an item
            // from later replacing the ic_more picture.
            Picasso.with(mContext).cancelRequest(holder.iv_main_duan_picture);
            holder.iv_main_duan_picture.setImageResource(R.drawable.ic_more);
            // The texts are cleared because the holder may have been bound to an item before.
            holder.tv_main_duan_prices.setText("");
            holder.tv_main_duan_name.setText("");
            holder.tv_main_duan_biaoqian_one.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return lists.size() + 1;
    }


    class DuanHolder extends RecyclerView.ViewHolder {
        public ImageView iv_main_duan_picture;// 短租的图片
        public ImageView iv_duan_discount;

        public TextView tv_main_duan_name;// 短租的名字
        public TextView tv_main_duan_prices;// 短租的价格
        public TextView tv_main_duan_biaoqian_one;// 短租的标签

        public DuanHolder(View view) {
            super(view);
            iv_duan_discount = (ImageView) view
                    .findViewById(R.id.iv_duan_discount);
            iv_main_duan_picture = (ImageView) view
                    .findViewById(R.id.iv_main_duan_picture);
            tv_main_duan_name = (TextView) view
                    .findViewById(R.id.tv_main_duan_name);
            tv_main_duan_prices = (TextView) view
                    .findViewById(R.id.tv_main_duan_prices);
            tv_main_duan_biaoqian_one = (TextView) view
                    .findViewById(R.id.tv_main_duan_biaoqian_one);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set. The tag is an Integer because every bind
        // sets it.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (Integer)v.getTag());
        }
    }
}

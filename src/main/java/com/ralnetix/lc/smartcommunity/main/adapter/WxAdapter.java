/*
 * A RecyclerView adapter for service entries. Rows show a name, a sales count, a price, a
 * promotion badge and a cover image. One click listener, the adapter itself, is attached to every
 * row. onBindViewHolder stores the bound position in the row's tag. onClick reads that tag and
 * passes it, with the view, to the listener set through setOnItemClickListener.
 */
package com.ralnetix.lc.smartcommunity.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.CropSquareTransformation;
import com.ralnetix.lc.smartcommunity.entity.JiaZheng;

import java.util.ArrayList;
import java.util.List;

public class WxAdapter extends RecyclerView.Adapter<WxAdapter.WxHolder> implements View.OnClickListener
{
    private List<JiaZheng> wxList = new ArrayList<>();
    private Context context;
    /**
     * This stays null until setOnItemClickListener is called, and clicks before then are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;
    public WxAdapter(Context mContext, List<JiaZheng> list)
    {
        this.context = mContext;
        this.wxList = list;
    }

    /**
     * Passes the clicked row's view and the adapter position saved at its last bind.
     */
    public static interface OnItemClickListener
    {
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.mOnItemClickListener = listener;
    }

    @Override
    public WxHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The row is inflated against parent with attachToRoot false, so the layout params from
        // the XML apply and RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_main_weixiu_item,parent,false);
        WxHolder vh = new WxHolder(view);
        // The adapter is the listener for every row, so onClick works out which row was clicked
        // only from the view's tag.
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(WxHolder holder, int position)
    {
        // This tag is what onClick casts back to Integer. It has to be set before any click on
        // this row can be handled.
        holder.itemView.setTag(position);
        String discount = wxList.get(position).getIs_admin_tuiguang();
        // "0" hides the badge and "1" shows it. Other values keep the visibility the recycled
        // holder had before.
        if (discount.equals("0"))
        {
            holder.iv_wx_discount.setVisibility(View.GONE);
        }
        else if (discount.equals("1"))
        {
            holder.iv_wx_discount.setVisibility(View.VISIBLE);
        }
        holder.tv_main_wei_money.setText(wxList.get(position).getServe_sum_price());
        holder.tv_main_weixiu_name.setText(wxList.get(position).getName());
        holder.tv_main_wei_xiao.setText(wxList.get(position).getServe_num());
        // The image URL is the backend host plus the entry's relative path, with a repair
        // placeholder and a square crop.
        Picasso.with(context)
                .load("http://backend.example"+wxList.get(position).getFengmian_url())
                .transform(new CropSquareTransformation())
                .placeholder(R.drawable.ic_default_wx)
                .into(holder.iv_main_weixiu_picture);
    }

    @Override
    public int getItemCount()
    {
        return wxList.size();
    }

    @Override
    public void onClick(View view)
    {
        if (mOnItemClickListener != null)
        {
            // The cast needs the Integer tag that onBindViewHolder set on every row view.
            mOnItemClickListener.onItemClick(view, (Integer) view.getTag());
        }
    }

    /**
     * Looks up the row's child views once, when the holder is made, so binding only sets their
     * values.
     */
    public static class WxHolder extends RecyclerView.ViewHolder
    {
        ImageView iv_main_weixiu_picture;
        TextView tv_main_weixiu_name;
        TextView tv_main_wei_xiao;
        TextView tv_main_wei_money;
        LinearLayout layout_click;
        ImageView iv_wx_discount;
        public WxHolder(View view)
        {
            super(view);
            iv_main_weixiu_picture = (ImageView) view.findViewById(R.id.iv_main_weixiu_picture);
            iv_wx_discount = (ImageView) view.findViewById(R.id.iv_wx_discount);
            tv_main_wei_money = (TextView) view.findViewById(R.id.tv_main_wei_money);
            tv_main_wei_xiao = (TextView) view.findViewById(R.id.tv_main_wei_xiao);
            tv_main_weixiu_name = (TextView) view.findViewById(R.id.tv_main_weixiu_name);
            layout_click = (LinearLayout) view.findViewById(R.id.layout_click);
        }
    }
}

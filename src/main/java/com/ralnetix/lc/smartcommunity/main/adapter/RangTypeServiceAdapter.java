/*
 * Builds a ranked list row for one of two data sets, chosen by flag. When flag is 0 or 1 the rows
 * come from list_wx_jz, and when flag is 2 they come from list_duan. getCount and getView make the
 * same choice, so the list the UI sizes by is also the list it reads from. Each row shows its
 * rank, a square-cropped cover image, a name and a sales figure.
 */
package com.ralnetix.lc.smartcommunity.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.CropSquareTransformation;
import com.ralnetix.lc.smartcommunity.entity.RangDuanZu;
import com.ralnetix.lc.smartcommunity.entity.RangWx;

import java.util.List;

public class RangTypeServiceAdapter extends BaseAdapter
{
    private List<RangWx.Data.Rank_list> list_wx_jz;
    private List<RangDuanZu.Data> list_duan;
    private Context mContext;
    /**
     * Picks the data source: 0 or 1 means list_wx_jz, and 2 means list_duan. getCount treats every
     * other value like 2, but getView then fills in only the rank.
     */
    private int flag = 0;
    private LayoutInflater myInflater = null;

    /**
     * Both lists are stored by reference. Only the list that flag selects is ever read, so with
     * flag 0 or 1 list_duan is never read, and with flag 2 list_wx_jz is never read.
     */
    public RangTypeServiceAdapter(Context context, List<RangWx.Data.Rank_list> list_wx_jz, List<RangDuanZu.Data> list_duan, int flag)
    {
        this.mContext = context;
        this.list_wx_jz = list_wx_jz;
        this.list_duan = list_duan;
        this.flag = flag;
    }

    @Override
    public int getCount()
    {
        // The count comes from the same list that getView reads for this flag, which keeps
        // position inside the list's bounds.
        int ret = 0;
        if (flag == 0 || flag == 1)
        {
            ret = list_wx_jz.size();
        }
        else
        {
            ret = list_duan.size();
        }
        return ret;
    }

    @Override
    public Object getItem(int position)
    {
        // getItem and getItemId carry no data, so callers cannot get a row's item back through the
        // adapter.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        RangHolder rangHolder = null;
        // Every row is inflated anew; recycled views are not reused
        if (true)
        {
            rangHolder = new RangHolder();
            myInflater = LayoutInflater.from(mContext);
            convertView = myInflater.inflate(R.layout.layout_top_list_item, null);

            rangHolder.iv_rang_picture = (ImageView) convertView.findViewById(R.id.iv_rang_picture);
            rangHolder.iv_rang = (ImageView) convertView.findViewById(R.id.iv_rang);
            rangHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            rangHolder.tv_rang_xiao = (TextView) convertView.findViewById(R.id.tv_rang_xiao);
            rangHolder.tv_rang = (TextView) convertView.findViewById(R.id.tv_rang);
            convertView.setTag(rangHolder);
        }
        else
        {
            rangHolder = (RangHolder) convertView.getTag();
        }
        // The first three ranks show a medal drawable in iv_rang and hide the number text. Every
        // later rank hides the image and shows a 1-based number.
        if (position == 0)
        {
            rangHolder.tv_rang.setVisibility(View.GONE);
            rangHolder.iv_rang.setImageResource(R.drawable.ic_rang_one);
        }
        else if (position == 1)
        {
            rangHolder.tv_rang.setVisibility(View.GONE);
            rangHolder.iv_rang.setImageResource(R.drawable.ic_rang_two);
        }
        else if (position == 2)
        {
            rangHolder.tv_rang.setVisibility(View.GONE);
            rangHolder.iv_rang.setImageResource(R.drawable.ic_rang_three);
        }
        else
        {
            rangHolder.iv_rang.setVisibility(View.GONE);
            rangHolder.tv_rang.setVisibility(View.VISIBLE);
            // position is 0-based, so position 3 shows "4". The empty-string prefix turns the int
            // into text, so setText takes it as a string and not as a resource id.
            rangHolder.tv_rang.setText("" + (position+1));
        }
        // Flags 0 and 1 share one entity type, so they share the same getters and the same layout.
        if (flag == 0 || flag == 1)
        {
            // The entity holds a path relative to the backend host, and it is appended to the host
            // here. Until the image loads, the placeholder fills the view, and
            // CropSquareTransformation crops the loaded image to a square.
            Picasso.with(mContext)
                    .load("http://backend.example"+list_wx_jz.get(position).getFengmian_url())
                    .transform(new CropSquareTransformation())
                    .placeholder(R.drawable.ic_default_duan)
                    .into(rangHolder.iv_rang_picture);
            rangHolder.tv_title.setText(list_wx_jz.get(position).getName());
            // The "月销量" label is joined with the raw serve_num value, with no formatting.
            rangHolder.tv_rang_xiao.setText("月销量"+list_wx_jz.get(position).getServe_num());
        }
        else if (flag == 2)
        {
            // The flag 2 branch matches the one above but reads list_duan's own field names:
            // fengmian_img, duanzu_name and num.
            Picasso.with(mContext)
                    .load("http://backend.example"+list_duan.get(position).getFengmian_img())
                    .transform(new CropSquareTransformation())
                    .placeholder(R.drawable.ic_default_duan)
                    .into(rangHolder.iv_rang_picture);
            rangHolder.tv_title.setText(list_duan.get(position).getDuanzu_name());
            rangHolder.tv_rang_xiao.setText("月销量"+list_duan.get(position).getNum());
        }
        return convertView;
    }

    /**
     * Caches the row's views as the view's tag.
     */
    class RangHolder
    {
        TextView tv_title;
        TextView tv_rang_xiao;
        ImageView iv_rang_picture;
        ImageView iv_rang;
        TextView tv_rang;
    }
}

/*
 * Grid adapter that shows each string in a list as a square-cropped image loaded by Picasso.
 * Strings that contain "http" are loaded as they are; any other string is treated as a
 * server-relative path and prefixed with the host. Views are reused through convertView.
 */
package com.ralnetix.lc.smartcommunity.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.CropSquareTransformation;

import java.util.List;

/**
 * 商家图片（服务器上的路径）的网格适配器
 */
public class GridViewAdapter extends BaseAdapter {

    private Context context;
    private List<String> path;

    public GridViewAdapter(Context context, List<String> path, int flag) {
        this.context = context;
        this.path = path;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of throwing, and the adapter framework only asks
        // for positions below this count.
        return path == null ? 0 : path.size();
    }

    @Override
    public Object getItem(int position) {
        return path.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout_ attributes are not applied; a
            // recycled convertView skips this step.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_xu_detail_picture, null);
        }
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv_xu_picture);
        String img = path.get(position);
        Picasso.with(context).load(img.contains("http") ? img : "http://community.example" + img)
                .transform(new CropSquareTransformation()).placeholder(R.drawable.ic_default_duan).into(iv);
        return convertView;
    }
}

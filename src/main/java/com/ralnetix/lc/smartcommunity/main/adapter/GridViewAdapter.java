/*
 * Shows the images of an XuQiuDetailResponse in an AdapterView grid. getCount follows the image
 * list, and getView recycles cells through a PictureHolder kept in the view tag. Each image path
 * is then loaded from the community host with Picasso.
 */
package com.ralnetix.lc.smartcommunity.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.CropSquareTransformation;
import com.ralnetix.lc.smartcommunity.entity.XuQiuDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 需求详情中图片的适配器
 *
 */

public class GridViewAdapter extends BaseAdapter {
    private List<XuQiuDetailResponse.Data.Img> imgList = new ArrayList<>();
    private Context context;
    private LayoutInflater myInflater = null;

    public GridViewAdapter(Context context, List<XuQiuDetailResponse.Data.Img> imgList) {
        this.context = context;
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        PictureHolder pictureHolder = null;
        // Only a fresh cell is inflated from layout_xu_detail_picture and searched for
        // iv_xu_picture; a recycled convertView already carries its holder in the tag.
        if (convertView == null) {

            pictureHolder = new PictureHolder();
            myInflater = LayoutInflater.from(context);
            convertView = myInflater.inflate(
                    R.layout.layout_xu_detail_picture, null);
            pictureHolder.iv_xu_picture = (ImageView) convertView
                    .findViewById(R.id.iv_xu_picture);
            convertView.setTag(pictureHolder);
        } else {
            pictureHolder = (PictureHolder) convertView.getTag();
        }

        // The load runs on every call, recycled cell or not, so a reused cell gets the image of
        // its new position, since Picasso replaces a pending request on the same ImageView. The
        // image is cropped square, with ic_default_duan as placeholder.
        Picasso.with(context).load("http://community-host.example" + imgList.get(position).getImg_path()).transform(new CropSquareTransformation()).placeholder(R.drawable.ic_default_duan)
                .into(pictureHolder.iv_xu_picture);
        return convertView;
    }


    class PictureHolder {
        ImageView iv_xu_picture;
    }

}

/*
 * RecyclerView adapter that shows a list of image paths. Each path is loaded through Picasso from
 * the fixed host plus the path into the row's ImageView. The list passed in is shared with the
 * caller.
 */
package com.ralnetix.lc.smartcommunity.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {

    private Context mContext;
    private List<String> lists = new ArrayList<String>();

    public PhotoAdapter(Context mContext, List<String> lists) {
        this.mContext = mContext;
        this.lists = lists;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_comment_photo_item,parent,false);
        PhotoHolder photoHolder = new PhotoHolder(view);
        return photoHolder;
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {

        Picasso.with(mContext)
                .load("http://community-host.example"+ lists.get(position))
                .placeholder(R.drawable.ic_default_wx)
                .into(holder.iv_comments_photo);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder{
        public ImageView iv_comments_photo;

        public PhotoHolder(View itemView) {
            super(itemView);
            iv_comments_photo = (ImageView) itemView.findViewById(R.id.iv_comments_photo);
        }
    }

    /**
     * The callback receives the index of the clicked item.
     */
    public interface ItemClickCallBack {
        void onItemClick(int i);
    }
}

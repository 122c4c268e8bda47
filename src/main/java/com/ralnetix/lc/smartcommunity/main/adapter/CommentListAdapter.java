/*
 * Shows a list of comments in a RecyclerView, where each row gets the commenter's nickname,
 * content, formatted time, a round avatar loaded with Picasso and a nested horizontal RecyclerView
 * of the comment's images. onCreateViewHolder inflates layout_comment_list_item, and
 * CommentListHolder caches its views. onBindViewHolder then fills those views from the list entry
 * at that position. The list is held by reference, so callers that change it must notify the
 * adapter themselves.
 */
package com.ralnetix.lc.smartcommunity.main.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.application.MyApplication;
import com.ralnetix.lc.smartcommunity.custom.CircleTransform;
import com.ralnetix.lc.smartcommunity.custom.WrapContentLinearLayoutManager;
import com.ralnetix.lc.smartcommunity.entity.CommentList;

import java.util.List;

/**
 * 评论列表的Adapter
 * 
 */
public class CommentListAdapter extends
		RecyclerView.Adapter<CommentListAdapter.CommentListHolder> {

	private Context mContext;

	/**
	 * Image count of the comment bound most recently; it is set again on every bind whose image
	 * list is not null.
	 */
	private int imgSize = 0;

	private List<CommentList> lists;

	public CommentListAdapter(Context mContext, List<CommentList> lists) {
		this.mContext = mContext;
		this.lists = lists;
	}

	@Override
	public CommentListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.layout_comment_list_item, parent, false);
		return new CommentListHolder(view);
	}

	private PhotoAdapter photoAdapter;

	@Override
	public void onBindViewHolder(CommentListHolder holder,
                                 final int position) {

		// A null image list and an empty one both hide the nested list, and GONE also frees its
		// space in the row.
		if (lists.get(position).getComment_img() != null) {
			imgSize = lists.get(position).getComment_img().size();
				
			if (imgSize > 0) {
				holder.comment_img.setVisibility(View.VISIBLE);
				// A fresh PhotoAdapter and layout manager are set on each bind, so a recycled row
				// shows the images of the comment now bound rather than the one it held before.
				photoAdapter = new PhotoAdapter(mContext, lists.get(position)
						.getComment_img());
				LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
						mContext);
				linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				holder.comment_img
						.setLayoutManager((new WrapContentLinearLayoutManager(
								mContext, LinearLayoutManager.HORIZONTAL, false)));
				holder.comment_img.setAdapter(photoAdapter);
			} else if (imgSize == 0) {
				holder.comment_img.setVisibility(View.GONE);
			}
		} else {
			holder.comment_img.setVisibility(View.GONE);
		}
		holder.tv_comment_user_name.setText(lists.get(position).getNickname());
		holder.tv_comment_content.setText(lists.get(position).getContent());
		// The raw comment_time value is handed to MyApplication.getStrTime, and its result is what
		// the row displays.
		holder.tv_comment_time.setText(MyApplication.getStrTime(lists.get(position)
				.getComment_time()));

		// A face value that already contains "http" is loaded as given; any other value is treated
		// as a path on the community host and prefixed with it. getFace must not return null,
		// since contains is called on it.
		if (lists.get(position).getFace().contains("http")) {
			Picasso.with(mContext).load(lists.get(position).getFace()).transform(new CircleTransform()).placeholder(R.drawable.ic_default_wx)
					.into(holder.iv_comment_user_photo);
		} else {
			Picasso.with(mContext).load("http://community-host.example" + lists.get(position).getFace()).transform(new CircleTransform()).placeholder(R.drawable.ic_default_wx)
					.into(holder.iv_comment_user_photo);
		}
	}

	@Override
	public int getItemCount() {
		return lists.size();
	}

	public static class CommentListHolder extends RecyclerView.ViewHolder {
		public TextView tv_comment_user_name;// 评论用户名
		public ImageView iv_comment_user_photo;
		public TextView tv_comment_time;
		public TextView tv_comment_content;
		public RecyclerView comment_img;

		public CommentListHolder(View view) {
			super(view);
			tv_comment_user_name = (TextView) view
					.findViewById(R.id.tv_comment_user_name);
			iv_comment_user_photo = (ImageView) view
					.findViewById(R.id.iv_comment_user_photo);
			tv_comment_time = (TextView) view.findViewById(R.id.tv_comment_time);
			tv_comment_content = (TextView) view
					.findViewById(R.id.tv_comment_content);
			comment_img= (RecyclerView) view.findViewById(R.id.comment_img);
		}
	}

}

/*
 * Feeds an AdapterView list of Duanzu items. getView reuses rows through a holder kept in the view
 * tag, then fills the picture, name, price, first tag and the iv_duan_discount badge from the item
 * at that position. getCount follows the list passed in, which is held by reference.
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
import com.ralnetix.lc.smartcommunity.entity.Duanzu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 短租的Adapter
 *
 */
public class DuanZuAdapter extends BaseAdapter{
	private Context mContext;
    private List<Duanzu> duanZuList = new ArrayList<>();

	private LayoutInflater myInflater = null;

	public DuanZuAdapter(Context mContext,List<Duanzu> duanZuList){
		this.mContext = mContext;
		this.duanZuList = duanZuList;
	}
	@Override
	public int getCount() {
		return duanZuList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		DuanZuHolder holder  = null;
		// A new row is inflated and its views are looked up once. Later calls reuse convertView
		// and read the same holder back from its tag.
		if(convertView == null){
			holder = new DuanZuHolder();
			myInflater = LayoutInflater.from(mContext);
			// Inflated with a null parent, so layout params declared on the root of
			// layout_duanzu_item are not applied.
			convertView = myInflater.inflate(R.layout.layout_duanzu_item, null);
			holder.iv_main_duan_picture = (ImageView) convertView.findViewById(R.id.iv_main_duan_picture);
			holder.iv_duan_discount = (ImageView) convertView.findViewById(R.id.iv_duan_discount);
			holder.tv_main_duan_name = (TextView) convertView.findViewById(R.id.tv_main_duan_name);
			holder.tv_main_duan_prices = (TextView) convertView.findViewById(R.id.tv_main_duan_prices);
			holder.tv_main_duan_biaoqian_one = (TextView) convertView.findViewById(R.id.tv_main_duan_biaoqian_one);
			convertView.setTag(holder);
		}else{
			holder = (DuanZuHolder) convertView.getTag();
		}
		String discount = duanZuList.get(position).getIs_admin_tuiguang();
		// Only "0" hides the badge and only "1" shows it. Any other value keeps the visibility a
		// recycled row had, and a null value throws.
		if(discount.equals("0")){
			holder.iv_duan_discount.setVisibility(View.GONE);
		}else if(discount.equals("1")){
			holder.iv_duan_discount.setVisibility(View.VISIBLE);
		}
		// The cover path is appended to the host, cropped square by CropSquareTransformation, with
		// ic_default_duan shown until it loads.
		Picasso.with(mContext).load("http://community-host.example" + duanZuList.get(position).getFengmian_img())
				.transform(new CropSquareTransformation())
				.placeholder(R.drawable.ic_default_duan)
				.into(holder.iv_main_duan_picture);
		holder.tv_main_duan_name.setText(duanZuList.get(position).getDuanzu_name());
		holder.tv_main_duan_prices.setText("\u00a5" + duanZuList.get(position).getPrice());
		// Tags arrive comma-separated and only the first is shown, so "a,b,c" shows "a". An empty
		// string splits to a single empty entry, which leaves the label empty instead of failing.
		List<String> biaoQianStr = Arrays.asList(duanZuList.get(position).getBiaoqian().split(","));
		holder.tv_main_duan_biaoqian_one.setText(biaoQianStr.get(0));

		return convertView;
	}
	
	class DuanZuHolder{
		ImageView iv_main_duan_picture;// 短租的图片
        ImageView iv_duan_discount;

		TextView tv_main_duan_name;// 短租的名字
		TextView tv_main_duan_prices;// 短租的价格
		TextView tv_main_duan_biaoqian_one;// 短租的标签
		TextView tv_main_duan_biaoqian_two;
		TextView tv_main_duan_biaoqian_three;
		TextView tv_main_duan_biaoqian_four;
	}

}

/*
 * ListView adapter for a shop's MyShopServe items; each row shows a cover image, a promotion
 * badge, the name, a sales count and a price in yuan. getView builds a ShopServeHolder for the
 * row, fills it from serve_list at the given index and loads the image through Picasso. getItem
 * returns null and getItemId returns 0 for every position, so callers must read items through
 * their own list reference.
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
import com.ralnetix.lc.smartcommunity.entity.MyShopServe;

import java.util.ArrayList;
import java.util.List;

public class MyShopServeAdapter extends BaseAdapter {

    /**
     * The empty initial list is replaced by the constructor argument, so the adapter shares the
     * caller's list.
     */
    private List<MyShopServe> serve_list = new ArrayList<MyShopServe>();
    private Context mContext;
    /**
     * Recreated from mContext each time a row is built.
     */
    private LayoutInflater myInflater = null;

    public MyShopServeAdapter(Context mContext, List<MyShopServe> serve_list) {
        this.mContext = mContext;
        this.serve_list = serve_list;
    }

    @Override
    public int getCount() {
        return serve_list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ShopServeHolder shopServeHolder = null;
        // always inflates a fresh item view
        if(true){
            shopServeHolder = new ShopServeHolder();
            myInflater = LayoutInflater.from(mContext);
            // Inflating with a null root means the item layout is not given layout params from the
            // ListView parent.
            view = myInflater.inflate(R.layout.layout_shop_serve_item,null);
            shopServeHolder.iv_shop_serve_picture = (ImageView) view.findViewById(R.id.iv_shop_serve_picture);
            shopServeHolder.iv_shop_discount = (ImageView) view.findViewById(R.id.iv_shop_discount);
            shopServeHolder.tv_shop_serve_name = (TextView) view.findViewById(R.id.tv_shop_serve_name);
            shopServeHolder.tv_shop_serve_price = (TextView) view.findViewById(R.id.tv_shop_serve_price);
            shopServeHolder.tv_shop_serve_xiao = (TextView) view.findViewById(R.id.tv_shop_serve_xiao);

            // The holder is stored on the view under the same tag that the getTag branch reads.
            view.setTag(shopServeHolder);
        }else{
            shopServeHolder = (ShopServeHolder) view.getTag();
        }
        String discount = serve_list.get(i).getIs_admin_tuiguang();
        // A null flag leaves the badge as the layout defines it; only "0" hides it and only "1"
        // shows it.
        if(discount != null){
            if(discount.equals("0")){
                shopServeHolder.iv_shop_discount.setVisibility(View.GONE);
            }else if(discount.equals("1")){
                shopServeHolder.iv_shop_discount.setVisibility(View.VISIBLE);
            }
        }

        shopServeHolder.tv_shop_serve_name.setText(serve_list.get(i).getName());
        shopServeHolder.tv_shop_serve_xiao.setText(serve_list.get(i).getServe_num());
        // For example, a serve_price of "30" shows as "30元".
        shopServeHolder.tv_shop_serve_price.setText(serve_list.get(i).getServe_price()+"元");

        Picasso.with(mContext)
                .load("http://community-host.example"+serve_list.get(i).getFengmian_url())
                .placeholder(R.drawable.ic_default_wx)
                .transform(new CropSquareTransformation())
                .into(shopServeHolder.iv_shop_serve_picture);

        return view;
    }

    /**
     * Holds the five views found in one row, so getView can fill them without further lookups.
     */
    class ShopServeHolder{

        ImageView iv_shop_serve_picture;
        ImageView iv_shop_discount;
        TextView tv_shop_serve_name;
        TextView tv_shop_serve_price;
        TextView tv_shop_serve_xiao;

    }
}

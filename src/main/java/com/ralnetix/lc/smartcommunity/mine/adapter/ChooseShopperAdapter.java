/*
 * Shows a list of shops, each row with a radio button, picture, name and address, and at most one
 * row shown checked. The caller records the chosen row with setPosition. getView compares each
 * row's position with that value, so the list must be redrawn after setPosition before the check
 * mark moves. Shop pictures load asynchronously through Picasso.
 */
package com.ralnetix.lc.smartcommunity.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.entity.ShopReInfo;

import java.util.List;

public class ChooseShopperAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater myInflater = null;
    /**
     * -1 matches no row, so nothing is checked until setPosition is called.
     */
    private int selectPosition = -1;
    private List<ShopReInfo> shopReInfoList;
    /**
     * Holds the holder of the row most recently bound. getView reassigns it on every call, so it
     * only refers to the current row while that call runs.
     */
    private ChooseShopperHolder chooseShopperHolder;

    public ChooseShopperAdapter(Context context, List<ShopReInfo> shopReInfoList){
        mContext = context;
        this.shopReInfoList = shopReInfoList;
    }

    @Override
    public int getCount() {
        return shopReInfoList.size();
    }

    public void setPosition(int position){
        // Only stores the index and does not redraw anything itself.
        selectPosition = position;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            chooseShopperHolder = new ChooseShopperHolder();
            myInflater = LayoutInflater.from(mContext);
            view = myInflater.inflate(R.layout.layout_choose_shopper_item, null);

            chooseShopperHolder.radio_choose = (RadioButton) view.findViewById(R.id.radio_choose);
            chooseShopperHolder.iv_shopper_picture = (ImageView) view.findViewById(R.id.iv_shopper_picture);
            chooseShopperHolder.tv_shopper_name = (TextView) view.findViewById(R.id.tv_shopper_name);
            chooseShopperHolder.tv_shopper_address = (TextView) view.findViewById(R.id.tv_shopper_address);

            view.setTag(chooseShopperHolder);
        } else {
            chooseShopperHolder = (ChooseShopperHolder) view.getTag();
        }

        // Both branches set the checked state, because a recycled row may still carry the check
        // from another position.
        if (selectPosition == position) {
            chooseShopperHolder.radio_choose.setChecked(true);
        } else {
            chooseShopperHolder.radio_choose.setChecked(false);
        }

        // The entity's image path is appended to a fixed host prefix. The placeholder shows until
        // loading finishes. Loading into the same ImageView again replaces a request still pending
        // from the row's previous position.
        Picasso.with(mContext).load("http://community.example"+shopReInfoList.get(position).getImg())
                .placeholder(R.drawable.ic_default_wx)//占位图
                .into(chooseShopperHolder.iv_shopper_picture);

        chooseShopperHolder.tv_shopper_address.setText(shopReInfoList.get(position).getAddress());
        chooseShopperHolder.tv_shopper_name.setText(shopReInfoList.get(position).getShop_name());

        return view;
    }

    class ChooseShopperHolder {
        RadioButton radio_choose;
        ImageView iv_shopper_picture;
        TextView tv_shopper_name;
        TextView tv_shopper_address;
    }
}

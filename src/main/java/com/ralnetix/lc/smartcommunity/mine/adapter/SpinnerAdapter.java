/*
 * Supplies ShopType names to an adapter-backed view such as a spinner, one text row per entry.
 * Rows are reused through a holder cached in each view's tag. The count comes from the list passed
 * to the constructor. getItem and getItemId carry no data, so callers must look up the selected
 * ShopType in their own list by position.
 */
package com.ralnetix.lc.smartcommunity.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.entity.ShopType;

import java.util.ArrayList;
import java.util.List;

public class SpinnerAdapter extends BaseAdapter {

    private List<ShopType> shopTypeList = new ArrayList<>();
    private LayoutInflater myInflater = null;
    private Context mContext;

    public SpinnerAdapter(Context mContext, List<ShopType> shopTypeList) {
        this.mContext = mContext;
        // Keeps the caller's list reference, replacing the empty list the field started with.
        this.shopTypeList = shopTypeList;
    }

    @Override
    public int getCount() {
        return shopTypeList.size();
    }

    @Override
    public Object getItem(int i) {
        // Gives null for every position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SpinnerHolder spinnerHolder;
        // A new row is inflated and its TextView cached in the tag. A reused row skips the
        // findViewById lookup.
        if (view == null) {
            spinnerHolder = new SpinnerHolder();
            myInflater = LayoutInflater.from(mContext);
            view = myInflater.inflate(R.layout.layout_spinner_item, null);
            spinnerHolder.tv_spinner = (TextView) view.findViewById(R.id.tv_spinner);
            view.setTag(spinnerHolder);
        } else {
            spinnerHolder = (SpinnerHolder) view.getTag();
        }
        // Row i shows the name of the i-th ShopType.
        spinnerHolder.tv_spinner.setText(shopTypeList.get(i).getName());
        return view;
    }

    class SpinnerHolder {
        TextView tv_spinner;
    }
}

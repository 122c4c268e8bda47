/*
 * Lists money detail entries, each row showing the amount, time and description of the MonyDetail
 * at that position. getCount and getView read the caller's list directly, so the rows follow
 * whatever that list holds when the list view redraws.
 */
package com.ralnetix.lc.smartcommunity.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.entity.MonyDetail;

import java.util.ArrayList;
import java.util.List;

public class MoneyDetailAdapter extends BaseAdapter {

    private List<MonyDetail> detail_list = new ArrayList<>();
    private LayoutInflater myInflater = null;
    private Context context;

    public MoneyDetailAdapter(Context context, List<MonyDetail> list) {
        // The caller's list replaces the initial empty ArrayList. A null list throws on the first
        // getCount.
        this.detail_list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return detail_list.size();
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

        DetailHolder detailHolder;
        // always inflates a fresh item view
        if (true) {
            detailHolder = new DetailHolder();
            myInflater = LayoutInflater.from(context);
            // Inflating with a null parent means the layout's root layout parameters are not
            // applied; the list view assigns default ones when it adds the row.
            view = myInflater.inflate(R.layout.layout_detail_item, null);

            detailHolder.tv_money = (TextView) view.findViewById(R.id.tv_money);
            detailHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            detailHolder.tv_des = (TextView) view.findViewById(R.id.tv_des);

            view.setTag(detailHolder);

        } else {
            detailHolder = (DetailHolder) view.getTag();
        }

        // Each call writes all three fields from the item at index i. The description text comes
        // from getShuoming.
        detailHolder.tv_money.setText(detail_list.get(i).getMoney());
        detailHolder.tv_time.setText(detail_list.get(i).getTime());
        detailHolder.tv_des.setText(detail_list.get(i).getShuoming());

        return view;
    }

    class DetailHolder {
        TextView tv_money;
        TextView tv_time;
        TextView tv_des;

    }
}

/*
 * Backs a list with one centred TextView per string, reusing the row passed in whenever one is
 * given.
 */
package com.ralnetix.lc.smartcommunity.main.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 底部选择框（从相册选择 / 拍照）的列表适配器
 */
public class PicSelectAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public PicSelectAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row is a TextView created below, so casting a recycled view is valid.
        TextView tv = (TextView) convertView;
        if (tv == null) {
            tv = new TextView(context);
            // Converts 14 dp to pixels: at density 2.0 this gives 28 px of padding on each side.
            int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
            tv.setPadding(padding, padding, padding, padding);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            tv.setTextColor(0xFF333333);
        }
        // Text is set outside the null check so that a recycled row shows the current item, not
        // its previous one.
        tv.setText(list.get(position));
        return tv;
    }
}

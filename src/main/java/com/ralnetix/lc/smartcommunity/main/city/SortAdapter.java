/*
 * Builds each city row as a vertical layout with a letter header above the name, reusing a
 * recycled layout when one is given. The header is shown only on the row that
 * getPositionForSection reports as the first with that first letter, so the list must already be
 * sorted for the groups to read correctly.
 */
package com.ralnetix.lc.smartcommunity.main.city;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 城市列表：每组第一项上方显示首字母标题
 */
public class SortAdapter extends BaseAdapter {

    private final Context context;
    private final List<CitySortModel> list;

    public SortAdapter(Context context, List<CitySortModel> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This cast is valid because every row built here is a LinearLayout.
        LinearLayout layout = (LinearLayout) convertView;
        if (layout == null) {
            float density = context.getResources().getDisplayMetrics().density;
            int padH = (int) (16 * density);
            int padV = (int) (6 * density);
            layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView letter = new TextView(context);
            letter.setBackgroundColor(Color.parseColor("#EEEEEE"));
            letter.setTextColor(Color.parseColor("#999999"));
            letter.setPadding(padH, padV, padH, padV);
            TextView name = new TextView(context);
            name.setTextSize(16);
            name.setTextColor(Color.parseColor("#333333"));
            name.setPadding(padH, padV * 2, padH, padV * 2);
            layout.addView(letter);
            layout.addView(name);
        }
        CitySortModel model = list.get(position);
        // Children are read by index: 0 is the header and 1 is the name, matching the order in
        // which they were added.
        TextView letter = (TextView) layout.getChildAt(0);
        letter.setText(model.getSortLetters());
        // Groups are compared by first character only, and sortLetters must be non-empty. E.g. for
        // sortLetters [A, B, B], row 2 looks up 'B', gets 1 and hides its header.
        letter.setVisibility(position == getPositionForSection(model.getSortLetters().charAt(0)) ? View.VISIBLE : View.GONE);
        ((TextView) layout.getChildAt(1)).setText(model.getName());
        return layout;
    }

    /**
     * 首字母为 section 的第一项的位置，没有时为 -1
     */
    public int getPositionForSection(int section) {
        // A linear scan from the top that returns the earliest match. Each lookup costs up to the
        // list's size, and getView repeats it for every row.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}

/*
 * Feeds a grid with up to four text labels and one extra trailing cell. The constructor keeps at
 * most the first four entries of the given list, and getCount adds one for the extra cell. getView
 * fills each cell through a holder that is stored on the view's tag, so a recycled view skips
 * inflation and lookups.
 */
package com.ralnetix.lc.smartcommunity.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.graphics.drawable.Drawable;

import com.ralnetix.lc.smartcommunity.R;

import java.util.ArrayList;
import java.util.List;

public class BiaoqianGridViewAdapter extends BaseAdapter {

    private Context context;
    private int flags=0;
    private List<String> path = new ArrayList<>();
    private LayoutInflater myInflater = null;

    public BiaoqianGridViewAdapter(Context mContext, List<String> list) {
        this.context = mContext;
        // The list must be non-null, because size() is called on it directly.
        int size = list.size();
        if (size>4){
            // subList returns a view over the caller's list, not a copy. Example: seven labels
            // give a path of size 4, so getCount returns 5.
            path = list.subList(0,4);
        }else {
            // Four or fewer labels are used as given. An empty list still yields one cell: the
            // extra one.
            path = list;
        }
    }

    @Override
    public int getCount() {

        return path.size()+1;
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

        BiaoqianHolder viewHolder;
        if (convertView == null) {
            viewHolder = new BiaoqianHolder();
            myInflater = LayoutInflater.from(context);
            convertView = myInflater.inflate(R.layout.layout_tv_item, null);

            viewHolder.tv_biaoqian = (TextView)convertView.findViewById(R.id.tv_biaoqian);
            // The background the view was inflated with is saved once per view. A view recycled
            // from the extra cell has had its background replaced, and the entry branch needs this
            // saved copy to restore it.
            viewHolder.defaultBg = viewHolder.tv_biaoqian.getBackground();

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BiaoqianHolder) convertView.getTag();
        }
        // Only the trailing extra cell gets the camera background; entry cells show their text
        // on the background they were inflated with.
        if (position >= path.size()){
            viewHolder.tv_biaoqian.setText("");
            viewHolder.tv_biaoqian.setBackgroundResource(R.drawable.ic_carmer);
        } else {
            viewHolder.tv_biaoqian.setText(path.get(position));
            viewHolder.tv_biaoqian.setBackgroundDrawable(viewHolder.defaultBg);
        }

        return convertView;
    }

    class BiaoqianHolder {
        TextView tv_biaoqian;
        Drawable defaultBg;

    }
}

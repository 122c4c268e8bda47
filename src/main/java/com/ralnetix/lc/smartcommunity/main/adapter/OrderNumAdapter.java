/*
 * ListView adapter for picking one FaceResponse.Order, where each row shows the order's name and
 * order_sn next to a radio button. setPosition stores the chosen index, and getView checks the
 * radio button only on the row at that index. The caller must call setPosition and then refresh
 * the list for the selection to appear.
 */
package com.ralnetix.lc.smartcommunity.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.entity.FaceResponse;

import java.util.ArrayList;
import java.util.List;

public class OrderNumAdapter extends BaseAdapter {

    private List<FaceResponse.Order> order_list = new ArrayList<FaceResponse.Order>();
    private Context context;
    private LayoutInflater myInflater = null;
    /**
     * A value of -1 means nothing is selected, because no row index matches it.
     */
    private int selectPosition = -1;

    public OrderNumAdapter(Context context, List<FaceResponse.Order> order_list){
        this.context=context;
        this.order_list  = order_list;
    }

    /**
     * Only stores the index; the rows change only after the list is redrawn.
     */
    public void setPosition(int position){
        selectPosition=position;
    }

    @Override
    public int getCount() {
        return order_list.size();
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

        OrderHolder orderHolder = null;
        // A new row and holder are made only when no recycled view is passed in; otherwise the
        // holder comes back from the tag.
        if(view == null){
            orderHolder = new OrderHolder();
            myInflater = LayoutInflater.from(context);
            view = myInflater.inflate(R.layout.layout_order_num_item,null);
            orderHolder.radio_check = (RadioButton) view.findViewById(R.id.radio_check);
            orderHolder.order_name = (TextView) view.findViewById(R.id.order_name);
            orderHolder.order_num = (TextView) view.findViewById(R.id.order_num);

            view.setTag(orderHolder);
        }else{
            orderHolder = (OrderHolder) view.getTag();
        }

        // Both states are set because a recycled row keeps the checked state from its earlier
        // position.
        if (selectPosition == i) {
            orderHolder.radio_check.setChecked(true);
        } else {
            orderHolder.radio_check.setChecked(false);
        }

        orderHolder.order_name.setText(order_list.get(i).getName());
        orderHolder.order_num.setText(order_list.get(i).getOrder_sn());

        return view;
    }

    class OrderHolder{
        RadioButton radio_check;
        TextView order_name;
        TextView order_num;
    }
}

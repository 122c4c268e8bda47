/*
 * Lists money records. Each row shows the amount, the time and a status text chosen from the
 * record's status code. A holder on the view's tag lets recycled rows skip inflation and view
 * lookups.
 */
package com.ralnetix.lc.smartcommunity.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.entity.Money;

import java.util.ArrayList;
import java.util.List;

public class MoneyAdapter extends BaseAdapter {

    private List<Money> list_money = new ArrayList<>();
    private LayoutInflater myInflater = null;
    private Context mContext;

    public MoneyAdapter(Context context, List<Money> listBeans){
        this.mContext = context;
        // The caller's list replaces the initial empty ArrayList and is read on every call. A null
        // list throws on the first getCount.
        list_money = listBeans;
    }

    @Override
    public int getCount() {
        return list_money.size();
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
        MoneyHolder moneyHolder;
        if (view == null) {
            moneyHolder = new MoneyHolder();
            myInflater = LayoutInflater.from(mContext);
            view = myInflater.inflate(R.layout.layout_money_item, null);
            moneyHolder.tv_money = (TextView) view.findViewById(R.id.tv_money);
            moneyHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            moneyHolder.tv_status = (TextView) view.findViewById(R.id.tv_status);

            view.setTag(moneyHolder);

        } else {
            moneyHolder = (MoneyHolder) view.getTag();
        }

        String status = list_money.get(i).getStatus();
        // "0" shows the expense as under application and "1" as approved. Any other value,
        // including an empty string, shows the failed text, and a null status throws
        // NullPointerException.
        if (status.equals("0")) {
            moneyHolder.tv_status.setText("支出  (正申请中)");
        }else if(status.equals("1")) {
            moneyHolder.tv_status.setText("支出  (审核通过)");
        }else {
            moneyHolder.tv_status.setText("支出  (审核失败)");
        }
        // Each call sets all three text views, so a recycled row never shows an earlier record's
        // values.
        moneyHolder.tv_money.setText(list_money.get(i).getMoney());
        moneyHolder.tv_time.setText(list_money.get(i).getAdd_time());

        return view;
    }

    class MoneyHolder {
        TextView tv_money;
        TextView tv_time;
        TextView tv_status;

    }
}

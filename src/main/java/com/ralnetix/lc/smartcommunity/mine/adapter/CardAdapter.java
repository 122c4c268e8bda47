/*
 * Lists cards, showing each card's name and number in a row. A holder kept on the view's tag lets
 * recycled rows skip inflation and lookups. getItemId turns each card's id string into the row id.
 */
package com.ralnetix.lc.smartcommunity.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.entity.CardList;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends BaseAdapter {
    List<CardList> lists;
    private Context mContext;
    private LayoutInflater myInflater = null;

    public CardAdapter(Context context, List<CardList> list){
        this.mContext = context;
        lists = new ArrayList<>();
        // The caller's list replaces the fresh ArrayList, so the adapter reads that same list on
        // every call. Changes to it show up once the list view redraws.
        lists = list;
    }
    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position itself, not the CardList at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        // Integer.valueOf throws NumberFormatException when the id is not a decimal integer. For
        // example, "12" gives 12.
        return Integer.valueOf(lists.get(i).getId());
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        CardHolder cardHolder;
        if (view == null) {
            cardHolder = new CardHolder();
            myInflater = LayoutInflater.from(mContext);
            view = myInflater.inflate(R.layout.layout_card_item, null);

            cardHolder.tv_card_type = (TextView) view.findViewById(R.id.tv_card_types);
            cardHolder.tv_card_number = (TextView) view.findViewById(R.id.tv_card_number);

            view.setTag(cardHolder);

        } else {
            cardHolder = (CardHolder) view.getTag();
        }

        String card = lists.get(i).getCard();
        String card_name = lists.get(i).getCard_name();
        // Both text views are set on every call, so a recycled row never keeps an earlier card's
        // text.
        cardHolder.tv_card_type.setText(lists.get(i).getCard_name());
        cardHolder.tv_card_number.setText(lists.get(i).getCard());
        return view;
    }

    class CardHolder {
        TextView tv_card_type;//银行卡类型
        TextView tv_card_number;//银行卡号

    }
}

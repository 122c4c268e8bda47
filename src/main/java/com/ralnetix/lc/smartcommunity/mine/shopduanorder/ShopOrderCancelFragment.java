/*
 * Inflates the fragment_shop_order_cancel layout and returns it unchanged; the fragment binds no
 * views, loads no data and holds no state.
 */
package com.ralnetix.lc.smartcommunity.mine.shopduanorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnetix.lc.smartcommunity.R;

public class ShopOrderCancelFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_order_cancel, container, false);
        return view;
    }
}

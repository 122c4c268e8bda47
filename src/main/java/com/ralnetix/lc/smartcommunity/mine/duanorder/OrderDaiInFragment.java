/*
 * Awaiting-check-in tab: OrderAllFragment with its own layout, endpoint "user_duanzu_dai", adapter
 * flag 3 and active item buttons.
 */
package com.ralnetix.lc.smartcommunity.mine.duanorder;

import com.ralnetix.lc.smartcommunity.R;

/**
 * 短租订单 -- 待入住
 */
public class OrderDaiInFragment extends OrderAllFragment {

    public OrderDaiInFragment() {
        super(R.layout.fragment_order_dai_in, R.id.recycler_order_dai_in, "user_duanzu_dai", 3, true);
    }
}

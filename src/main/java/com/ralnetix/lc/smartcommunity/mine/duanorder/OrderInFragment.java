/*
 * Checked-in tab: OrderAllFragment with endpoint "user_duanzu_ruzhu", adapter flag 4 and active
 * item buttons.
 */
package com.ralnetix.lc.smartcommunity.mine.duanorder;

import com.ralnetix.lc.smartcommunity.R;

/**
 * 短租订单 -- 入住中
 */
public class OrderInFragment extends OrderAllFragment {

    public OrderInFragment() {
        super(R.layout.fragment_order_in, R.id.recycler_order_in, "user_duanzu_ruzhu", 4, true);
    }
}

/*
 * Refund-requests tab of the short-rental orders: it has its own layout and endpoint, uses adapter
 * flag 1, and leaves the item buttons inactive.
 */
package com.ralnetix.lc.smartcommunity.mine.duanorder;

import com.ralnetix.lc.smartcommunity.R;

/**
 * 短租订单 -- 申请退款
 */
public class OrderApplyMoneyFragment extends OrderAllFragment {

    public OrderApplyMoneyFragment() {
        super(R.layout.fragment_order_apply_money, R.id.recycler_order_apply_money, "user_duanzu_tuikuan", 1, false);
    }
}

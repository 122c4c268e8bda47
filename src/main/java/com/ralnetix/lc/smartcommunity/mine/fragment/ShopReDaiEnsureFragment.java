/*
 * Merchant's awaiting-confirmation tab. It reuses the to-serve list with its own endpoint, adapter
 * flag 2 and detail flag 5, and replaces the price button's action with a price-change dialog.
 */
package com.ralnetix.lc.smartcommunity.mine.fragment;

import com.lzy.okgo.OkGo;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.custom.CustomDialog;
import com.ralnetix.lc.smartcommunity.entity.ShopRequire;

/**
 * 商家需求订单 -- 待确认
 */
public class ShopReDaiEnsureFragment extends ShopReDaiServeFragment {

    public ShopReDaiEnsureFragment() {
        super(R.layout.fragment_shop_re_dai_ensure, R.id.recycler_shop_dai_ensure, "merchant_daiqueren_list", 2, 5);
    }

    @Override
    void priceEdit(final ShopRequire item) {
        // The dialog opens only when is_modify_price is "0"; any other value makes the tap do
        // nothing. The dialog's two strings are sent as money and note, and the shared send
        // handles the reply, reloading the list on 200.
        if (item.getIs_modify_price().equals("0")) {
            new CustomDialog(getActivity(), item.getMoney(), new CustomDialog.OnCustomDialogListener() {
                @Override
                public void back(String name, String remark) {
                    send(OkGo.<String>post("https://community.example/home/xuqiu/xuqiu_modify_price")
                            .params("token", token)
                            .params("money", name)
                            .params("xuqiu_id", item.getXuqiu_id())
                            .params("note", remark));
                }
            }).show();
        }
    }
}

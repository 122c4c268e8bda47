/*
 * Binds ShopReWanGFragment's two view fields: inject looks up each id in the source through the
 * ButterKnife finder, whose description string names the field if a required view is missing, and
 * stores the cast view; reset sets both fields back to null.
 */
package com.ralnetix.lc.smartcommunity.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class ShopReWanGFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ShopReWanGFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_shop_wan_gong, "field 'recyclerShopWanGong'");
        target.recyclerShopWanGong = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.refresh_shop_wan_gong, "field 'refreshShopWanGong'");
        target.refreshShopWanGong = (SmartRefreshLayout) view;
    }

    public static void reset(ShopReWanGFragment target) {
        target.recyclerShopWanGong = null;
        target.refreshShopWanGong = null;
    }
}

/*
 * Hosts five tabbed order lists under a title bar. onCreate sets the layout, binds the views and
 * wires the title bar's back action. It then builds one fragment per tab, hands the fragments and
 * titles to a TabAdapter on the pager, and finally links the tab strip to that pager.
 */
package com.ralnetix.lc.smartcommunity.mine.shopduanorder;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.TabAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopDuanOrderActivity extends BaseActivity {


    @InjectView(R.id.title_shop_duan_order)
    CommonTitleBar titleShopDuanOrder;
    @InjectView(R.id.shop_duan_order_tab_layout)
    TabLayout shopDuanOrderTabLayout;
    @InjectView(R.id.shop_duan_order_view_pager)
    ViewPager shopDuanOrderViewPager;

    /**
     * Index-aligned with fragmentList: all, awaiting check-in, checked in, checked out, early
     * checkout.
     */
    private String[] tabTitles = {"全部", "待入住", "入住中", "已退房","提前退房"};
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_duan_order);
        ButterKnife.inject(this);
        setActivity(this);
        titleShopDuanOrder.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 左侧返回按钮
                if (action == 2) {
                    // Any other title-bar action is ignored.
                    finish();
                }
            }
        });
        //添加fragment到list
        fragmentList.add(new ShopOrderAllFragment());
        fragmentList.add(new ShopOrderDaiInFragment());
        fragmentList.add(new ShopOrderInFragment());
        fragmentList.add(new ShopOrderOutFragment());
        // The add order must match tabTitles, so that position i in both lists describes the same
        // tab.
        fragmentList.add(new ShopOrderAdvanceOutFragment());

        shopDuanOrderViewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), fragmentList, tabTitles));

        // Runs after setAdapter so the tab strip can build its tabs from the pager's adapter.
        shopDuanOrderTabLayout.setupWithViewPager(shopDuanOrderViewPager);
    }
}

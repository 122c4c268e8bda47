/*
 * Shows shop orders as two tabs, each backed by a fragment in a ViewPager. One adapter takes the
 * fragment list and the title array together. onCreate sets the layout, binds the views and then
 * builds the tabs, and the title bar's action 2 closes the screen.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.content.Intent;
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
import com.ralnetix.lc.smartcommunity.mine.shoporder.UnEnsureShopFragment;
import com.ralnetix.lc.smartcommunity.mine.shoporder.UnserviceShopFragment;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderActivity extends BaseActivity {
    @InjectView(R.id.title_shop_order)
    CommonTitleBar titleShopOrder;
    @InjectView(R.id.shop_order_tab_layout)
    TabLayout shopOrderTabLayout;
    @InjectView(R.id.shop_order_view_pager)
    ViewPager shopOrderViewPager;
    /**
     * Tab labels are matched to fragments by index, so they must keep the same order and count as
     * list.
     */
    private String[] titles = {"待服务", "待确认"};
    private Intent intent;
    private List<Fragment> list = new ArrayList<>();
    private int flag = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_order);
        // Binding needs the inflated layout, so it must follow setContentView; until it runs, the
        // view fields are null.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        intent = getIntent();
        flag = intent.getIntExtra("flag", 0);
        // Insertion order sets tab order: index 0 pairs with the first title and index 1 with the
        // second.
        list.add(new UnserviceShopFragment());
        list.add(new UnEnsureShopFragment());
        shopOrderViewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), list, titles));
        // Runs after setAdapter so the tab strip is built from the adapter's pages.
        shopOrderTabLayout.setupWithViewPager(shopOrderViewPager);


        titleShopOrder.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar action code 2 closes the screen; every other action is ignored here.
                if (action == 2) {
                    finish();
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}

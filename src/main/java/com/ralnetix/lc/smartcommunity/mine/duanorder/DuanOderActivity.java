/*
 * Hosts the order lists as tabs. It binds the title bar, tab strip and pager, builds seven list
 * fragments in a fixed order, and hands them with matching titles to a TabAdapter that the tab
 * strip follows.
 */
package com.ralnetix.lc.smartcommunity.mine.duanorder;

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

public class DuanOderActivity extends BaseActivity {

    @InjectView(R.id.title_duan_order)
    CommonTitleBar titleDuanOrder;
    @InjectView(R.id.order_tab_layout)
    TabLayout orderTabLayout;
    @InjectView(R.id.duan_order_view_pager)
    ViewPager duanOrderViewPager;

    /**
     * Titles are matched to fragments by index, so this array and the add calls below must keep
     * the same order and count.
     */
    private String str[] ={"全部","待支付","待入住","入住中","申请退款","提前退房","待评价"};
    private List<Fragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_duan_oder);
        ButterKnife.inject(this);
        setActivity(this);

        titleDuanOrder.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only action 2 closes the screen; every other title-bar action is ignored.
                if (action == 2)
                    finish();
            }
        });

        list.add(new OrderAllFragment());
        list.add(new DaiPayFragment());
        list.add(new OrderDaiInFragment());
        list.add(new OrderInFragment());
        list.add(new OrderApplyMoneyFragment());
        list.add(new OrderAdvanceOutFragment());
        list.add(new OrderOutFragment());
        duanOrderViewPager.setAdapter(new TabAdapter(getSupportFragmentManager(),list,str));
        // setupWithViewPager takes the tab labels from the pager adapter's page titles and keeps
        // tab selection and paging in step.
        orderTabLayout.setupWithViewPager(duanOrderViewPager);
    }
}

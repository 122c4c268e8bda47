/*
 * Shows two fragment pages under a tab bar. init builds a fragment list and a title array that
 * match by index, hands both to TabAdapter on the view pager, and then links the tab layout to
 * that pager. The title bar closes the screen on action 2.
 */
package com.ralnetix.lc.smartcommunity.mine;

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
import com.ralnetix.lc.smartcommunity.mine.fragment.PeiSongDaiEnsureFragment;
import com.ralnetix.lc.smartcommunity.mine.fragment.PeiSongDaiSendFragment;

import java.util.ArrayList;
import java.util.List;

public class SendOderActivity extends BaseActivity {

    @InjectView(R.id.title_send_order)
    CommonTitleBar titleSendOrder;
    @InjectView(R.id.send_order_tab_layout)
    TabLayout sendOrderTabLayout;
    @InjectView(R.id.send_order_view_pager)
    ViewPager sendOrderViewPager;

    /**
     * Matched by index with tabTitles. Element 0 is shown under the first title and element 1
     * under the second, so both lists must keep the same length and order.
     */
    private List<Fragment> listFragment = new ArrayList<>();
    private String[] tabTitles = {"待配送", "待确认"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_oder);
        ButterKnife.inject(this);
        setActivity(this);
        init();
    }

    private void init() {
        titleSendOrder.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case 2:
                        finish();
                        break;

                }
            }
        });
        // The add order fixes which page sits under which tab title. Swapping these lines swaps
        // the pages but not the labels.
        listFragment.add(new PeiSongDaiSendFragment());
        listFragment.add(new PeiSongDaiEnsureFragment());
        sendOrderViewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), listFragment, tabTitles));
        // Called after setAdapter so that the tabs are built from the adapter that was just set on
        // the pager.
        sendOrderTabLayout.setupWithViewPager(sendOrderViewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}

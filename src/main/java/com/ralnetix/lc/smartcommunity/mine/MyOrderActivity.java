/*
 * Shows the user's orders split across three tabs, for orders awaiting payment, confirmation and
 * review, under a title bar whose left button closes the screen. onCreate sets the layout and
 * injects the views. It then calls setActivity, keeps the launching intent and runs init before
 * wiring the title bar. init pairs three fragments with the titles in a TabAdapter and links the
 * tabs to the pager.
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
import com.ralnetix.lc.smartcommunity.mine.normalorder.UnCommentFragment;
import com.ralnetix.lc.smartcommunity.mine.normalorder.UnEnsureFragment;
import com.ralnetix.lc.smartcommunity.mine.normalorder.UnPayFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    @InjectView(R.id.title_my_register_order)
    CommonTitleBar titleMyRegisterOrder;
    @InjectView(R.id.my_order_tab_layout)
    TabLayout myOrderTabLayout;
    @InjectView(R.id.my_order_view_pager)
    ViewPager myOrderViewPager;
    private Intent intent;
    private String[] titles = {"待付款", "待确认","待评价"};
    private List<Fragment> list = new ArrayList<>();
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Views are only found after setContentView, and init below dereferences them, so this
        // step must come before it.
        ButterKnife.inject(this);
        setActivity(this);
        intent = getIntent();
        init();
        titleMyRegisterOrder.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left button finishes the activity; other actions are ignored.
                switch (action) {
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        finish();
                        break;
                }
            }
        });
    }


    private void init() {
        // Order matches titles: UnPayFragment is index 0, UnEnsureFragment 1 and UnCommentFragment
        // 2. list is an instance field, so init must run only once per activity.
        list.add(new UnPayFragment());
        list.add(new UnEnsureFragment());
        list.add(new UnCommentFragment());
        myOrderViewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), list, titles));
        myOrderTabLayout.setupWithViewPager(myOrderViewPager);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

}

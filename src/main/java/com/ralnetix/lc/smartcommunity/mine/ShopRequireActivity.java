/*
 * Lists shop requirements in three tabs backed by fragments in a ViewPager. onCreate sets the
 * layout, binds the views, registers the activity with the base class and wires the title bar. It
 * then fills the pager, so tabs and titles line up by index.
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
import com.ralnetix.lc.smartcommunity.mine.fragment.ShopReDaiEnsureFragment;
import com.ralnetix.lc.smartcommunity.mine.fragment.ShopReDaiServeFragment;
import com.ralnetix.lc.smartcommunity.mine.fragment.ShopReWanGFragment;

import java.util.ArrayList;
import java.util.List;

public class ShopRequireActivity extends BaseActivity {
    @InjectView(R.id.title_shop_register)
    CommonTitleBar titleShopRegister;
    @InjectView(R.id.require_shop_tab_layout)
    TabLayout requireShopTabLayout;
    @InjectView(R.id.require_shop_view_pager)
    ViewPager requireShopViewPager;
    /**
     * One label per fragment, in the same order as the list filled in onCreate.
     */
    private String[] titles = {"待服务", "待确认", "已完工"};

    private List<Fragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_require);
        ButterKnife.inject(this);
        setActivity(this);
        titleShopRegister.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action 2 closes the screen, and action 3 opens AddRequirementActivity through
                // the base class's Go. Any other action does nothing.
                if (action == 2) {
                    finish();
                } else if (action == 3) {
                    Go(AddRequirementActivity.class, false);
                }
            }
        });


        // The three fragments are added in the order of titles, so adding or removing one needs a
        // matching title change.
        list.add(new ShopReDaiServeFragment());
        list.add(new ShopReDaiEnsureFragment());
        list.add(new ShopReWanGFragment());
        requireShopViewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), list, titles));
        // Runs after setAdapter so the tab strip takes its tabs from the filled pager.
        requireShopTabLayout.setupWithViewPager(requireShopViewPager);
    }
}

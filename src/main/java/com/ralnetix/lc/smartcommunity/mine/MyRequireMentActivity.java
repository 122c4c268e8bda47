/*
 * Shows five tabbed fragment pages with a title bar that can open AddRequirementActivity. onCreate
 * inflates the layout, binds the views through ButterKnife, registers the activity with
 * setActivity and wires the title bar listener. It then calls init, which fills the fragment list
 * and hands it with the titles to a TabAdapter on the pager, and the tab layout follows that
 * pager. Views must be bound before init runs, because init reads the injected pager and tab
 * layout.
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
import com.ralnetix.lc.smartcommunity.mine.fragment.ReDaiCommentFragment;
import com.ralnetix.lc.smartcommunity.mine.fragment.ReDaiReceiveFragment;
import com.ralnetix.lc.smartcommunity.mine.fragment.ReDaiSureFragment;
import com.ralnetix.lc.smartcommunity.mine.fragment.ReDaiWanGFragment;
import com.ralnetix.lc.smartcommunity.mine.fragment.ReWanChengFragment;

import java.util.ArrayList;
import java.util.List;

public class MyRequireMentActivity extends BaseActivity {

    @InjectView(R.id.title_my_register)
    CommonTitleBar titleMyRegister;
    @InjectView(R.id.require_tab_layout)
    TabLayout requireTabLayout;
    @InjectView(R.id.require_view_pager)
    ViewPager requireViewPager;

    /**
     * Titles pair with the fragments in list by index, so both must keep the same length and
     * order; the first title labels ReDaiReceiveFragment.
     */
    private String[] tabTitles = { "待接单", "待支付", "待确认", "待评价", "已完成" };
    private List<Fragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_require_ment);
        ButterKnife.inject(this);
        setActivity(this);
        titleMyRegister.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar action 2 finishes this screen and action 4 opens
                // AddRequirementActivity; any other action is ignored.
                if (action == 2) {
                    finish();
                } else if (action == 4) {
                    Go(AddRequirementActivity.class, false);
                }
            }
        });
        init();
    }

    private void init() {
        list.add(new ReDaiReceiveFragment());
        list.add(new ReDaiSureFragment());
        list.add(new ReDaiCommentFragment());
        list.add(new ReDaiWanGFragment());
        list.add(new ReWanChengFragment());
        requireViewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), list, tabTitles));
        // Runs after setAdapter so the tab layout can build one tab per adapter page, using the
        // adapter's titles.
        requireTabLayout.setupWithViewPager(requireViewPager);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

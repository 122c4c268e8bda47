/*
 * Shows two pages in a swipeable pager with tabs labelled from titles, under a title bar that can
 * close the screen or open AddRequirementActivity. onCreate binds the views, adds JiazhengFragment
 * and WeixiuFragment in tab order, gives the pager a TabAdapter and then links the TabLayout to
 * it.
 */
package com.ralnetix.lc.smartcommunity.main;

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
import com.ralnetix.lc.smartcommunity.main.fragment.requiredating.JiazhengFragment;
import com.ralnetix.lc.smartcommunity.main.fragment.requiredating.WeixiuFragment;
import com.ralnetix.lc.smartcommunity.mine.AddRequirementActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.TabAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyRequireActivity extends BaseActivity {

    @InjectView(R.id.title_require_dating)
    CommonTitleBar titleRequireDating;
    @InjectView(R.id.require_dating_tab_layout)
    TabLayout requireDatingTabLayout;
    @InjectView(R.id.require_dating_view_pager)
    ViewPager requireDatingViewPager;

    /**
     * Tab labels by position: index 0 goes with the first fragment added to list and index 1 with
     * the second, so both must keep the same length and order.
     */
    private String[] titles = {"家政", "维修"};
    private List<Fragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_require);
        ButterKnife.inject(this);
        setActivity(this);
        titleRequireDating.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action code 2 finishes the activity and 4 opens AddRequirementActivity; any
                // other code does nothing.
                if(action == 2 ){
                    finish();
                } else if(action == 4){
                    Go(AddRequirementActivity.class,false);
                }
            }
        });
        list.add(new JiazhengFragment());
        list.add(new WeixiuFragment());
        requireDatingViewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), list, titles));
        // Linking happens after setAdapter, so the tabs are built from the adapter already on the
        // pager.
        requireDatingTabLayout.setupWithViewPager(requireDatingViewPager);
    }
}

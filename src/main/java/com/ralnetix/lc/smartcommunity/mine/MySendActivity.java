/*
 * Shows three tabbed fragment pages and offers a button that opens AddSendServiceActivity.
 * onCreate inflates and binds the layout, registers the activity with setActivity and wires the
 * title bar, then calls init. init places the three fragments in a TabAdapter on the view pager
 * and links the tab layout to that pager. Binding must come first, since init and the title bar
 * listener use the injected views.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.main.AddSendServiceActivity;
import com.ralnetix.lc.smartcommunity.mine.adapter.TabAdapter;
import com.ralnetix.lc.smartcommunity.mine.sendfragment.DaiJiedanFragment;
import com.ralnetix.lc.smartcommunity.mine.sendfragment.DaiPeisongFragment;
import com.ralnetix.lc.smartcommunity.mine.sendfragment.DaiQuerenFragment;

import java.util.ArrayList;
import java.util.List;

public class MySendActivity extends BaseActivity {

    @InjectView(R.id.title_my_send)
    CommonTitleBar titleMySend;
    @InjectView(R.id.my_send_tab_layout)     TabLayout mySendTabLayout;
    @InjectView(R.id.my_send_view_pager)
    ViewPager mySendViewPager;
    @InjectView(R.id.btn_add_send_serve)
    Button btnAddSendServe;

    /**
     * Three titles for the three fragments added in init, matched by index, so a new fragment
     * needs a title here at the same position.
     */
    private String[] tabTitles = { "待接单", "待配送", "待收货" };

    private List<Fragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_send);
        ButterKnife.inject(this);
        setActivity(this);
        titleMySend.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar action 2 closes the screen and action 3 opens SendOderActivity; other
                // actions are ignored.
                if (action == 2) {
                    finish();
                } else if (action == 3) {
                    Go(SendOderActivity.class, false);
                }
            }
        });
        init();
    }

    private void init() {
        list.add(new DaiJiedanFragment());
        list.add(new DaiPeisongFragment());
        list.add(new DaiQuerenFragment());
        mySendViewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), list, tabTitles));
        // Must follow setAdapter so the tabs are built from the adapter's pages and titles.
        mySendTabLayout.setupWithViewPager(mySendViewPager);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.btn_add_send_serve)
    public void onViewClicked() {
        Go(AddSendServiceActivity.class, false);
    }
}

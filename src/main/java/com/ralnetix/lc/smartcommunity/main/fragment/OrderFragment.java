/*
 * Shows the user's orders split into four tabs, each page being its own fragment. onCreateView
 * inflates the layout, binds the tab bar and pager, builds the page list, and links the tabs to
 * the pager so swiping and tapping stay in step.
 */
package com.ralnetix.lc.smartcommunity.main.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.mine.adapter.TabAdapter;
import com.ralnetix.lc.smartcommunity.mine.normalorder.FinishFragment;
import com.ralnetix.lc.smartcommunity.mine.normalorder.UnCommentFragment;
import com.ralnetix.lc.smartcommunity.mine.normalorder.UnEnsureFragment;
import com.ralnetix.lc.smartcommunity.mine.normalorder.UnPayFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends Fragment {


    @InjectView(R.id.order_tab_layout)
    TabLayout orderTabLayout;
    @InjectView(R.id.order_view_pager)
    ViewPager orderViewPager;
    /**
     * Titles are matched to pages by position, so this array and the order of lists must change
     * together.
     */
    private String[] tab_title = {"待付款", "待确认", "待评价", "已完成"};

    private List<Fragment> lists;

    public OrderFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.inject(this, view);
        // A new list and new page fragments are built each time the view is created, so the pages
        // do not outlive this view.
        lists = new ArrayList<>();
        lists.add(new UnPayFragment());
        lists.add(new UnEnsureFragment());
        lists.add(new UnCommentFragment());
        lists.add(new FinishFragment());
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        orderViewPager.setAdapter(new TabAdapter(getChildFragmentManager(), lists, tab_title));
        // Must follow setAdapter, because setupWithViewPager builds the tabs from the adapter's
        // page count and page titles.
        orderTabLayout.setupWithViewPager(orderViewPager);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the two view fields are null until onCreateView injects again.
        ButterKnife.reset(this);
    }
}

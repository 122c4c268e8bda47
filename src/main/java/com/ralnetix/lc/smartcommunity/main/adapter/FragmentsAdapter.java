package com.ralnetix.lc.smartcommunity.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class FragmentsAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;

    public FragmentsAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /** The main tabs keep their pages: a page's late server reply must still find its views. */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}

/*
 * Shows the user's collections as three swipeable tabs under a title bar whose left button closes
 * the screen. onCreate sets the layout, injects the views, wires the title bar and then calls
 * init. init fills the fragment list, hands it with the matching titles to a TabAdapter on the
 * ViewPager, and then links the TabLayout to that pager.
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
import com.ralnetix.lc.smartcommunity.mine.collection.DuanFragment;
import com.ralnetix.lc.smartcommunity.mine.collection.JZWXFragment;
import com.ralnetix.lc.smartcommunity.mine.collection.ShopFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {

    @InjectView(R.id.title_my_collection)
    CommonTitleBar titleMyCollection;
    @InjectView(R.id.my_collection_tab_layout)
    TabLayout myCollectionTabLayout;
    @InjectView(R.id.my_collection_view_pager)
    ViewPager myCollectionViewPager;
    private String [] titles = {"家政维修","短租","店铺"};
    private List<Fragment> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        // Must follow setContentView, since views are looked up in the inflated layout, and must
        // come before any use of the injected fields below.
        ButterKnife.inject(this);
        titleMyCollection.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Only the left button is handled; any other action matches no case and does
                // nothing.
                switch (action){
                    case CommonTitleBar.ACTION_LEFT_BUTTON:
                        finish();
                        break;
                }
            }
        });
        init();
    }
    private void init(){
        // Adding order must line up with titles: JZWXFragment takes index 0, DuanFragment 1 and
        // ShopFragment 2. list is an instance field, so init must run only once per activity or
        // the pages repeat.
        list.add(new JZWXFragment());
        list.add(new DuanFragment());
        list.add(new ShopFragment());
        myCollectionViewPager.setAdapter(new TabAdapter(getSupportFragmentManager(),list,titles));
        // Called after setAdapter so that the tabs are built from the adapter's pages.
        myCollectionTabLayout.setupWithViewPager(myCollectionViewPager);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
}

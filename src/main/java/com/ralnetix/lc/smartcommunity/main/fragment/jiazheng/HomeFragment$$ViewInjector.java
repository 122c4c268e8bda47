/*
 * Binds the recycler view from an inflated HomeFragment layout into its recyclerViewHome field,
 * and nulls that field again on reset; findRequiredView fails if the id is absent.
 */
package com.ralnetix.lc.smartcommunity.main.fragment.jiazheng;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralnetix.lc.smartcommunity.R;

public class HomeFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view_home, "field 'recyclerViewHome'");
        target.recyclerViewHome = (XRecyclerView) view;
    }

    public static void reset(HomeFragment target) {
        target.recyclerViewHome = null;
    }
}

/*
 * Copies the required XRecyclerView with id recycler_view_jijiu from the inflated view into
 * JijiuFragment's field, failing if it is absent, and sets that field to null on reset.
 */
package com.ralnetix.lc.smartcommunity.main.fragment.jiazheng;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralnetix.lc.smartcommunity.R;

public class JijiuFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final JijiuFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view_jijiu, "field 'recyclerViewJijiu'");
        target.recyclerViewJijiu = (XRecyclerView) view;
    }

    public static void reset(JijiuFragment target) {
        target.recyclerViewJijiu = null;
    }
}

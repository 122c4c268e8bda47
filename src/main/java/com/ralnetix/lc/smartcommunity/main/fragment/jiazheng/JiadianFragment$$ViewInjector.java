/*
 * Copies the required XRecyclerView with id recycler_view_jiadian from the inflated view into
 * JiadianFragment's field, failing if it is absent, and sets that field back to null on reset.
 */
package com.ralnetix.lc.smartcommunity.main.fragment.jiazheng;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.ralnetix.lc.smartcommunity.R;

public class JiadianFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final JiadianFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view_jiadian, "field 'recyclerViewJiadian'");
        target.recyclerViewJiadian = (XRecyclerView) view;
    }

    public static void reset(JiadianFragment target) {
        target.recyclerViewJiadian = null;
    }
}

/*
 * Binds UnPayFragment's list and refresh views by id through a ButterKnife Finder, and nulls them
 * again on reset.
 */
package com.ralnetix.lc.smartcommunity.mine.normalorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class UnPayFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final UnPayFragment target, Object source)
    {
        View view;
        // findRequiredView requires the view to exist in the source, and the quoted field name is
        // what its failure message reports.
        view = finder.findRequiredView(source, R.id.list_view_un_pay, "field \'listViewUnPay\'");
        target.listViewUnPay = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.refresh_un_pay, "field \'refreshUnPay\'");
        target.refreshUnPay = (SmartRefreshLayout) view;
    }

    public static void reset(UnPayFragment target)
    {
        // Once both fields are null, the fragment's request callback sees the view as gone and
        // returns early.
        target.listViewUnPay = null;
        target.refreshUnPay = null;
    }
}

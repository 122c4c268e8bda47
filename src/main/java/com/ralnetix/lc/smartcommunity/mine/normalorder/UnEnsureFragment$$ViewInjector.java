/*
 * Binds UnEnsureFragment's list and refresh views by id through a ButterKnife Finder, and nulls
 * them again on reset.
 */
package com.ralnetix.lc.smartcommunity.mine.normalorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralnetix.lc.smartcommunity.R;

public class UnEnsureFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final UnEnsureFragment target, Object source)
    {
        View view;
        // findRequiredView requires the view to exist in the source, and the quoted field name is
        // what its failure message reports.
        view = finder.findRequiredView(source, R.id.list_view_un_ensure, "field \'listViewUnEnsure\'");
        target.listViewUnEnsure = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.refresh_un_ensure, "field \'refreshUnEnsure\'");
        target.refreshUnEnsure = (SmartRefreshLayout) view;
    }

    public static void reset(UnEnsureFragment target)
    {
        // Once both fields are null, the fragment's network callbacks see the view as gone and
        // return early.
        target.listViewUnEnsure = null;
        target.refreshUnEnsure = null;
    }
}

/*
 * Binds the withdrawal record screen's title bar and list view into GetMoneyRecordActivity by id
 * through the finder, and reset sets both fields back to null. No click handlers are attached.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class GetMoneyRecordActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.GetMoneyRecordActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_money_record, "field 'titleMoneyRecord'");
        target.titleMoneyRecord = (CommonTitleBar) view;
        view = finder.findRequiredView(source, R.id.list_view_money_record, "field 'listViewMoneyRecord'");
        target.listViewMoneyRecord = (ListView) view;
    }

    /**
     * Must null the same fields that inject assigns.
     */
    public static void reset(com.ralnetix.lc.smartcommunity.mine.GetMoneyRecordActivity target) {
        target.titleMoneyRecord = null;
        target.listViewMoneyRecord = null;
    }
}

/*
 * Binds the title bar and list view of MyServiceActivity's layout to its fields and clears them
 * again. inject must run before the activity reads either field, and reset drops both references.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class MyServiceActivity$$ViewInjector
{
    /**
     * Each findRequiredView looks up the id under source and fails with the quoted field
     * description if the layout lacks it, so a renamed id breaks here instead of leaving a null
     * field.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.mine.MyServiceActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.title_my_service_shop, "field 'titleMyServiceShop'");
        target.titleMyServiceShop = (CommonTitleBar) view;
        view = finder.findRequiredView(source, R.id.list_view_my_service_shop, "field 'listViewMyServiceShop'");
        target.listViewMyServiceShop = (ListView) view;
    }

    public static void reset(com.ralnetix.lc.smartcommunity.mine.MyServiceActivity target)
    {
        target.titleMyServiceShop = null;
        target.listViewMyServiceShop = null;
    }
}

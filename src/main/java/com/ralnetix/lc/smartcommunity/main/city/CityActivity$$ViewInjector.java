/*
 * Binds CityActivity's title bar, city list and side index bar to their fields by view ID, and
 * clears those fields again on reset.
 */
package com.ralnetix.lc.smartcommunity.main.city;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class CityActivity$$ViewInjector {
    /**
     * Each findRequiredView looks up the ID within source, and the quoted string names the field
     * in the lookup's error message; each cast follows the declared field type.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralnetix.lc.smartcommunity.main.city.CityActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_city, "field 'titleCity'");
        target.titleCity = (CommonTitleBar) view;
        view = finder.findRequiredView(source, R.id.list_view_city, "field 'listViewCity'");
        target.listViewCity = (ListView) view;
        view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
        target.sidebar = (EasySideBar) view;
    }

    /**
     * Sets the three bound fields back to null so the activity no longer holds the views.
     */
    public static void reset(com.ralnetix.lc.smartcommunity.main.city.CityActivity target) {
        target.titleCity = null;
        target.listViewCity = null;
        target.sidebar = null;
    }
}

/*
 * Binds PriceGuideActivity's web view and title bar to its fields. inject looks up each required
 * id in the source and casts the view to the field's type, and reset sets both fields back to
 * null.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;

public class PriceGuideActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PriceGuideActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.web_view_price_guide, "field 'webViewPriceGuide'");
        target.webViewPriceGuide = (WebView) view;
        view = finder.findRequiredView(source, R.id.title_price_guide, "field 'titlePriceGuide'");
        target.titlePriceGuide = (CommonTitleBar) view;
    }

    public static void reset(PriceGuideActivity target) {
        target.webViewPriceGuide = null;
        target.titlePriceGuide = null;
    }
}

/*
 * Shows a help page inside a WebView. onCreate sets the layout, binds the views, closes the screen
 * on title bar action code 2, then configures the WebView and loads a fixed address.
 */
package com.ralnetix.lc.smartcommunity.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;

/**
 * 用户指南
 */
public class UserGuideActivity extends BaseActivity {

    @InjectView(R.id.title_support)
    CommonTitleBar titleSupport;
    @InjectView(R.id.web_view_user_guide)
    WebView webViewUserGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        ButterKnife.inject(this);
        setActivity(this);
        titleSupport.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action){
                    case 2:
                        finish();
                        break;
                }
            }
        });
        // Settings are applied before loadUrl so they govern the first page load; with JavaScript
        // on, scripts in the page run.
        webViewUserGuide.getSettings().setJavaScriptEnabled(true);
        // Sets the charset used to decode pages that declare none.
        webViewUserGuide.getSettings().setDefaultTextEncodingName("utf-8");
        String url = "http://api.example/home/support/help";
        // Loading starts asynchronously; onCreate returns before the page arrives.
        webViewUserGuide.loadUrl(url);
    }
}

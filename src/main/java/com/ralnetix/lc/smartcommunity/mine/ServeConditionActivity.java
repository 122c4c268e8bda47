/*
 * Shows a terms page in a WebView under a title bar. onCreate sets up the views, enables
 * JavaScript, sets UTF-8 as the default text encoding and loads one fixed URL. Action 2 on the
 * title bar closes the screen.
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

public class ServeConditionActivity extends BaseActivity {

    @InjectView(R.id.title_serve_condition)
    CommonTitleBar titleServeCondition;
    @InjectView(R.id.web_view_serve_condition)
    WebView webViewServeCondition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serve_condition);
        setActivity(this);
        ButterKnife.inject(this);
        titleServeCondition.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                switch (action) {
                    case 2:
                        finish();
                        break;
                }
            }
        });
        // JavaScript is turned on before loadUrl, so any scripts the page runs are already active
        // when it first loads.
        webViewServeCondition.getSettings().setJavaScriptEnabled(true);
        //设置编码
        webViewServeCondition.getSettings().setDefaultTextEncodingName("utf-8");
        // The page loads once in onCreate. Nothing here reloads it or handles a failed load.
        webViewServeCondition.loadUrl("http://api.community.example/home/support/tiaokuan");
    }

    /**
     * Closes the screen the same way title bar action 2 does.
     */
    public void serveConditionback() {
        finish();
    }
}

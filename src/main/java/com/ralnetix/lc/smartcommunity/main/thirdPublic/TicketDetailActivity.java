/*
 * Shows a web page inside a WebView beneath a title bar whose left button closes the screen. The
 * page address comes from the "url" intent extra. onCreate inflates the layout and binds the views
 * before it touches them. It then enables JavaScript and installs a chrome client and a
 * link-handling client, and only after that loads the address.
 */
package com.ralnetix.lc.smartcommunity.main.thirdPublic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;

public class TicketDetailActivity extends BaseActivity {

    @InjectView(R.id.title_public)
    CommonTitleBar titlePublic;
    @InjectView(R.id.web_ticket_detail)
    WebView webTicketDetail;
    private String url="";

    Intent intent ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_detail);
        // This must run after setContentView, because the bound views are looked up in the layout
        // that call inflates.
        ButterKnife.inject(this);
        setActivity(this);
        titlePublic.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // action 2: left button of the title bar
                if (action == 2) {
                    finish();
                }
            }
        });
        intent = getIntent();
        // If the extra is absent, getStringExtra returns null, and that null is what gets loaded.
        url = intent.getStringExtra("url");

        webTicketDetail.getSettings().setJavaScriptEnabled(true);
        webTicketDetail.setWebChromeClient(new WebChromeClient());
        webTicketDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webTicketDetail.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link the page follows is loaded again into this same WebView instead of
                // being handed to another app. The superclass result is then returned.
                webTicketDetail.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webTicketDetail.loadUrl(url);
    }
}

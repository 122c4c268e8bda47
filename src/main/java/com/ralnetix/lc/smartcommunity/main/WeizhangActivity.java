/*
 * Opens the URL passed in the "url" extra inside a WebView with JavaScript enabled.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;

/**
 * 违章查询结果页面
 */
public class WeizhangActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weizhang);
        setActivity(this);
        titleBar(R.id.title_weizhang, "违章查询");
        WebView webWeizhang = (WebView) findViewById(R.id.web_weizhang);
        webWeizhang.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webWeizhang.setWebViewClient(new WebViewClient());
        webWeizhang.loadUrl(getIntent().getStringExtra("url"));
    }
}

package com.ralnetix.lc.smartcommunity.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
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
        CommonTitleBar titleWeizhang = (CommonTitleBar) findViewById(R.id.title_weizhang);
        titleWeizhang.getCenterTextView().setText("违章查询");
        titleWeizhang.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        WebView webWeizhang = (WebView) findViewById(R.id.web_weizhang);
        webWeizhang.getSettings().setJavaScriptEnabled(true);
        webWeizhang.setWebViewClient(new WebViewClient());
        webWeizhang.loadUrl(getIntent().getStringExtra("url"));
    }
}

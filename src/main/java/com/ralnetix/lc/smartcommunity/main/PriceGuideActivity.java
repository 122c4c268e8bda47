/*
 * Shows a price guide web page in a WebView under a title bar whose back action closes the screen.
 * onCreate sets the layout, binds the two views and configures the WebView's settings before
 * loading the page. JavaScript, DOM storage, file access, caching and automatic image loading are
 * therefore already in effect when the page starts.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;

public class PriceGuideActivity extends BaseActivity {

    @InjectView(R.id.web_view_price_guide)
    WebView webViewPriceGuide;
    @InjectView(R.id.title_price_guide)
    CommonTitleBar titlePriceGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_guide);
        ButterKnife.inject(this);
        setActivity(this);

        //获取WebSettings
        WebSettings webSettings = webViewPriceGuide.getSettings();
        //支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);

        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setAllowFileAccess(true); // 设置允许访问文件数据

        //是否允许缓存
        webViewPriceGuide.getSettings().setAppCacheEnabled(true);
        // Text typed into forms on the page is not saved by the WebView.
        webViewPriceGuide.getSettings().setSaveFormData(false);
        //是否自动加载图片
        webViewPriceGuide.getSettings().setLoadsImagesAutomatically(true);

        // Only title bar action 2 closes the screen; other actions do nothing.
        titlePriceGuide.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 左侧返回按钮
                if (action == 2) {
                    finish();
                }
            }
        });
        // Loaded last, so every setting above already applies to this page.
        webViewPriceGuide.loadUrl("http://community.example/phone/baojia.html");
    }

}

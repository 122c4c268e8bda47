/*
 * Shows a web page inside a WebView under a title bar that can close the screen. onCreate inflates
 * the layout, binds the two views through ButterKnife, wires the title bar, configures the WebView
 * and then loads one fixed page, so every setting is in place before loading starts.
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

public class HongBaoActivity extends BaseActivity {

    @InjectView(R.id.web_view_red_packet)
    WebView webViewRedPacket;
    @InjectView(R.id.title_red_packet)
    CommonTitleBar titleRedPacket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hong_bao);
        ButterKnife.inject(this);
        setActivity(this);

        titleRedPacket.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title-bar action code 2 finishes the activity; any other action is ignored.
                if (action == 2) {
                    finish();
                }
            }
        });

        // Settings are applied before loadUrl below, so the first load already uses them.
        webViewRedPacket.getSettings().setJavaScriptEnabled(true);
        webViewRedPacket.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        webViewRedPacket.getSettings().setJavaScriptEnabled(true);//设置在webview可以执行javascript
        webViewRedPacket.getSettings().setDomStorageEnabled(true);//配置权限，添加localStorage
        webViewRedPacket.getSettings().setSupportMultipleWindows(true);//在js中使用window.open函数
        webViewRedPacket.getSettings().setLoadWithOverviewMode(true);//自适应屏幕
        webViewRedPacket.getSettings().setUseWideViewPort(true);//支持viewport属性，使用HTML 表示的窗口
        // With LOAD_NO_CACHE, each opening of this screen fetches the page from the network again.
        webViewRedPacket.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webViewRedPacket.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//设置当使用 js打开一个窗口时，控件是否支持自动打开窗口
        webViewRedPacket.loadUrl("http://smartcommunity.example/phone/hongbao.html");


    }
}

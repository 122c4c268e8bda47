/*
 * Shows one of several web pages in a single WebView, chosen by the integer "flag" intent extra.
 * Flag 2 hides the title bar and loads an external site, sending certain app URL schemes to other
 * apps. Flag 3 loads a lookup page and sends every link from it to WeizhangActivity. Flag 4 loads
 * a recharge page with the stored login token and hands payment-app links to the system. Any other
 * flag, including the default 0 when the extra is missing, configures the WebView but loads
 * nothing. The WebView settings shared by all branches are applied before the branch is chosen.
 */
package com.ralnetix.lc.smartcommunity.main.thirdPublic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.main.WeizhangActivity;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

public class WaterElecFeeActivity extends BaseActivity {

    @InjectView(R.id.title_public)
    CommonTitleBar titlePublic;
    @InjectView(R.id.web_view_hua)
    WebView webViewHua;
    private Intent intent;
    /**
     * Selects the page branch below; it stays 0 unless the starting intent supplies "flag".
     */
    private int flag = 0;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_elec_fee);
        ButterKnife.inject(this);
        setActivity(this);
        intent = getIntent();
        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        // The login token is read from the "userInfo" preferences, with an empty string if none
        // was stored. Only the flag 4 page uses it.
        token = sharedPreferencesUtil.getValue("token", "");
        titlePublic.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // action 2: left button of the title bar
                if (action == 2) {
                    finish();
                }
            }
        });
        flag = intent.getIntExtra("flag", 0);
        titlePublic.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        webViewHua.getSettings().setJavaScriptEnabled(true);//打开js
        webViewHua.getSettings().setDomStorageEnabled(true);
        webViewHua.setWebChromeClient(new WebChromeClient());
        webViewHua.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Flag 2: the title bar is removed from the layout entirely, so its close button is gone
        // as well.
        if (flag==2) {
            titlePublic.setVisibility(View.GONE);

            webViewHua.loadUrl("http://www.ctrip.com");
            webViewHua.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The result starts as true. If startActivity throws, for example because no
                    // app handles the scheme, the catch leaves it true and the WebView loads
                    // nothing.
                    boolean override = true;
                    try {
                        if (!url.startsWith("weixin://") //微信
                                && !url.startsWith("alipays://") //支付宝
                                && !url.startsWith("mailto:") //邮件
                                && !url.startsWith("tel:")//电话
                                && !url.startsWith("dianping://")//大众点评
                                && !url.startsWith("ctrip://")//携程
                                ) {
                            override = false;
                        } else {
                            titlePublic.setVisibility(View.INVISIBLE);
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            override = true;
                        }
                    } catch (Exception e) {
                    }
                    return override;
                }

            });
        }else if (flag == 3) {
            // Flag 3: the page is loaded only after the client is installed.
            titlePublic.getCenterTextView().setText("违章查询");
            webViewHua.setWebViewClient(new WebViewClient()
            {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every navigation the page starts opens WeizhangActivity with that URL.
                    // Returning true keeps this WebView on the lookup page.
                    Intent intent = new Intent(WaterElecFeeActivity.this, WeizhangActivity.class);
                    intent.putExtra("url",url);
                    startActivity(intent);
                    return true;
                }
            });
            webViewHua.loadUrl("http://community.example/phone/weizhang.html");

        }else if (flag == 4){
            webViewHua.getSettings().setJavaScriptEnabled(true);
            titlePublic.getCenterTextView().setText("缴纳话费");
            // Flag 4: the token is appended unencoded as a query parameter; an empty token gives
            // "?token=".
            webViewHua.loadUrl("https://community.example/phone/chongzhi.html?token="+ token);

            webViewHua.setWebViewClient(new WebViewClient(){

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links that contain the payment platform prefix are parsed as intent URIs.
                    // The BROWSABLE category is added and any explicit component from the URI is
                    // cleared, so the system resolves the target by action and data. If parsing or
                    // launching fails, a toast is shown instead. Every other link loads into this
                    // same view, and true is always returned.
                    if (url.contains("alipays://platformapi")){
                        Intent webIntent;
                        try {
                            Uri.parse(url);
                            webIntent = Intent.parseUri(url , Intent.URI_INTENT_SCHEME);
                            webIntent.addCategory("android.intent.category.BROWSABLE");
                            webIntent.setComponent(null);
                            startActivity(webIntent);
                        } catch (Exception e) {
                            Toast.makeText(WaterElecFeeActivity.this, "无法打开支付宝", Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
        }
    }
}

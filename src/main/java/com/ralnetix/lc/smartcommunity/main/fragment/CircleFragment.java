/*
 * Hosts the circle list page in a WebView. onCreateView reads the stored token and region id, sets
 * up the WebView with caching off, and loads the list url built from them. Every link tapped in
 * the list opens in CircleDetailActivity through its 'url' extra. onResume reloads the list, and
 * onDestroyView releases the bound view.
 */
package com.ralnetix.lc.smartcommunity.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.utils.KeyBoardListener;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

public class CircleFragment extends Fragment implements View.OnLayoutChangeListener {

    @InjectView(R.id.web_view_quanzi)
    WebView webViewQuanzi;

    private SharedPreferencesUtil sharedPreferencesUtil;
    private String token = "";
    private String city_id = "";
    private String region_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circle, container, false);
        ButterKnife.inject(this, view);
        KeyBoardListener.getInstance(getActivity()).init();

        sharedPreferencesUtil = new SharedPreferencesUtil(getActivity(), "userInfo");
        // Read once per view creation, so a token stored later is used only after the view is
        // rebuilt.
        token = sharedPreferencesUtil.getValue("token", "");
        city_id = sharedPreferencesUtil.getValue("city_id", "");
        region_id = sharedPreferencesUtil.getValue("region_id", "");

        webViewQuanzi.getSettings().setJavaScriptEnabled(true);
        webViewQuanzi.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//取消缓冲使用

        webViewQuanzi.setWebChromeClient(new WebChromeClient());
        webViewQuanzi.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Opens every clicked link in the detail screen
                Intent intent = new Intent(getActivity(), CircleDetailActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                // Returning true keeps the list WebView on the list while the detail screen opens.
                return true;
            }
        });

        // Example: token "t1" and region_id "9" give ?token=t1&region_id=9; empty stored values
        // leave both parameters blank.
        webViewQuanzi.loadUrl("https://community.example/phone/quanzi.html?token=" + token + "&region_id=" + region_id);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs right after onCreateView on first display, and again whenever the fragment returns,
        // such as after the detail screen finishes.
        webViewQuanzi.loadUrl("https://community.example/phone/quanzi.html?token=" + token + "&region_id=" + region_id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this webViewQuanzi is null until onCreateView injects it again.
        ButterKnife.reset(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        AppCompatActivity parentActivity = (AppCompatActivity) getActivity();
        parentActivity.findViewById(R.id.tab);
    }
}

/*
 * Shows one circle post in a WebView. onCreate takes the url from the 'url' extra, cuts the id
 * parameter out of it, posts that id to a title endpoint to fill the header text, and loads the
 * url. Links tapped inside the page reload the same url, and the back image finishes the activity.
 * The title request is asynchronous, so the page can appear before its title is set.
 */
package com.ralnetix.lc.smartcommunity.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;
import com.ralnetix.lc.smartcommunity.utils.KeyBoardListener;
import com.ralnetix.lc.smartcommunity.utils.SharedPreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleDetailActivity extends BaseActivity {

    @InjectView(R.id.web_circle_detail)
    WebView webCircleDetail;
    @InjectView(R.id.tv_circle_back)
    ImageView tvCircleBack;
    @InjectView(R.id.edt_search_content)
    TextView edtSearchContent;

    private Intent intent;
    private SharedPreferencesUtil sharedPreferencesUtil;
    private String id = "";
    private String token = "";
    private String urls = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        // Must follow setContentView, because injection looks the views up in the inflated layout.
        ButterKnife.inject(this);
        KeyBoardListener.getInstance(this).init();

        sharedPreferencesUtil = new SharedPreferencesUtil(this, "userInfo");
        token = sharedPreferencesUtil.getValue("token", "");
        setActivity(this);

        intent = getIntent();
        // The caller must supply this extra, since the parsing below calls indexOf on it directly.
        urls = intent.getStringExtra("url");
        // The id sits between the first '=' and the next '&' (or the end) of the url
        int idbefore = urls.indexOf("=", 0);
        // Searching from idbefore + 1 skips the '=' itself; with no '=' at all idbefore is -1, so
        // the id starts at index 0.
        int idafter = urls.indexOf("&", idbefore + 1);
        if (idafter < 0) {
            idafter = urls.length();
        }
        // Example: for a url ending in ?id=57&type=2, the '=' and '&' bracket "57", which becomes
        // id.
        id = urls.substring(idbefore + 1, idafter);
        getWord(id);

        webCircleDetail.getSettings().setJavaScriptEnabled(true);
        webCircleDetail.getSettings().setDefaultTextEncodingName("utf-8");
        webCircleDetail.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webCircleDetail.setWebChromeClient(new WebChromeClient());
        webCircleDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Stays on the detail page instead of following links
                if (!url.equals("")) {
                    // Loading urls instead of url discards the tapped target; an empty url loads
                    // nothing, yet true is still returned.
                    webCircleDetail.loadUrl(urls);
                }
                return true;
            }
        });

        // Loaded only after both clients are set, so links on the first page already go through
        // the override.
        webCircleDetail.loadUrl(urls);
    }

    @OnClick(R.id.tv_circle_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The parameter receives the id cut from the url and is sent as the 'id' form field.
     */
    private void getWord(String token) {
        PostRequest postRequest = OkGo.post("https://community.example/home/dynamic/get_title")
                .params("id", token);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject js = new JSONObject(response.body());
                    // Only code "200" sets the title; a missing key or malformed body is printed
                    // and leaves the text unchanged.
                    if (js.get("code").toString().equals("200")) {
                        String title = js.get("data").toString();
                        edtSearchContent.setText(title);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

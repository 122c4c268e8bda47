/*
 * Shows a title and a web page passed in through the starting Intent's "title" and "url" extras,
 * with JavaScript enabled, and closes when the back image is tapped.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;

public class BinnnerDetailActivity extends BaseActivity {

    @InjectView(R.id.iv_banner_detail_back)
    ImageView ivBannerDetailBack;
    @InjectView(R.id.tv_binner_detail)
    TextView tvBinnerDetail;
    @InjectView(R.id.web_view_binnerDetail)
    WebView webViewBinnerDetail;
    private Intent intent;
    private String title= "";
    private String url= "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binnner_detail);
        // Injection must come after setContentView, since the bound views are looked up in that
        // layout.
        ButterKnife.inject(this);
        setActivity(this);
        intent = getIntent();
        // getStringExtra returns null for a missing extra, so the empty-string defaults are
        // replaced before either value is used.
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        tvBinnerDetail.setText(title);
        webViewBinnerDetail.getSettings().setJavaScriptEnabled(true);
        webViewBinnerDetail.loadUrl(url);
    }

    @OnClick(R.id.iv_banner_detail_back)
    public void onViewClicked() {
        finish();
    }
}

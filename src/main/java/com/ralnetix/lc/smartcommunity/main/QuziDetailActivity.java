/*
 * Shows a detail web page for one item. onCreate reads the "id" extra from the launching intent,
 * enables JavaScript on the bound WebView and loads the site's detail path with that id appended.
 */
package com.ralnetix.lc.smartcommunity.main;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralnetix.lc.smartcommunity.R;
import com.ralnetix.lc.smartcommunity.base.BaseActivity;

/**
 * 类的作用：圈子详情
 */

public class QuziDetailActivity extends BaseActivity {

    @InjectView(R.id.web_view_detail)
    WebView webViewDetail;
    private  String id="";
    private Intent intent;
    private String detailUrl = "/phone/quanzidet.html?id=";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quzi_detail);
        ButterKnife.inject(this);
        setActivity(this);

        intent= getIntent();
       id=intent.getStringExtra("id");


       //设置Webview
        webViewDetail.getSettings().setJavaScriptEnabled(true);
        // With no "id" extra, id is null, and string concatenation appends the text "null" to the
        // address.
        webViewDetail.loadUrl("http://community.example"+detailUrl+id);
    }
}

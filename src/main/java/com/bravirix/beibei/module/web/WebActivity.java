/*
 * Shows the page given by the url extra in a WebView, with the title extra in the bar. The url
 * read in setView is loaded in loadData, and the WebView is destroyed along with the activity.
 */
package com.bravirix.beibei.module.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;

/**
 * 网页：extras url（地址）、title（标题栏文字）
 */
public class WebActivity extends BaseBarActivity {

    private WebView mWebView;
    private String url;

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
        url = getIntent().getStringExtra("url");
        setTitle(getIntent().getStringExtra("title"));

        mWebView = bindView(R.id.web_view);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void loadData() {
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}

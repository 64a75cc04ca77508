/*
 * Shows the web page named by the intent's "url" extra under a title bar labelled with its "title"
 * extra. TitleManger is set up after setContentView because it looks up this screen's views.
 */
package com.mc.developmentkit.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mc.developmentkit.views.TitleManger;
import com.qamaster.android.R;

/**
 * A web page (extra "url") under a title (extra "title"), such as the official site.
 */
public class AgreementActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mc_activity_agreement);
        TitleManger instance = TitleManger.getInsetance();
        instance.setContext(this);
        instance.setName(getIntent().getStringExtra("title"));
        WebView webView = (WebView) findViewById(R.id.web_page);
        // Without a WebViewClient, links and redirects would open in an outside browser instead of
        // this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

/*
 * Shows the user agreement page at HttpCom.XieYi in a web view, under a title bar with a back
 * button. No request is made first; the page loads as soon as the view is ready.
 */
package com.zaldarex.guild.activity.four;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;

import http.HttpCom;

/**
 * 用户协议：the agreement page of the platform (HttpCom.XieYi) in a web view.
 */
public class XieYiActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    public void initView() {
        setContentView(R.layout.activity_xieyi);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("用户协议");
        back.setVisibility(View.VISIBLE);
        // Without a WebViewClient, link clicks on the page would be handed to an outside browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(HttpCom.XieYi);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}

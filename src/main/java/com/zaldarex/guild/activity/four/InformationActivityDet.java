/*
 * Shows an article in a WebView and lets a logged-in user share it. onCreate reads the serialized
 * InformationBean "info" and the "title" extra, configures the WebView and loads info.url, then
 * installs the client that keeps link navigation inside the view. Tapping share posts the article
 * id to get_share_info, and khandler opens ShareActivity with the parsed ShareInfo. Without a
 * login, or without the info extra, the tap opens LoginActivity instead.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.InformationBean;
import com.zaldarex.bean.ShareInfo;
import com.zaldarex.guild.R;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

public class InformationActivityDet extends FragmentActivity {
    /**
     * Must be present, because initView reads info1.url during onCreate and Share reads info1.id.
     */
    private InformationBean info1;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tou1)
    ImageView tou1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.information_webview)
    WebView informationWebview;
    @BindView(R.id.con)
    RelativeLayout con;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView runs before ButterKnife.bind so the bound views exist; initView and
        // initData come after because both use informationWebview.
        setContentView(R.layout.activity_information_det);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou1);
        info1 = (InformationBean) getIntent().getSerializableExtra("info");
        title.setText(getIntent().getStringExtra("title"));
        back.setVisibility(View.VISIBLE);
        share.setVisibility(View.VISIBLE);
        initView();
        initData();

    }


    private void initView() {
        WebSettings webSettings = informationWebview.getSettings();
        // A wide viewport combined with overview mode lays the page out at its own width and zooms
        // it out to fit the screen; the on-screen zoom buttons are hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        informationWebview.loadUrl(info1.url);
        informationWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * A WebView keeps only one client, so the client set here replaces the one from initView. Both
     * load the requested url in this same WebView and return true.
     */
    private void initData() {
        //使得点击跳转新页面之后仍在当前页面
        informationWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }


        });

    }

    @OnClick({R.id.back, R.id.share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // A logged-in user with a null info1 also lands on LoginActivity, because both
                // conditions share this branch.
                if (Utils.getLoginUser() != null && info1 != null) {
                    Share();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;

        }
    }

    private void Share() {
        HashMap<String, String> map = new HashMap<>();
        map.put("article_id", info1.id + "");
        HttpCom.POST(khandler, "https://app.server.example/app.php/Article/get_share_info", map, false);

    }

    @SuppressLint("HandlerLeak")
    Handler khandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // DNSShare returning null, for any reason, shows the share-failed toast. The
                    // "name" extra is put as the int 3, so it has to be read back with
                    // getIntExtra.
                    ShareInfo shareInfo = HttpUtils.DNSShare(msg.obj.toString());
                    if (shareInfo != null) {
                        Intent intent = new Intent(InformationActivityDet.this, ShareActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("shareInfo", shareInfo);
                        intent.putExtras(bundle);
                        intent.putExtra("name", 3);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast("分享失败");
                    }

                    break;
            }
        }
    };
}

/*
 * Opens the platform's website. A request asks for the site address, and the reply either loads
 * that address into the web view or shows an error panel in its place. Each error path goes
 * through showError, which swaps the web view for the panel.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zaldarex.Tools.ErrorCodeUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AboutUsBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;

import http.HttpCom;

/**
 * 官网：asks the platform for its site address (Base/about_us, network) and shows that site.
 */
public class WebGuanWangActivity extends BaseFragmentActivity {
    @BindView(R.id.tou)
    ImageView tou;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;

    @Override
    public void initView() {
        setContentView(R.layout.activity_web_guanwang);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou);
        title.setText("官网");
        back.setVisibility(View.VISIBLE);
        // With a WebViewClient set, links followed inside the page load in this web view instead
        // of leaving the app.
        webview.setWebViewClient(new WebViewClient());
        // This request takes no parameters, so null is passed instead of a map.
        HttpCom.POST(handler, HttpCom.VisonURL, null, false);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        // Gson maps the whole reply; getData().getNetwork() supplies the address
                        // to load.
                        AboutUsBean bean = new Gson().fromJson(msg.obj.toString(), AboutUsBean.class);
                        if (bean.getCode() == 200) {
                            errorLayout.setVisibility(View.GONE);
                            webview.setVisibility(View.VISIBLE);
                            webview.loadUrl(bean.getData().getNetwork());
                        } else {
                            showError(ErrorCodeUtils.getErrorCode(bean.getCode()));
                        }
                    } catch (Exception e) {
                        showError("数据异常");
                    }
                    break;
                case 2:
                    showError("网络异常");
                    break;
            }
        }
    };

    /**
     * The web view is hidden, so earlier content is not shown next to the message.
     */
    private void showError(String text) {
        webview.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorText.setText(text);
    }

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}

/*
 * Shows a game's rebate page in a WebView and offers two support-contact shortcuts. onCreateView
 * binds the views, reads the game id from the arguments, sets the click listeners and then sends
 * two POST requests. The contact-details reply goes to handler, which fills about. The
 * rebate-address reply goes to handler1, which either loads the page or shows the empty-state
 * text. The two replies are independent and may arrive in either order, and both buttons ignore
 * taps until a successful contact reply has set about.
 */
package com.zaldarex.guild.Fragment.home;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zaldarex.Tools.ErrorCodeUtils;
import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.AboutUs;
import com.zaldarex.bean.AboutUsBean;
import com.zaldarex.bean.ShareInfo;
import com.zaldarex.guild.R;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class GameDetFanliFragment extends Fragment {


    /**
     * Last parsed contact reply. about is built from it only when its code is 200 and stays null
     * otherwise, which is what the two click listeners check before acting.
     */
    private AboutUsBean aboutUsBean;
    private AboutUs about;

    private final String TAG = "GameDetFanliFragment";
    @BindView(R.id.fanli_webview)
    WebView fanli_webview;
    @BindView(R.id.jump_fanli)
    TextView jump_fanli;
    @BindView(R.id.fanli_title)
    TextView fanli_title;
    @BindView(R.id.fanli_url_null)
    TextView fanli_url_null;
    @BindView(R.id.fanli_submit_head)
    TextView fanli_submit_head;

    private String id;
    private String url;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_gamedet_fanli, null);
        // Binding has to happen before initView, because the listeners are set on the bound
        // TextViews.
        ButterKnife.bind(this, inflate);
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle; a missing "key" leaves id null and it is still sent as game_id.
        id = getArguments().getString("key");
        url = getArguments().getString("url");
        initView();
        initData();

        //请求
        HttpCom.POST(handler, "https://app.guildhub.example/app.php/Base/about_us", null, false);

       //返利获取网址
        HashMap<String, String> urlParams1 = new HashMap<>();
        Utils.getLoginUser();
        urlParams1.put("game_id",id);

        // The game id is the only parameter; handler1 uses the reply to decide between loading the
        // page and showing fanli_url_null.
        HttpCom.POST(handler1, "https://app.guildhub.example/app.php/Game/get_fanli_url",urlParams1,false);

        return inflate;
    }

    private void initView() {

        jump_fanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 客服信息尚未加载
                if (about == null) {
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) x.app().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(about.gongzhonghao);
                ToastUtil.showToast("成功复制客服微信号");
            }
        });
        fanli_submit_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 客服信息尚未加载
                if (about == null) {
                    return;
                }
                // A chat is opened only when that package is installed; otherwise a toast reports
                // the app as missing.
                if(checkApkExist(getActivity(), "com.tencent.mobileqq")){
                    // The support number is appended to the chat URI, for example kefuQQ "10001"
                    // gives uin=10001&version=1.
                    startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin="+about.kefuQQ+"&version=1")));
                }else{
                    ToastUtil.showToast("本机未安装QQ应用");
                }
            }
        });
    }

    private void initData() {


    }
    /**
     * Null or empty names return false without a lookup. Otherwise getApplicationInfo either
     * returns, meaning the package is known, or throws NameNotFoundException, which becomes false.
     * GET_UNINSTALLED_PACKAGES also counts packages that were removed with their data kept.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))

            return false;

        try {

            context.getPackageManager().getApplicationInfo(packageName,

                    PackageManager.GET_UNINSTALLED_PACKAGES);

            return true;

        } catch (PackageManager.NameNotFoundException e) {

            return false;

        }

    }
    /**
     * Handles the contact reply: what 1 is parsed with Gson, what 2 shows a network failure, and
     * any other value is ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                /*正常返回数据*/
                    try {
                        Log.e(TAG, "关于我们返回的数据" + msg.obj.toString());
                        aboutUsBean = new Gson().fromJson(msg.obj.toString(), AboutUsBean.class);
                        // Only code 200 builds a new AboutUs. Other codes show the text
                        // ErrorCodeUtils maps for that code and leave about as it was, so earlier
                        // contact data survives a later failed reply.
                        if (aboutUsBean.getCode() == 200) {
                            about = new AboutUs();
                            about.iconUrl = aboutUsBean.getData().getAbout_ico();
                            about.appname = aboutUsBean.getData().getApp_name();
                            about.gongzhonghao = aboutUsBean.getData().getWeixin();
                            about.guanwang = aboutUsBean.getData().getNetwork();
                            about.kefuQQ = aboutUsBean.getData().getQq();
                            about.wanjiaqun = aboutUsBean.getData().getQq_group();
                            about.wanjiaqunkey = aboutUsBean.getData().getQq_group_key();
                            about.version_name = aboutUsBean.getData().getVersion_name();
                            about.version_hao = aboutUsBean.getData().getVersion();
                            about.versionUrl = aboutUsBean.getData().getApp_download();
                        } else {
                            ToastUtils.showShortToast(ErrorCodeUtils.getErrorCode(aboutUsBean.getCode()));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "请求客服QQ异常：" + e.toString());
                        ToastUtil.showToast("数据异常");
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络失败");
                    break;

            }
        }
    };
    @SuppressLint("HandlerLeak")
    Handler khandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    ShareInfo shareInfo = HttpUtils.DNSShare(msg.obj.toString());
                    if (shareInfo == null) {
                        ToastUtil.showToast("分享失败");
                    }
                    break;
            }
        }
    };
    /**
     * Handles the rebate-address reply. Code 200 loads the address, code -1 swaps the WebView for
     * the empty-state text, and any other code changes nothing. A message with what -1 shows a
     * no-rebate toast.
     */
    @SuppressLint("HandlerLeak")
    Handler handler1 = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    //正常返回数据
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // getInt throws JSONException when "code" is absent or not numeric, which
                        // lands in the catch below with no visible change.
                        int status=jsonObject.getInt("code");
                        if(status==200){
                            // optString yields an empty string if "msg" is missing; this local
                            // shadows the url field.
                            String url = jsonObject.optString("msg");
                            WebSettings webSettings = fanli_webview.getSettings();
                            webSettings.setJavaScriptEnabled(true);
                            webSettings.setUseWideViewPort(true);
                            webSettings.setLoadWithOverviewMode(true);
                            webSettings.setSupportZoom(true);
                            // 设置内置的缩放控件。
                            // 若为false，则该WebView不可缩放
                            webSettings.setBuiltInZoomControls(true);
                            // Pinch zoom stays enabled through the built-in controls while their
                            // on-screen buttons are hidden.
                            webSettings.setDisplayZoomControls(false);
                            fanli_webview.loadUrl(url);
                            System.out.print("weburl的路径"+url);
                            // Loading each followed link in the same view and returning true keeps
                            // navigation inside this WebView rather than handing it to another
                            // app.
                            fanli_webview.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    view.loadUrl(url);
                                    return true;
                                }
                            });
                        }else if(status==-1){
                            fanli_url_null.setVisibility(View.VISIBLE);
                            fanli_webview.setVisibility(View.GONE);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
                case -1:
                    ToastUtil.showToast("暂无返利");
                    break;
            }
        }
    };
}

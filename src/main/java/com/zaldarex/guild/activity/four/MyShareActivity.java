/*
 * Shows the invitation rules and the user's share link, and hands that link to ShareActivity when
 * 立即邀请 is pressed. One request fetches the link when the screen opens, and its reply is kept in
 * shareInfo. Share reads shareInfo, so a press before a usable reply arrives only shows 分享失败.
 */
package com.zaldarex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.ShareInfo;
import com.zaldarex.bean.UserInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseFragmentActivity;
import com.zaldarex.guild.manager.TitleManger;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

/**
 * 邀请好友：the invitation rules (HttpCom.fenxiang) and the user's invitation link (Share/get_share_url, carrying
 * the inviter when logged in), which 立即邀请 shares through ShareActivity.
 */
public class MyShareActivity extends BaseFragmentActivity {

    private TextView lianjie;
    /**
     * Null until the link request succeeds and DNSShare parses its reply. After a failed parse it
     * is null again.
     */
    private ShareInfo shareInfo;

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_share);
        ImageView tou = (ImageView) findViewById(R.id.tou);
        Utils.initActionBarPosition(this, tou);
        TitleManger instance = TitleManger.getInstance();
        instance.setContext(this);
        instance.setBack();
        instance.setTitle("邀请好友");
        ((TextView) findViewById(R.id.guize)).setText(HttpCom.fenxiang);
        lianjie = (TextView) findViewById(R.id.lianjie);
        findViewById(R.id.yaoqing_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Share();
            }
        });
        getShareUrl();
    }

    /**
     * The token is sent only when someone is logged in; without it the request goes out with an
     * empty map.
     */
    private void getShareUrl() {
        HashMap<String, String> map = new HashMap<>();
        UserInfo loginUser = Utils.getLoginUser();
        if (loginUser != null) {
            map.put("token", loginUser.token);
        }
        HttpCom.POST(handler, HttpCom.ShareURL, map, false);
    }

    //分享邀请链接
    private void Share() {
        // Covers both a press before the reply has arrived and a reply that DNSShare could not
        // parse.
        if (shareInfo == null) {
            ToastUtil.showToast("分享失败");
        } else {
            Intent intent = new Intent(MyShareActivity.this, ShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("shareInfo", shareInfo);
            intent.putExtras(bundle);
            // ShareActivity reads "name" to title its chooser. For 1 it falls back to the plain 分享
            // title.
            intent.putExtra("name", 1);
            startActivity(intent);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The result is stored even when it is null, so Share refuses later presses
                    // until a usable reply comes in.
                    shareInfo = HttpUtils.DNSShare(msg.obj.toString());
                    if (shareInfo != null) {
                        lianjie.setText(shareInfo.shareUrl);
                    }
                    break;
                case 2:
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}

/*
 * Shows the values passed to the constructor. On 确认兑换 it posts the token, the good id and the
 * count to the buy URL. The reply comes back through the handler on the thread that built the
 * dialog: what 1 carries the response text, which HttpUtils.DNSBuyshop judges, and what 2 means
 * the request failed.
 */
package com.zaldarex.guild.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.four.MyDHJLActivity;
import com.mc.developmentkit.utils.ToastUtil;

import http.HttpCom;
import http.HttpUtils;

import java.util.HashMap;

/**
 * Confirms the redemption of a virtual item (no address): the item, the count and the points it takes; 确认兑换
 * buys it through PointShop/buy, then shows the redemption records, where its activation code is.
 */
public class DuihuanDialog extends Dialog {

    private final String id;
    private final Integer number;
    private final String jifen;
    private final String title;

    public DuihuanDialog(Context context, int themeResId, String id, Integer number, String jifen, String title) {
        super(context, themeResId);
        this.id = id;
        this.number = number;
        this.jifen = jifen;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_duihuan);
        ((TextView) findViewById(R.id.name)).setText(title);
        ((TextView) findViewById(R.id.shuliang)).setText("兑换数量：" + number);
        ((TextView) findViewById(R.id.jifen)).setText("消耗积分：" + jifen);
        findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                // The user must be logged in, since the token is read straight from
                // getLoginUser().
                map.put("token", Utils.getLoginUser().token);
                map.put("good_id", id);
                // The count is sent as text, e.g. 2 becomes "2".
                map.put("number", "" + number);
                HttpCom.POST(handler, HttpCom.BuyShopUrl, map, false);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The dialog closes on any reply, even when DNSBuyshop reports failure; only a
                    // success opens the records screen.
                    dismiss();
                    if (HttpUtils.DNSBuyshop(msg.obj.toString())) {
                        ToastUtil.showToast("兑换成功");
                        getContext().startActivity(new Intent(getContext(), MyDHJLActivity.class));
                    }
                    break;
                case 2:
                    // On a failed request the dialog stays open, so the user can tap 确认兑换 again.
                    ToastUtil.showToast("网络异常");
                    break;
            }
        }
    };
}

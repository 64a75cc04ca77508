/*
 * Reuses the dialog_million layout with a fixed title, message and button text. Both listeners
 * come in through the constructor and are attached in onCreate. Neither button closes the dialog
 * by itself, so each listener has to dismiss it if the dialog should close.
 */
package com.zaldarex.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldarex.guild.R;

/**
 * 流量下载提示：不在WiFi下时问用户是否用手机流量下载；取消和继续各走给定的监听。
 */
public class NetworkTypeDialog extends Dialog {

    private final View.OnClickListener cancelListener;
    private final View.OnClickListener okListener;

    public NetworkTypeDialog(Context context, int themeResId, View.OnClickListener cancelListener, View.OnClickListener okListener) {
        super(context, themeResId);
        this.cancelListener = cancelListener;
        this.okListener = okListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_million);
        ((TextView) findViewById(R.id.dialog_title)).setText("流量提示");
        ((TextView) findViewById(R.id.dialog_context)).setText("当前不是WiFi网络，下载将使用手机流量，是否继续下载？");
        TextView ok = (TextView) findViewById(R.id.dialog_ok);
        ok.setText("继续下载");
        // A null listener leaves 继续下载 doing nothing.
        ok.setOnClickListener(okListener);
        findViewById(R.id.dialog_cancel).setOnClickListener(cancelListener);
    }
}

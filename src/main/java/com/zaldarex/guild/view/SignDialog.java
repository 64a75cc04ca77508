/*
 * Builds a check-in popup on the shared dialog_million layout. The constructor only stores the
 * values it is given. onCreate then fills the title and text, works out the points, and wires both
 * buttons. The sign button either passes clicks to the caller's listener or is disabled. The close
 * button only dismisses.
 */
package com.zaldarex.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldarex.guild.R;

/**
 * 每日签到：连续签到的天数和这次签到能得的积分（基础积分 + 每多连签一天的加成 × 已连签天数）。
 * 今天还没签时“签到”按钮走给定的监听；已经签过时按钮变灰，写“今日已签”，积分说的是明天。
 */
public class SignDialog extends Dialog {

    private final int basePoint;
    private final int increasePoint;
    private final int day;
    private final boolean signed;
    private final View.OnClickListener signListener;

    public SignDialog(Context context, int themeResId, int basePoint, int increasePoint, int day, boolean signed, View.OnClickListener signListener) {
        super(context, themeResId);
        this.basePoint = basePoint;
        this.increasePoint = increasePoint;
        this.day = day;
        this.signed = signed;
        this.signListener = signListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_million);
        // The bonus grows in a straight line. With base 10, increase 2 and a 5-day streak, the
        // result is 10 + 2 × 5 = 20 points; a day count of 0 gives just the base. The same number
        // is used for both the today and the tomorrow wording.
        int point = basePoint + increasePoint * day;
        ((TextView) findViewById(R.id.dialog_title)).setText("每日签到");
        ((TextView) findViewById(R.id.dialog_context)).setText("已连续签到" + day + "天\n"
                + (signed ? "明日签到可得" : "今日签到可得") + point + "积分");
        TextView ok = (TextView) findViewById(R.id.dialog_ok);
        // When already signed, no listener is attached, so a click does nothing. Otherwise the
        // caller's listener decides what signing does, since nothing here dismisses the dialog on
        // sign.
        if (signed) {
            ok.setText("今日已签");
            ok.setBackgroundResource(R.color.gray_dark);
            ok.setEnabled(false);
        } else {
            ok.setText("签到");
            ok.setOnClickListener(signListener);
        }
        TextView close = (TextView) findViewById(R.id.dialog_cancel);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

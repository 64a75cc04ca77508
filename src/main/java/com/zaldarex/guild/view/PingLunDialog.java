/*
 * Builds its view in the constructor rather than in onCreate, so edtCon and both buttons exist as
 * soon as the dialog is made, and setOkListener works before show().
 */
package com.zaldarex.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.zaldarex.guild.R;

/**
 * 发表评论：一个输入框 edtCon，取消关闭对话框，发表走给定的监听。
 */
public class PingLunDialog extends Dialog {

    public EditText edtCon;

    public PingLunDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_pinglun);
        edtCon = (EditText) findViewById(R.id.edt_con);
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOkListener(View.OnClickListener okListener) {
        // Nothing here closes the dialog on 发表, so the listener decides when to dismiss it.
        findViewById(R.id.dialog_ok).setOnClickListener(okListener);
    }
}

/*
 * The setters store title, message and OK listener in fields, and onCreate, which runs once when
 * the dialog is first shown, copies them into dialog_million; a setter called after that changes
 * nothing on screen. 确定 doesn't close the dialog itself, so the listener must dismiss it.
 */
package com.zaldarex.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldarex.guild.R;

/**
 * A question dialog: a title, a message, and 取消/确定 buttons; 确定 runs the listener given.
 */
public class MillionDialog extends Dialog {

    private String title;
    private String context;
    private View.OnClickListener okListener;

    public MillionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * This String overload takes any String argument, so Dialog's window title is never set.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /** The message under the title. */
    public void setContext(String context) {
        this.context = context;
    }

    public void setOkListener(View.OnClickListener okListener) {
        this.okListener = okListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_million);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_context)).setText(context);
        findViewById(R.id.dialog_ok).setOnClickListener(okListener);
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

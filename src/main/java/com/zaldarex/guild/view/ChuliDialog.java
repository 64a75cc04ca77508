/*
 * Shows the dialog_chuli layout in the theme given; a touch outside doesn't close it, though the
 * back key still can, as Dialog stays cancelable by default.
 */
package com.zaldarex.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.zaldarex.guild.R;

/**
 * The "processing" dialog shown while a request is under way.
 */
public class ChuliDialog extends Dialog {

    public ChuliDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chuli);
        setCanceledOnTouchOutside(false);
    }
}

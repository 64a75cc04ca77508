/*
 * setTitle stores the code and onCreate copies it into gift_code. Because onCreate runs only once,
 * when the dialog is first shown, setTitle has to be called before that; a later call changes what
 * 复制 copies but not what is shown.
 */
package com.zaldarex.guild.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldarex.Tools.Utils;
import com.zaldarex.guild.R;
import com.mc.developmentkit.utils.ToastUtil;

/**
 * 领取成功: shows the activation code handed to the user (given through setTitle), with 复制 to copy it and 关闭.
 */
public class GiftDialog extends Dialog {

    private String title;

    public GiftDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** The activation code. */
    public void setTitle(String title) {
        // An overload for String, not an override of Dialog.setTitle(CharSequence): a String
        // argument lands here, and no window title is set.
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift);
        ((TextView) findViewById(R.id.gift_code)).setText(title);
        findViewById(R.id.gift_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.copy(title);
                ToastUtil.showToast("复制成功");
                dismiss();
            }
        });
        findViewById(R.id.gift_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

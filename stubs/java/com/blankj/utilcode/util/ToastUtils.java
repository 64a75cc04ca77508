// Stand-in for the ToastUtils of blankj's utilcode 1.x (the served 1.30.7 no longer has this form).
package com.blankj.utilcode.util;

import android.widget.Toast;

import org.xutils.x;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShortToast(CharSequence text) {
        Toast.makeText(x.app(), text, Toast.LENGTH_SHORT).show();
    }
}

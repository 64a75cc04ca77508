package com.zaldarex.guild.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zaldarex.guild.R;

/**
 * The avatar menu at the bottom of the screen: 拍照 (R.id.paizhao) and 从相册选择 (R.id.xiangce)
 * go to the listener given; 取消 closes it. It holds its PopupWindow rather than extending it:
 * EditActivity passes the generic findViewById straight to showAtLocation, which PopupWindow's
 * View and IBinder overloads would make ambiguous.
 */
public class PopupWindow_Paizhao {

    private final PopupWindow window;

    public PopupWindow_Paizhao(Activity context, View.OnClickListener itemsOnClick) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_paizhao, null);
        // The listener gets the tapped view and tells the two apart by id; the popup stays open
        // unless it calls dismiss().
        view.findViewById(R.id.paizhao).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.xiangce).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Focusable, so the back key and taps outside close it.
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Half-transparent black. PopupWindow needs a background to close on outside taps on older
        // Android versions.
        window.setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        window.dismiss();
    }
}

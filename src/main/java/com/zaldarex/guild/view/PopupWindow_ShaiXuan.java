/*
 * Passes the inflated popup_shaixuan view to the PopupWindow constructor, then finds the three
 * options in it and gives each the same listener. That listener gets the tapped view and has to
 * tell the options apart itself. The fields are public so the screen can restyle the chosen
 * option.
 */
package com.zaldarex.guild.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldarex.guild.R;

/**
 * 兑换记录的筛选菜单: 全部 (R.id.quanbu), 商品 (R.id.shop) and 平台币 (R.id.ptb) go to the listener given;
 * the screen styles the chosen one.
 */
public class PopupWindow_ShaiXuan extends PopupWindow {

    public TextView quanbu;
    public TextView shop;
    public TextView ptb;

    public PopupWindow_ShaiXuan(Activity context, View.OnClickListener itemsOnClick) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_shaixuan, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        quanbu = (TextView) view.findViewById(R.id.quanbu);
        shop = (TextView) view.findViewById(R.id.shop);
        ptb = (TextView) view.findViewById(R.id.ptb);
        quanbu.setOnClickListener(itemsOnClick);
        shop.setOnClickListener(itemsOnClick);
        ptb.setOnClickListener(itemsOnClick);
        // Half-transparent black behind the options.
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}

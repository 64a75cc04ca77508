/*
 * Wraps each HomeGameAdapter game row in a server-opening row. The outer layout is reused as a
 * whole, and the game row inside it is passed back to the parent class as its convertView.
 */
package com.zaldarex.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldarex.bean.AppInfo;
import com.zaldarex.guild.R;
import com.mc.developmentkit.utils.MCUtils;

import java.util.ArrayList;

/**
 * 开服列表：each row names the server and its opening time above the game's row of HomeGameAdapter (with its
 * download button).
 */
public class StartServerAdapter extends HomeGameAdapter {
    private final Activity activity;

    public StartServerAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setList(ArrayList<AppInfo> list) {
        setData(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_startserver, parent, false);
        }
        ViewGroup game = (ViewGroup) convertView.findViewById(R.id.game);
        // On the first call the game container is empty, so the row the parent builds is added;
        // later calls pass that row back, so the parent refills it and it is never added twice.
        View row = game.getChildCount() == 0 ? null : game.getChildAt(0);
        View view = super.getView(position, row, game);
        if (row == null) {
            game.addView(view);
        }
        // The time is formatted as month-day hour:minute, with 开服 appended.
        AppInfo app = (AppInfo) getItem(position);
        ((TextView) convertView.findViewById(R.id.kaifu)).setText(app.kaifu);
        ((TextView) convertView.findViewById(R.id.time)).setText(MCUtils.getData(app.time, "MM-dd HH:mm") + " 开服");
        return convertView;
    }
}

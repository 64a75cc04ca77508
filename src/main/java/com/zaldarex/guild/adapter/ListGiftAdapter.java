/*
 * Lists the games that have gift packs and opens a game's packs on tap. The click starts
 * GiftListActivity with the row's name and id as string extras.
 */
package com.zaldarex.guild.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarex.bean.GiftInfo;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.four.GiftListActivity;
import com.mc.developmentkit.utils.MCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼包页的游戏列表：the games that have gift packs. HttpUtils.DNSFragmentGiftList keeps the game's name in
 * giftbag_name, the names of its packs in jieshao and the game's id in id. A tap on a row opens the game's packs
 * (GiftListActivity with name and id).
 */
public class ListGiftAdapter extends BaseAdapter {
    private final Context context;
    private List<GiftInfo> list = new ArrayList<>();

    public ListGiftAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the caller's list itself, then redraws.
     */
    public void setList(List<GiftInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The Context given to the constructor is used both for inflating and for starting the
            // activity.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gift_game, parent, false);
        }
        final GiftInfo info = list.get(position);
        MCUtils.fillImage((ImageView) convertView.findViewById(R.id.gift_icon), info.icon);
        ((TextView) convertView.findViewById(R.id.gift_name)).setText(info.giftbag_name);
        ((TextView) convertView.findViewById(R.id.gift_jieshao)).setText(info.jieshao);
        ((TextView) convertView.findViewById(R.id.gift_num)).setText("共" + info.num + "个礼包");
        // The listener is replaced on every bind, so a recycled row opens the game it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GiftListActivity.class);
                intent.putExtra("name", info.giftbag_name);
                // id is converted to text with + "", so GiftListActivity reads it as a string
                // extra.
                intent.putExtra("id", info.id + "");
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}

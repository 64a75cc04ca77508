package com.zaldarex.guild.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarex.bean.GiftInfo;
import com.zaldarex.guild.R;
import com.mc.developmentkit.utils.MCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情的礼包列表：礼包名、说明和剩余数量。
 */
public class GameDetListGiftAdapter extends BaseAdapter {
    private final Activity activity;
    private List<GiftInfo> list = new ArrayList<>();

    public GameDetListGiftAdapter(Activity activity) {
        this.activity = activity;
    }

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
            convertView = activity.getLayoutInflater().inflate(R.layout.item_gamedet_gift, parent, false);
        }
        final GiftInfo gift = list.get(position);
        MCUtils.fillImage((ImageView) convertView.findViewById(R.id.icon), gift.icon);
        ((TextView) convertView.findViewById(R.id.name)).setText(gift.giftbag_name);
        ((TextView) convertView.findViewById(R.id.jieshao)).setText(gift.jieshao);
        ((TextView) convertView.findViewById(R.id.num)).setText("剩余：" + gift.num);
        return convertView;
    }
}

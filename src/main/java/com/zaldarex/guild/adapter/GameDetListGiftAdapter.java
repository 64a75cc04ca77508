/*
 * Lists a game's gift packs on its detail page and makes each row open GiftDetActivity. The pack
 * id and claim state come from the row's GiftInfo. The game name is read at tap time from the
 * static appInfo of GameDetIntroductionFragment, so it depends on that page's state rather than on
 * this adapter.
 */
package com.zaldarex.guild.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarex.Tools.Utils;
import com.zaldarex.bean.GiftInfo;
import com.zaldarex.guild.Fragment.home.GameDetIntroductionFragment;
import com.zaldarex.guild.R;
import com.zaldarex.guild.activity.four.GiftDetActivity;
import com.mc.developmentkit.utils.MCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情的礼包列表：礼包名、说明和剩余数量；点一行打开礼包详情去领取。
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
        // Final so the click listener below can capture this row's pack. The listener is replaced
        // on every bind, so a recycled row never opens the pack it showed before.
        final GiftInfo gift = list.get(position);
        MCUtils.fillImage((ImageView) convertView.findViewById(R.id.icon), gift.icon);
        ((TextView) convertView.findViewById(R.id.name)).setText(gift.giftbag_name);
        ((TextView) convertView.findViewById(R.id.jieshao)).setText(gift.jieshao);
        ((TextView) convertView.findViewById(R.id.num)).setText("剩余：" + gift.num);
        //领取：和礼包列表一样打开礼包详情
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, GiftDetActivity.class);
                // Extras are passed as strings; gift_id and isCollect are turned into text with +
                // "".
                intent.putExtra("id", gift.gift_id + "");
                // When the introduction page's static appInfo is still null, the gamename extra is
                // left out and the detail screen starts without it.
                if (GameDetIntroductionFragment.appInfo != null) {
                    intent.putExtra("gamename", Utils.getJieQu(GameDetIntroductionFragment.appInfo.name));
                }
                intent.putExtra("isReceived", gift.isCollect + "");
                activity.startActivity(intent);
            }
        });
        return convertView;
    }
}

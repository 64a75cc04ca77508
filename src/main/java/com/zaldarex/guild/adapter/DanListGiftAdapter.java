/*
 * Renders one game's gift packs from GiftInfo into item_dangift rows: icon, name, contents, codes
 * left and a claim-state label. setList replaces the list and redraws, and getList exposes that
 * same list so a tapped position maps back to its GiftInfo.
 */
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
 * 单个游戏的礼包列表：each row shows the pack's icon, name, contents, the codes left and whether the user has
 * claimed it (isCollect 0). A tap on a row is handled by GiftListActivity (it opens the pack's detail).
 */
public class DanListGiftAdapter extends BaseAdapter {
    private final Activity activity;
    private List<GiftInfo> list = new ArrayList<>();

    public DanListGiftAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The given list is held as it is, not copied.
     */
    public void setList(List<GiftInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<GiftInfo> getList() {
        return list;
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
            convertView = activity.getLayoutInflater().inflate(R.layout.item_dangift, parent, false);
        }
        GiftInfo info = list.get(position);
        MCUtils.fillImage((ImageView) convertView.findViewById(R.id.gift_icon), info.icon);
        ((TextView) convertView.findViewById(R.id.gift_name)).setText(info.giftbag_name);
        ((TextView) convertView.findViewById(R.id.gift_jieshao)).setText(info.jieshao);
        ((TextView) convertView.findViewById(R.id.gift_num)).setText("剩余：" + info.num);
        TextView state = (TextView) convertView.findViewById(R.id.gift_state);
        // Only isCollect 0 counts as claimed; any other value shows the claim label. Both branches
        // set the text and the background because rows are recycled, and a reused row would
        // otherwise keep the previous pack's label.
        if (info.isCollect == 0) {
            state.setText("已领取");
            state.setBackgroundResource(R.drawable.btn_queren_hui);
        } else {
            state.setText("领取");
            state.setBackgroundResource(R.drawable.btn_queren);
        }
        return convertView;
    }
}

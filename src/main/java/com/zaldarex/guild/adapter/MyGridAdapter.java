/*
 * Fills the personal-center grid with nine cells; each takes its label from TEXTS and its image
 * from ICONS at the same index, so the two arrays must keep the same order.
 */
package com.zaldarex.guild.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarex.guild.R;

/**
 * 个人中心的九宫格：格子的顺序就是 MyFragment.onItemClick 的序号（0 绑币 … 8 兑换记录）。
 */
public class MyGridAdapter extends BaseAdapter {

    /**
     * getCount uses this array's length, so ICONS needs at least as many entries or getView throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] TEXTS = {"绑币", "充值", "积分", "我的游戏", "收藏", "礼包", "评论", "客服", "兑换记录"};
    private static final int[] ICONS = {R.drawable.qianbao, R.drawable.qianbao2, R.drawable.women,
            R.drawable.myyouxi, R.drawable.shoucang, R.drawable.libao,
            R.drawable.geren, R.drawable.kefu2, R.drawable.yaoqing2};

    private final Context context;

    public MyGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return TEXTS.length;
    }

    @Override
    public Object getItem(int position) {
        return TEXTS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated from the context given to the constructor, and only when the grid has no
            // view to reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_grid, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.grid_icon)).setImageResource(ICONS[position]);
        ((TextView) convertView.findViewById(R.id.grid_text)).setText(TEXTS[position]);
        return convertView;
    }
}

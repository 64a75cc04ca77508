/*
 * Shows the game categories, one row per GameFenleiBean with icon, name and game count, in
 * item_classification. The owning screen replaces data through setList and, on a tap, reads the
 * category at that position through getList. Both refer to the same list object.
 */
package com.zaldarex.guild.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarex.bean.GameFenleiBean;
import com.zaldarex.guild.R;
import com.mc.developmentkit.utils.MCUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏分类：each row shows a category's icon, name and its number of games; a tap is handled by the screen.
 */
public class ClassificationAdapter extends BaseAdapter {
    private final Context context;
    private List<GameFenleiBean> list = new ArrayList<>();

    public ClassificationAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<GameFenleiBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so the position passed to an item-click listener indexes
     * straight into it.
     */
    public List<GameFenleiBean> getList() {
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
            // Inflates only when there is no recycled row. A reused row keeps its old views and is
            // fully refilled below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classification, parent, false);
        }
        GameFenleiBean bean = list.get(position);
        MCUtils.fillImage((ImageView) convertView.findViewById(R.id.icon), bean.icon);
        ((TextView) convertView.findViewById(R.id.name)).setText(bean.name);
        ((TextView) convertView.findViewById(R.id.num)).setText(bean.num + "款游戏");
        return convertView;
    }
}

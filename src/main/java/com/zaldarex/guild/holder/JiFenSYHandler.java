/*
 * Binds one row of points spent, showing the name and minute-formatted time. The points carry a
 * minus sign and the quantity an "x" prefix. Views are bound with ButterKnife when initView
 * inflates the layout.
 */
package com.zaldarex.guild.holder;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldarex.bean.JiFenBean;
import com.zaldarex.guild.R;
import com.zaldarex.guild.base.BaseHolder;
import com.mc.developmentkit.utils.MCUtils;

import org.xutils.x;

public class JiFenSYHandler extends BaseHolder<JiFenBean> {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.shu)
    TextView shu;
    @BindView(R.id.jifen)
    TextView jifen;


    @Override
    protected void refreshView(JiFenBean data, int pos, Activity activity) {
        // Points are shown as spent with "-", and the count of items as a multiplier, for example
        // "x3".
        jifen.setText("-"+data.jifen);
        shu.setText("x"+data.shu);
        time.setText(MCUtils.getData(data.time, "yyyy-MM-dd HH:mm"));
        name.setText(data.name);

    }

    @Override
    protected View initView() {
        View view= LinearLayout.inflate(x.app(),R.layout.holder_jifen_shiyong,null);
        ButterKnife.bind(this,view);
        view.setTag(this);
        return view;
    }
}

/*
 * Binds one row of points earned, showing the entry's name, its time formatted to the minute with
 * MCUtils, and the points with a plus sign. Views are bound through ButterKnife when the row is
 * inflated.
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

public class JiFenHQHandler extends BaseHolder<JiFenBean> {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.jifen)
    TextView jifen;

    @Override
    protected void refreshView(JiFenBean data, int pos, Activity activity) {
        name.setText(data.name);
        time.setText(MCUtils.getData(data.time, "yyyy-MM-dd HH:mm"));
        // The "+" prefix marks points gained, as opposed to the "-" used for spent points.
        jifen.setText("+"+data.jifen);
    }

    @Override
    protected View initView() {
        View view= LinearLayout.inflate(x.app(),R.layout.holder_jifen_huoqu,null);
        ButterKnife.bind(this,view);
        view.setTag(this);
        return view;
    }
}

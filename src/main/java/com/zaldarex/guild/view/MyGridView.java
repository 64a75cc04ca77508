/*
 * Measures with an AT_MOST height that no content reaches, so GridView reports the height of all
 * its rows.
 */
package com.zaldarex.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的 GridView：总是和它所有的格子一样高，放在可滚动的页面里用。
 */
public class MyGridView extends GridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift by two is needed because MeasureSpec keeps its mode in the top two bits, and a
        // larger size would spill into them.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}

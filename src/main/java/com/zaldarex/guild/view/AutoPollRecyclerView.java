/*
 * Scrolls the list by itself: start() posts a runnable that scrolls 2 px on each axis and posts
 * itself again every 16 ms, so it keeps going until onDetachedFromWindow removes it.
 */
package com.zaldarex.guild.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 自动滚动的 RecyclerView（首页的资讯条）：start() 之后每一帧往前滚一点，离开窗口时停下。
 */
public class AutoPollRecyclerView extends RecyclerView {
    private static final long TIME_AUTO_POLL = 16;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // A list that scrolls only one way ignores the other axis, since RecyclerView drops a
            // scroll its layout manager can't do.
            scrollBy(2, 2);
            postDelayed(this, TIME_AUTO_POLL);
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Removing first keeps a second start() call from queueing a second loop, which would
        // double the speed.
        removeCallbacks(poll);
        postDelayed(poll, TIME_AUTO_POLL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(poll);
        super.onDetachedFromWindow();
    }
}

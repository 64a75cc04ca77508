package com.zaldarex.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A ListView whose rows slide left to show the actions kept past their right edge: a row is a horizontal layout
 * whose first child fills the width and whose last child (the actions) sits beyond it. A swipe left over a row
 * opens it, a swipe right or a touch on another row closes it.
 */
public class CustomSwipeListView extends ListView {
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean swiping;
    private ViewGroup touched;
    private ViewGroup opened;

    public CustomSwipeListView(Context context) {
        this(context, null);
    }

    public CustomSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A new touch records its start and the row under it, and closes any open row unless the
        // touch is on that row. A touch on empty space also closes it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int position = pointToPosition((int) downX, (int) downY);
            View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
            touched = row instanceof ViewGroup ? (ViewGroup) row : null;
            if (opened != null && opened != touched) {
                opened.scrollTo(0, 0);
                opened = null;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            // Takes the stream from the row's children, so the following moves come to
            // onTouchEvent.
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no child took the down, moves arrive here directly. The ListView's own handling is
        // sent a cancel so it drops its press and scrolling before the row is dragged.
        if (!swiping && ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            swiping = true;
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (!swiping) {
            return super.onTouchEvent(ev);
        }
        int actions = actionsWidth();
        // Dragging the open row starts from its open offset, and x is kept between 0 and the
        // actions' width. With 120 px of actions and the open row dragged 50 px right, x = 70.
        int base = touched == opened ? actions : 0;
        int x = Math.max(0, Math.min(actions, base + (int) (downX - ev.getX())));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                touched.scrollTo(x, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Released past half the actions' width, the row opens, otherwise it closes; with
                // 120 px, x = 70 stays open.
                boolean open = x > actions / 2;
                touched.scrollTo(open ? actions : 0, 0);
                opened = open ? touched : null;
                swiping = false;
                break;
        }
        return true;
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        // Only rows with a separate actions child can swipe. The move must pass the touch slop and
        // be more horizontal than vertical.
        return touched != null && touched.getChildCount() > 1 && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
    }

    /** The width of the touched row's actions (its last child). */
    private int actionsWidth() {
        return touched.getChildAt(touched.getChildCount() - 1).getWidth();
    }
}

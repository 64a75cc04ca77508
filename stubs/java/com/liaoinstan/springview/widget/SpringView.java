// Stand-in for liaoinstan's SpringView (a pull-to-refresh container; no served artifact has this form).
// A drag down while the content is at its top calls onRefresh, a drag up at its end calls onLoadmore.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class SpringView extends LinearLayout {

    public enum Type {OVERLAP, FOLLOW}

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private final int touchSlop;
    private Type type = Type.OVERLAP;
    private OnFreshListener listener;
    private View content;
    private View header;
    private View footer;
    private float downY;
    private int pull;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    /**
     * The type is only kept for getType and changes nothing here, unlike liaoinstan's SpringView,
     * where OVERLAP and FOLLOW move the header and content differently during a pull.
     */
    public void setType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setFooter(View footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    /** Hides the header and footer once the refresh or load that a drag started has finished. */
    public void onFinishFreshAndLoad() {
        // The header and footer shrink to zero height at once, where the library's view scrolls
        // them back with an animation.
        pull = 0;
        show(header, 0);
        show(footer, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        float dy = ev.getY() - downY;
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null
                && (dy > touchSlop && !content.canScrollVertically(-1)
                || dy < -touchSlop && !content.canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                pull = (int) (ev.getY() - downY) / 2;
                show(header, Math.max(pull, 0));
                show(footer, Math.max(-pull, 0));
                return true;
            case MotionEvent.ACTION_UP:
                int threshold = 4 * touchSlop;
                if (listener != null && pull > threshold) {
                    listener.onRefresh();
                } else if (listener != null && pull < -threshold) {
                    listener.onLoadmore();
                } else {
                    onFinishFreshAndLoad();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onFinishFreshAndLoad();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void show(View view, int height) {
        if (view != null) {
            view.getLayoutParams().height = height;
            view.requestLayout();
        }
    }
}

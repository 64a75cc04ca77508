/*
 * Builds one vertical icon-and-label item per entry of the longer of the two arrays and places
 * those items on a ring, while children inflated from the layout stay at the center. The items
 * list is the shared state: setMenuItemIconsAndTexts replaces it, and onMeasure and onLayout both
 * use membership in it to tell ring items from center views. The listener is read at click time,
 * so it can be set before or after the items.
 */
package com.zaldarex.guild.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 圆形菜单（个人中心）：菜单项（图标加文字）均匀排在一个圆上，从正上方起顺时针；
 * 布局里写在它里面的子 View 放在圆心。点菜单项回调 itemClick(view, 序号)，点圆心回调 itemCenterClick。
 */
public class CircleMenuLayout extends ViewGroup {

    public interface OnMenuItemClickListener {
        void itemClick(View view, int pos);

        void itemCenterClick(View view);
    }

    /**
     * Ring items in order; any child not in this list is sized and placed as a center view.
     */
    private final List<View> items = new ArrayList<>();
    private OnMenuItemClickListener onMenuItemClickListener;

    public CircleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    /**
     * A second call first removes the old ring items and leaves the inflated center children. When
     * one array is shorter, the later items get only the part that exists: 3 icons and 5 texts
     * give 5 items, the last two text only. A null array counts as empty.
     */
    public void setMenuItemIconsAndTexts(int[] icons, String[] texts) {
        for (View item : items) {
            removeView(item);
        }
        items.clear();
        int count = Math.max(icons == null ? 0 : icons.length, texts == null ? 0 : texts.length);
        for (int i = 0; i < count; i++) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            if (icons != null && i < icons.length) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(icons[i]);
                // 32 dp turned into pixels, so the icon has the same physical size on any screen
                // density.
                int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
                item.addView(icon, new LinearLayout.LayoutParams(size, size));
            }
            if (texts != null && i < texts.length) {
                TextView text = new TextView(getContext());
                text.setText(texts[i]);
                text.setTextSize(12);
                text.setTextColor(0xFF333333);
                text.setGravity(Gravity.CENTER);
                item.addView(text);
            }
            // Each listener keeps its own index, so a tap reports the position of that item.
            final int pos = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.itemClick(v, pos);
                    }
                }
            });
            items.add(item);
            addView(item);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs at the end of inflation, before any ring item can be added, so only the children
        // written in the layout get the center click.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.itemCenterClick(v);
                    }
                }
            });
        }
    }

    /** 正方形：取可用宽高中较小的一边（高度不限时取宽度）；菜单项占直径的 1/4，圆心占 1/3。 */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no height limit, as inside a ScrollView, the height falls back to the width so the
        // view stays square.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : MeasureSpec.getSize(heightMeasureSpec);
        int d = Math.min(width, height);
        setMeasuredDimension(d, d);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // For d = 400 a ring item is 100 px square and a center view 133 px square.
            int size = items.contains(child) ? d / 4 : d / 3;
            child.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int d = r - l;
        // The ring runs through the middle of the outer band: for d = 400 the radius is 200 - 50 =
        // 150, so a 100 px item spans 100 to 200 px from the center and touches the edge.
        float radius = d / 2f - d / 8f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            int index = items.indexOf(child);
            int cx = d / 2;
            int cy = d / 2;
            if (index >= 0) {
                // index >= 0 means items is not empty, so the division is safe. Angles start at
                // -90°, straight up since screen y grows downward, and step clockwise: 4 items sit
                // top, right, bottom, left.
                double angle = Math.toRadians(-90 + 360.0 * index / items.size());
                cx += (int) (radius * Math.cos(angle));
                cy += (int) (radius * Math.sin(angle));
            }
            child.layout(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        }
    }
}

/*
 * Clips the image to a rounded rectangle before ImageView draws it.
 */
package com.mc.developmentkit.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with rounded corners (game icons).
 */
public class FilletImageView extends ImageView {

    private final Path path = new Path();
    private final RectF rect = new RectF();

    public FilletImageView(Context context) {
        this(context, null);
    }

    public FilletImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corner radius is a sixth of the shorter side: a 120x90 view gets 15. It is
        // recomputed on every draw, so a resized view keeps this ratio.
        float radius = Math.min(getWidth(), getHeight()) / 6f;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip must come before super.onDraw, or the corners would already be painted.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}

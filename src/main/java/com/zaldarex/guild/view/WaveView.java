package com.zaldarex.guild.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The moving waves at the foot of a header: two translucent white sine waves that WaveHelper
 * shifts sideways, with an optional border line along the top.
 */
public class WaveView extends View {

    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /** How far the waves have moved, as a share of one wave length (0 to 1). */
    private float waveShiftRatio;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** A border of that width (0 for none) and colour. */
    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Nothing is drawn before layout, and drawWave divides by w.
        if (w == 0 || h == 0) {
            return;
        }
        drawWave(canvas, w, h, waveShiftRatio, 0x55FFFFFF);
        // The second wave is half a wave length ahead and more opaque. A shift above 1 is fine,
        // because the sine repeats every whole unit.
        drawWave(canvas, w, h, waveShiftRatio + 0.5f, 0x88FFFFFF);
        // Paint's default stroke width is 0, so there is no line until setBorder is called with a
        // width above 0.
        if (borderPaint.getStrokeWidth() > 0) {
            canvas.drawLine(0, 0, w, 0, borderPaint);
        }
    }

    /** One wave filling the lowest fifth of the view. */
    private void drawWave(Canvas canvas, int w, int h, float shift, int color) {
        // For h = 100, the crests run from y 80 to y 90 around level 85, and the fill reaches down
        // to the bottom edge.
        float amplitude = h * 0.05f;
        float level = h * 0.85f;
        path.reset();
        path.moveTo(0, h);
        // Points are 4 px apart. When w isn't a multiple of 4, the last point falls short of w,
        // and lineTo(w, h) closes the shape at the right edge.
        for (int x = 0; x <= w; x += 4) {
            double angle = 2 * Math.PI * ((double) x / w + shift);
            path.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        path.lineTo(w, h);
        path.close();
        wavePaint.setColor(color);
        canvas.drawPath(path, wavePaint);
    }
}

/*
 * Builds one ObjectAnimator the first time start is called and reuses it afterwards. It drives the
 * wave's shift from 0 to 1 every 2 seconds at a steady pace and repeats without end. cancel stops
 * that same animator without discarding it, so a later start resumes with it.
 */
package com.zaldarex.guild.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Moves a WaveView's waves without end between start() and cancel().
 */
public class WaveHelper {

    private final WaveView waveView;
    private ObjectAnimator animator;

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
    }

    public void start() {
        if (animator == null) {
            // The property name must match WaveView's setWaveShiftRatio setter, which
            // ObjectAnimator finds by name.
            animator = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(2000);
            animator.setInterpolator(new LinearInterpolator());
        }
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }
}

/*
 * Spins an ImageView one full turn about its centre in half a second, speeding up as it goes.
 */
package com.zaldarex.Tools;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class AnimationUtils {
    public static void rotateAndRotate(
            ImageView changeImg) {
        // The pivot comes from the view's current size; before layout the size is 0, so the turn
        // would pivot on the top-left corner.
        float x0 = changeImg.getWidth()/2.0f;
        float y0 = changeImg.getHeight()/2.0f;
        RotateAnimation animation = new RotateAnimation(0, 360, x0, y0);//设置旋转的x0，y0点(起始值)(结束值)
        animation.setDuration(500);
        animation.setInterpolator(new AccelerateInterpolator(1.8f));
        changeImg.startAnimation(animation);
    }
}

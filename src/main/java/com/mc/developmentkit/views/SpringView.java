package com.mc.developmentkit.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container of the SDK screens: a drag down at the top refreshes, a drag up at
 * the end loads more.
 */
public class SpringView extends com.liaoinstan.springview.widget.SpringView {

    public SpringView(Context context) {
        super(context);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

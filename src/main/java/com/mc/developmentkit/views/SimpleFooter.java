package com.mc.developmentkit.views;

import android.content.Context;

import com.liaoinstan.springview.container.DefaultFooter;

/**
 * The footer that SpringView shows while it is pulled up.
 */
public class SimpleFooter extends DefaultFooter {

    public SimpleFooter(Context context) {
        super(context);
    }
}

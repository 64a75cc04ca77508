package com.mc.developmentkit.views;

import android.content.Context;

import com.liaoinstan.springview.container.DefaultHeader;

/**
 * The header that SpringView shows while it is pulled down.
 */
public class SimpleHeader extends DefaultHeader {

    public SimpleHeader(Context context) {
        super(context);
    }
}

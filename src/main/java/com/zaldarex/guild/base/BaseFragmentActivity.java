package com.zaldarex.guild.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * A screen that builds its views in initView.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate; subclasses set their content view in initView.
        initView();
    }

    public abstract void initView();
}

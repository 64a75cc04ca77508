package com.zaldarex.guild.base;

import android.support.v4.app.FragmentActivity;

/**
 * A screen that builds its views in its own onCreate.
 */
public class BaseActivity extends FragmentActivity {
}

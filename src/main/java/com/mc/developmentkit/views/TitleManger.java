/*
 * Holds one shared instance that remembers the last activity given to setContext. setName writes
 * into that activity's title view, so each screen calls setContext after setContentView and before
 * setName.
 */
package com.mc.developmentkit.views;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.qamaster.android.R;

/**
 * The title bar (ids back and title) of the SDK screens: back closes the screen.
 */
public class TitleManger {

    private static final TitleManger INSTANCE = new TitleManger();
    private Activity activity;

    public static TitleManger getInsetance() {
        return INSTANCE;
    }

    public void setContext(Activity activity) {
        this.activity = activity;
        // The listener keeps its own reference, so back still closes this screen after another
        // screen replaces the shared field.
        final Activity screen = activity;
        activity.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screen.finish();
            }
        });
    }

    public void setName(String name) {
        ((TextView) activity.findViewById(R.id.title)).setText(name);
    }
}

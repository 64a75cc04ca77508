package com.zaldarex.guild.manager;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zaldarex.guild.R;

/**
 * Fills the title bar (ids back and title) of the screen it is given.
 */
public class TitleManger {

    private static final TitleManger INSTANCE = new TitleManger();
    private Activity activity;

    public static TitleManger getInstance() {
        return INSTANCE;
    }

    /**
     * Must be called for a screen before setBack or setTitle, since one instance serves every
     * screen.
     */
    public void setContext(Activity activity) {
        this.activity = activity;
    }

    /** Shows the back button, which closes the screen. */
    public void setBack() {
        // Captured now, so a later setContext for another screen does not change which screen this
        // button closes.
        final Activity screen = activity;
        View back = screen.findViewById(R.id.back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screen.finish();
            }
        });
    }

    public void setTitle(String title) {
        ((TextView) activity.findViewById(R.id.title)).setText(title);
    }
}

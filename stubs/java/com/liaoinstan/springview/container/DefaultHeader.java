// Stand-in for liaoinstan's SpringView header: a line of text above the content while it is pulled down.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultHeader extends TextView {

    public DefaultHeader(Context context) {
        this(context, "下拉刷新");
    }

    /**
     * Fixed text only; the library's header also shows an arrow and a progress spinner.
     */
    protected DefaultHeader(Context context, String text) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(text);
    }
}

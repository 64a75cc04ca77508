// Stand-in for liaoinstan's SpringView footer: a line of text below the content while it is pulled up.
package com.liaoinstan.springview.container;

import android.content.Context;

public class DefaultFooter extends DefaultHeader {

    public DefaultFooter(Context context) {
        super(context, "上拉加载");
    }
}

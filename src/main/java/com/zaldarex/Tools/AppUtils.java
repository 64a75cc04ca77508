/*
 * Looks up a view id resource by name in the app's own package.
 */
package com.zaldarex.Tools;

import android.content.Context;
import android.content.res.Resources;

public class AppUtils {
    public static final int findId(Context context , String idName) {
        // The result stays 0 when the context is null or getIdentifier finds no id with that name.
        int id = 0;
        if (context != null) {
            Resources r = context.getResources();
            id = r.getIdentifier(idName, "id", context.getPackageName());
        }
        return id;
    }
}

/*
 * Connects the banner library's image loader to MCUtils.fillImage, so each banner image is filled
 * from its path's string form.
 */
package com.zaldarex.Tools;

import android.content.Context;
import android.widget.ImageView;

import com.mc.developmentkit.utils.MCUtils;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // The path must be non-null, because toString is called on it.
        MCUtils.fillImage(imageView,path.toString());
    }
}

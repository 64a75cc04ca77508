// Stand-in for youth's banner library (com.youth.banner:banner 1.4.9+), which no registry serves to this build: the image loader.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Draws one slide's image (path: whatever Banner.setImages was given) into the slide's ImageView. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

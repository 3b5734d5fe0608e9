// Stand-in for banner 1.x (com.youth.banner), written for this app from its callers.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads one entry of the banner's list (a URL, a file, ...) into the page's ImageView. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

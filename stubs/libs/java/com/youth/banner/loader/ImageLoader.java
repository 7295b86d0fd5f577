// Stand-in for the youth banner v1 library's ImageLoader: only the members this app calls, written from its callers.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Draws one banner image: the app's subclass loads the path into the view the banner made. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

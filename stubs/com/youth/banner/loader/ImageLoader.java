// Stand-in for youth Banner (com.youth.banner): makes and fills the image view of each page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    /** Banner asks through this one; by default it hands on to createImageView(Context). */
    public ImageView createImageView(Context context, Object path) {
        return createImageView(context);
    }
}

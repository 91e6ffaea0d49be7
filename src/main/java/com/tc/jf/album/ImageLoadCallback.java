package com.tc.jf.album;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Both the cache-hit and background paths pass the original file path as the single tag element.
 */
public interface ImageLoadCallback {
    /**
     * Callback interface on image loaded (thumb or bitmap)
     * Will call in UI thread
     *
     * @param imageView the imageview
     * @param bitmap    the bitmap
     * @param tag       as indication
     */
    public void onImageLoaded(final ImageView imageView, final Bitmap bitmap, final Object... tag);
}

package com.tc.jf.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

/**
 * Decodes off the UI thread, caches the result and posts the callback to the owner's handler.
 */
class ThumbLoadThread extends Thread {

    /**
     * Holding instance of bitmap that's later passed to callback
     */
    Bitmap bitmap;

    /**
     * The loader activity that started this thread
     */
    final AlbumBitmapLoaderActivity owner;

    /**
     * Whether a thumbnail path was passed in, or only the real
     * image file path
     */
    final boolean fromFile;

    /**
     * Path that is possibly a thumbnail image path
     */
    final String path;

    /**
     * If thumb path is not present, get thumb from file path
     */
    final String fallbackPath;

    /**
     * Cache key, that is, the path that points to the holding bitmap of thumbnail
     */
    final String cacheKey;

    /**
     * Callback interface
     */
    final ImageLoadCallback callback;

    /**
     * The target image view
     */
    final ImageView view;


    ThumbLoadThread(final AlbumBitmapLoaderActivity o, final boolean flag, final String _path, final String fallback, final String key, final ImageLoadCallback _callback, final ImageView imageView) {

        owner = o;
        fromFile = flag;
        path = _path;
        fallbackPath = fallback;
        cacheKey = key;
        callback = _callback;
        view = imageView;
    }

    @Override
    public void run() {
        try {

            // fromFile holds displayThumb's thumbPath flag: true means path is a thumbnail tried
            // before fallbackPath.
            if (fromFile) {
                bitmap = BitmapFactory.decodeFile(path);

                // if the thumbnail could not be decoded, decode the file path instead
                if (bitmap == null) {
                    bitmap = owner.decodeSampledBitmap(fallbackPath);
                }
            } else {
                bitmap = owner.decodeSampledBitmap(fallbackPath);
            }

        } catch (Exception e) {
            // fall back to the default bitmap below
        }


        if (bitmap == null) {
            // cacheBitmap ignores null, so if bitmap is null too nothing is cached.
            bitmap = ChoosePhotosActivity.bitmap;
        }

        Log.e(owner.tag, "-------thumb------" + bitmap);

        // cache bitmap
        owner.cacheBitmap(cacheKey, bitmap);

        if (callback != null) {
            // This thread never sets the view itself. Without a callback the view stays cleared
            // until a later call hits the cache.
            owner.handler.post(new ThumbCallbackRunnable(this));
        }

    }
}

/*
 * Base activity that loads downsampled thumbnails into ImageViews off the UI thread and keeps them
 * in an in-memory cache. displayThumb picks a cache key and serves a live cached bitmap at once.
 * Otherwise it clears the view and starts a ThumbLoadThread, which decodes through
 * decodeSampledBitmap, stores the result through cacheBitmap and posts the callback through
 * handler.
 */
package com.tc.jf.album;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class AlbumBitmapLoaderActivity extends Activity {
	
    /**
     * Bound to the Looper of the thread that constructs the activity; ThumbLoadThread posts its
     * callbacks through it, so they run on that thread.
     */
    public Handler handler = new Handler();
    public final String tag = getClass().getSimpleName();

    /**
     * Maps a path key to a SoftReference of its Bitmap, so the collector may clear entries under
     * memory pressure.
     */
    private HashMap bitmapCache = new HashMap();

	public Bitmap decodeSampledBitmap(String path) throws IOException {

		BufferedInputStream bufferedInputStream = new BufferedInputStream(
				new FileInputStream(new File(path)));

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(bufferedInputStream, null, options);
		bufferedInputStream.close();
		// Calculate inSampleSize
		int inSampleSize = 0;
		// Finds the smallest shift that brings both sides to 256 or less. For example, 1000x600
		// needs shift 2 (250x150), giving inSampleSize 4; an image already within 256x256 keeps
		// shift 0 and sample size 1.
		while (options.outWidth >> inSampleSize > 256
				|| options.outHeight >> inSampleSize > 256) {
			inSampleSize++;
		}

		// The bounds decode consumed the first stream, so the file is opened again for the real
		// decode.
		bufferedInputStream = new BufferedInputStream(new FileInputStream(
				new File(path)));

		// Decode bitmap with inSampleSize set
		options.inSampleSize = (int) Math.pow(2.0, inSampleSize);
		options.inJustDecodeBounds = false;

		Bitmap bitmap = BitmapFactory.decodeStream(bufferedInputStream, null,
				options);
		bufferedInputStream.close();

		return bitmap;
	}

    public void displayThumb(ImageView imageView, String possibleThumbPath, String filePath, ImageLoadCallback callback) {


        if (TextUtils.isEmpty(possibleThumbPath) && TextUtils.isEmpty(filePath)) {
            Log.e(tag, "no paths pass in");
            return;
        }

        boolean thumbPath = true;
        String key = possibleThumbPath;

        if (!TextUtils.isEmpty(possibleThumbPath)) {
            thumbPath = true;
            key = possibleThumbPath;
        } else if (!TextUtils.isEmpty(filePath)) {
            thumbPath = false;
            key = filePath;
        } else { // both possibleThumbPath and filePath are empty
            return;
        }

        // A key whose reference has been cleared falls through and is reloaded like a miss.
        if (bitmapCache.containsKey(key)) {
            SoftReference sr = (SoftReference) bitmapCache.get(key);
            Bitmap bitmap = (Bitmap) sr.get();
            if (bitmap != null) {

                if (callback != null) {
                    callback.onImageLoaded(imageView, bitmap, filePath);
                }

                imageView.setImageBitmap(bitmap);

                Log.d(tag, "hit cache");
                return;
            }
        }

        // Clears the view so a recycled ImageView does not keep showing its previous image while
        // the new one loads.
        imageView.setImageBitmap(null);

        // thumbPath tells the thread whether to try possibleThumbPath first or decode filePath
        // directly.
        ThumbLoadThread thread = new ThumbLoadThread(this, thumbPath, possibleThumbPath, filePath, key, callback, imageView);
        thread.start();
    }

    public void cacheBitmap(String key, Bitmap bitmap) {

        if (TextUtils.isEmpty(key) || bitmap == null) {
            return;
        }

        // A second put for the same key replaces the earlier reference.
        bitmapCache.put(key, new SoftReference(bitmap));
    }
}

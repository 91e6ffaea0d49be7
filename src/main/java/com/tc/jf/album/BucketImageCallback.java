/*
 * Puts a loaded bucket cover bitmap into its ImageView only while the view's tag still equals the
 * image path the load was started for; otherwise it logs under the adapter's tag and drops the
 * bitmap.
 */
package com.tc.jf.album;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

class BucketImageCallback implements ImageLoadCallback {

	final ImageBucketAdapter adapter;

	BucketImageCallback(ImageBucketAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(ImageView view, Bitmap bmp, Object... param) {

		if (view != null && bmp != null) {
			// The loader must pass the image path as the first extra argument; an empty param
			// array would throw here.
			String path = (String) param[0];
			if (path != null && path.equals((String) view.getTag())) {
				view.setImageBitmap(bmp);
			} else {
				Log.e(adapter.tag, "callback, bmp not match");
			}
		} else {
			Log.e(adapter.tag, "callback, bmp null");
		}
	}

}

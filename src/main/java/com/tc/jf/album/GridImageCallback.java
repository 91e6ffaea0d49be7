/*
 * Sets a grid thumbnail only when param[0] equals the path ImageGridAdapter last wrote into the
 * view's tag; a mismatch means the cell was rebound to another item, so the late bitmap is logged
 * and dropped.
 */
package com.tc.jf.album;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

class GridImageCallback implements ImageLoadCallback {

	final ImageGridAdapter adapter;

	GridImageCallback(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(ImageView view, Bitmap bmp, Object... param) {

		if (view != null && bmp != null) {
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

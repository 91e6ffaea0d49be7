/*
 * Feeds a list of photo folders to an AdapterView, one row per folder showing its first image as
 * cover, its title and its count. getView reuses rows through BucketViewHolder, tags the cover
 * with the first image's path, then asks the adapter's own AlbumBitmapLoaderActivity to load the
 * thumbnail. The shared BucketImageCallback later sets the bitmap only if that tag still matches,
 * so a row recycled in the meantime keeps its new cover.
 */
package com.tc.jf.album;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tc.account.R;

import java.util.List;

public class ImageBucketAdapter extends BaseAdapter {

	final String tag = getClass().getSimpleName();
	Activity activity;
	/**
	 * Raw list whose elements must all be ImageFolder, because getView casts each one.
	 */
	List buckets;
	AlbumBitmapLoaderActivity imageLoader;
	/**
	 * One callback serves every row and tells them apart only by the cover's tag.
	 */
	ImageLoadCallback callback = new BucketImageCallback(this);

	public ImageBucketAdapter(Activity act, List list) {
		activity = act;
		buckets = list;
		imageLoader = new AlbumBitmapLoaderActivity();
	}

	@Override
	public int getCount() {
		// A null list shows as an empty view instead of failing.
		return buckets != null ? buckets.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BucketViewHolder holder;
		// A new row is inflated and its child views are looked up once into the holder; a recycled
		// row gets the same holder back from its tag.
		if (convertView == null) {
			holder = new BucketViewHolder(this);
			convertView = View.inflate(activity, R.layout.item_image_bucket,
					null);
			holder.cover = (ImageView) convertView.findViewById(R.id.image);
			holder.nameView = (TextView) convertView.findViewById(R.id.name);
			holder.countView = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (BucketViewHolder) convertView.getTag();
		}

		ImageFolder bucket = (ImageFolder) buckets.get(position);
		holder.countView.setText("" + bucket.count);
		holder.nameView.setText(bucket.title);
		if (null != bucket.images && bucket.images.size() > 0) {
			String thumbPath = ((ImageItem) bucket.images.get(0)).thumbnailPath;
			String imagePath = ((ImageItem) bucket.images.get(0)).imagePath;

			// The tag must be written before displayThumb, so any bitmap that arrives, even at
			// once, is checked against this row's current path.
			holder.cover.setTag(imagePath);

			imageLoader.displayThumb(holder.cover, thumbPath, imagePath,
					callback);
		} else {
			// Clears the cover and its path so a reused row does not keep a previous bucket's
			// image, nor take one that loads late.
			holder.cover.setImageBitmap(null);
			holder.cover.setTag(null);
			Log.e(tag, "no images in bucket " + bucket.title);
		}

		return convertView;
	}

}

/*
 * Shows a list of ImageItem as grid cells, each loading its thumbnail through a per-adapter
 * AlbumBitmapLoaderActivity. Cells are recycled with a GridViewHolder kept under a keyed tag, and
 * every bind stamps the thumbnail view with the item's image path so GridImageCallback can drop
 * bitmaps meant for a cell since rebound to another item.
 */
package com.tc.jf.album;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tc.account.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {

	private Selectable selection = null;

	Activity activity;
	/**
	 * Elements must be ImageItem, as getView casts them.
	 */
	List images;
	final String tag = getClass().getSimpleName();
	Map cache = new HashMap();
	AlbumBitmapLoaderActivity imageLoader;
	ImageLoadCallback callback = new GridImageCallback(this);

	public ImageGridAdapter(Activity act, List list) {
		activity = act;
		images = list;
		imageLoader = new AlbumBitmapLoaderActivity();
	}

	@Override
	public int getCount() {
		return null != images ? images.size() : 0;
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

		GridViewHolder holder;
		if (convertView == null) {
			holder = new GridViewHolder(this);
			convertView = View.inflate(activity, R.layout.item_image_grid, null);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.image);
			// Keyed tags let the holder and a path live on one view; Android requires such keys to
			// be resource ids.
			convertView.setTag(R.id.tag_clip_holder, holder);
			convertView.setTag(R.id.tag_clip_path, ((ImageItem) images.get(position)).imagePath);
		} else {
			holder = (GridViewHolder) convertView.getTag(R.id.tag_clip_holder);
		}

		ImageItem item = (ImageItem) images.get(position);
		// Rewritten on every bind, reused cells included, before the load starts.
		holder.thumbnail.setTag(item.imagePath);

		imageLoader.displayThumb(holder.thumbnail, item.thumbnailPath,
				item.imagePath, callback);

		return convertView;
	}

}

package com.tc.jf.album;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's pictures from MediaStore, grouped by folder.
 */
public class AlbumHelper {
	private static final AlbumHelper instance = new AlbumHelper();
	private Context context;
	private List<ImageFolder> buckets;

	public static AlbumHelper getHelper() {
		return instance;
	}

	/** Each album screen that opens reads the gallery as it is now. */
	public void init(Context context) {
		this.context = context;
		buckets = null;
	}

	/** The folders with their pictures; refresh reads MediaStore again. */
	public List getImagesBucketList(boolean refresh) {
		if (buckets != null && !refresh) {
			return buckets;
		}
		Map<String, ImageFolder> folders = new LinkedHashMap<String, ImageFolder>();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		while (cursor != null && cursor.moveToNext()) {
			ImageFolder folder = folders.get(cursor.getString(2));
			if (folder == null) {
				folder = new ImageFolder();
				folder.title = cursor.getString(2);
				folder.images = new ArrayList<ImageItem>();
				folders.put(folder.title, folder);
			}
			ImageItem item = new ImageItem();
			item.imagePath = cursor.getString(0);
			item.displayName = cursor.getString(1);
			item.thumbnailPath = "";
			folder.images.add(item);
			folder.count++;
		}
		if (cursor != null) {
			cursor.close();
		}
		buckets = new ArrayList<ImageFolder>(folders.values());
		return buckets;
	}
}

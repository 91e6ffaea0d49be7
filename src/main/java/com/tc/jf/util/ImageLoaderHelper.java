/*
 * Holds one process-wide Universal Image Loader setup in static fields. initImageLoader must run
 * before displayImage, which uses the ImageLoader it stores, and displayImage also passes whatever
 * options createDisplayOptions last built.
 */
package com.tc.jf.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tc.account.R;

public class ImageLoaderHelper {
	public static ImageLoaderConfiguration loaderConfig;
	public static ImageLoader imageLoader;
	public static DisplayImageOptions displayOptions;

	public static DisplayImageOptions createDisplayOptions() {
		// A stub drawable shows while loading, and empty URIs and failures share one drawable;
		// RGB_565 takes 2 bytes per pixel instead of ARGB_8888's 4 and has no alpha.
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.test)
				.showImageOnFail(R.drawable.test)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		return displayOptions;
	}
	
	public static ImageLoaderConfiguration initImageLoader(Context context) {
		// Worker threads run at priority 3, below normal; LIFO serves the newest request first, so
		// images for a freshly scrolled list load before older queued ones. Only one size per URI
		// is kept in the memory cache, and disk cache files are named by the MD5 of the URI.
		loaderConfig = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(loaderConfig);

		return loaderConfig;
	}
	
	public static void displayImage(String uri, ImageView imageview) {
		imageLoader.displayImage(uri, imageview, displayOptions);
	}
}

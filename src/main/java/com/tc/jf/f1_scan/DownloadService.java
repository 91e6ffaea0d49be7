package com.tc.jf.f1_scan;

import android.content.Context;

import com.tc.jf.download.DownloadManager;

/**
 * Holds the one download manager of the app.
 */
public class DownloadService {
	private static DownloadManager downloadManager;

	/** The app's download manager, made on first use with the application context. */
	public static synchronized DownloadManager getDownloadManager(Context context) {
		if (downloadManager == null) {
			downloadManager = new DownloadManager(context.getApplicationContext());
		}
		return downloadManager;
	}
}

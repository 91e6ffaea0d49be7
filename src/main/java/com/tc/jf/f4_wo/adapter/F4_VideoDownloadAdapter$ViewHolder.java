package com.tc.jf.f4_wo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the image and name views of one cell so recycled cells skip findViewById.
 */
class F4_VideoDownloadAdapter$ViewHolder {
	
	ImageView video_image;
	TextView video_name;

	final F4_VideoDownloadAdapter adapter;

	F4_VideoDownloadAdapter$ViewHolder(F4_VideoDownloadAdapter paramF4_VideoDownloadAdapter)
	{
		adapter = paramF4_VideoDownloadAdapter;
	}
}

/*
 * Caches a video card row's cover and title views, plus the adapter that made it.
 */
package com.tc.jf.f1_scan;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 视频卡片
 * 
 */
class VideoCardHolder {
	final VideoCardAdapter adapter;

	VideoCardHolder(VideoCardAdapter a) {
		adapter = a;
	}

	ImageView cover;
	TextView title;
}

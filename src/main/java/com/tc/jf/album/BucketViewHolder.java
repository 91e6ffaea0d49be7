/*
 * Keeps one bucket row's cover, name and count views so a recycled row skips findViewById;
 * ImageBucketAdapter stores it as the row's tag.
 */
package com.tc.jf.album;

import android.widget.ImageView;
import android.widget.TextView;

class BucketViewHolder {
	final ImageBucketAdapter adapter;
	
	ImageView cover;
	TextView nameView;
	TextView countView;
	
	BucketViewHolder(ImageBucketAdapter adapter){
		this.adapter = adapter;
	}
}

/*
 * Holds a grid cell's thumbnail view, kept under the tag_clip_holder key.
 */
package com.tc.jf.album;

import android.widget.ImageView;

class GridViewHolder {
	
	final ImageGridAdapter adapter;
	ImageView thumbnail;
	
	GridViewHolder(ImageGridAdapter adapter){
		this.adapter = adapter;
	}
}

/*
 * Opens ClipAty for the tapped grid image, passing its path and the "where" value the grid
 * activity was started with, then finishes the grid so Back does not return to it.
 */
package com.tc.jf.album;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener{
	
	final ImageGridActivity activity;
	
	ImageGridItemClickListener(ImageGridActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
		String path = ((ImageItem) activity.imageList.get(position)).imagePath;
		// The grid activity must have been started with extras, since getExtras() is null
		// otherwise; a missing "where" key reads as 0.
		int where=activity.getIntent().getExtras().getInt("where");
        intent.putExtra("path", path);
        intent.putExtra("where", where);
        intent.setClass(activity, ClipAty.class);
        activity.startActivity(intent);
        activity.finish();
	}
	
	
}

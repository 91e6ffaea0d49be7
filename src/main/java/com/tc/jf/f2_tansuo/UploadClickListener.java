/*
 * Opens ChoosePhotosActivity from the bubble-creation screen, passing the extra "where" as 1 so
 * the album screen knows where the request came from.
 */
package com.tc.jf.f2_tansuo;

import android.content.Intent;
import android.view.View;

import com.tc.jf.album.ChoosePhotosActivity;

class UploadClickListener implements View.OnClickListener {

	final F2_CreateBubbleActivity activity;
	
	UploadClickListener(F2_CreateBubbleActivity activity){
		
		this.activity = activity;
		
	}
	
	@Override
	public void onClick(View v) {
		
		Intent intent = new Intent(activity, ChoosePhotosActivity.class);
		
		//传值到相册界面，用来区分是从气泡界面跳转过去的
		intent.putExtra("where", 1);
		
		activity.startActivity(intent);
		
	}

}

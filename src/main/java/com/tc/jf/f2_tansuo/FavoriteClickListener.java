/*
 * Toggles the favorite state of the shown bubble after a login check: a stored flag of 1 starts
 * CancelFavoriteThread, and any other value starts FavoriteThread.
 */
package com.tc.jf.f2_tansuo;

import android.view.View;

import com.tc.jf.util.PrefUtil;

class FavoriteClickListener implements View.OnClickListener {

	final F2_BubbleInfoActivity activity;
	
	FavoriteClickListener(F2_BubbleInfoActivity activity){
		
		this.activity = activity;
		
	}
	
	@Override
	public void onClick(View v) {
		
		if(activity.requireLogin("收藏")){
			
			//如果已经收藏了，点击，表示为取消收藏功能
			if(1==PrefUtil.getInt(activity, "h5collect"+activity.bubbleId)){
				
				//开启线程取消收藏
				new CancelFavoriteThread(activity).start();

				// Stays disabled until BubbleResponseHandler re-enables it, so repeated taps start
				// no parallel requests.
				activity.favoriteButton.setEnabled(false);
				
				return;
			}
			
			//开启线程收藏
			new FavoriteThread(activity).start();

			activity.favoriteButton.setEnabled(false);
		
		}
		
	}
	
}

/*
 * Click listener that closes the bubble-creation screen it was given by calling finish on it.
 */
package com.tc.jf.f2_tansuo;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final F2_CreateBubbleActivity activity;
	
	BackClickListener(F2_CreateBubbleActivity activity){
		
		this.activity = activity;
		
	}
	
	@Override
	public void onClick(View v) {
		
		activity.finish();
		
	}
	
}

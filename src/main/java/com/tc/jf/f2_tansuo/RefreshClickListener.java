/*
 * Retry control: hides the refresh view and starts a new LoadBubbleThread; the handler shows the
 * view again if that load fails.
 */
package com.tc.jf.f2_tansuo;

import android.view.View;

class RefreshClickListener implements View.OnClickListener{

	final F2_BubbleInfoActivity activity;
	
	RefreshClickListener(F2_BubbleInfoActivity activity){
		
		this.activity = activity;
		
	}
	
	@Override
	public void onClick(View v) {
		
		activity.refreshView.setVisibility(View.GONE);
		
		new LoadBubbleThread(activity).start();
	
	}
	
}

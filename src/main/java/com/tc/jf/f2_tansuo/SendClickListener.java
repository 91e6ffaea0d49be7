/*
 * On click, creates a CreateBubbleTask for the activity and executes it with an empty Void array.
 */
package com.tc.jf.f2_tansuo;

import android.view.View;

class SendClickListener implements View.OnClickListener {

	final F2_CreateBubbleActivity activity;
	
	SendClickListener(F2_CreateBubbleActivity activity){
		
		this.activity = activity;
		
	}
	
	@Override
	public void onClick(View v) {
		
		new CreateBubbleTask(activity).execute(new Void[0]);
		
	}

}

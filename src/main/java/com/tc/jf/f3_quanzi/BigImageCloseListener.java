/*
 * Click handler that closes the ShowBigImage activity it was built with, whatever view is clicked.
 */
package com.tc.jf.f3_quanzi;

import android.view.View;

class BigImageCloseListener implements View.OnClickListener{
    
	final ShowBigImage activity;
	
	BigImageCloseListener(ShowBigImage activity){
		this.activity = activity;
	}

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}

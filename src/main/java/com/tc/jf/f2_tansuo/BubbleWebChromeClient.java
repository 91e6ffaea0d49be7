/*
 * Forwards the web view's loading progress, from 0 to 100, to the activity's progress bar while a
 * page loads.
 */
package com.tc.jf.f2_tansuo;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BubbleWebChromeClient extends WebChromeClient{

	final F2_BubbleInfoActivity activity;
	
	BubbleWebChromeClient(F2_BubbleInfoActivity activity){
		
		this.activity = activity;
		
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
			
		activity.progressBar.setProgress(newProgress);
			
	}

}

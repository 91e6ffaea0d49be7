package com.tc.jf.f2_tansuo;

import android.content.Context;

/**
 * Registered on the bubble WebView under the name "imagelistner". The injected image script calls
 * into the page through that name.
 */
public class ImageListenerBridge {

	final F2_BubbleInfoActivity activity;
	
	private Context context;
	
	public ImageListenerBridge(F2_BubbleInfoActivity activity,Context context) {
		
		this.activity = activity;
		
		this.context = context;
		
	}

}

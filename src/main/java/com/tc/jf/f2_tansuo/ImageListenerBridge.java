package com.tc.jf.f2_tansuo;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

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

	/** Called by the page's script with a tapped image's address: shows it full screen. */
	@JavascriptInterface
	public void openImage(String src) {
		Intent intent = new Intent(context, ShowWebImageAty.class);
		intent.putExtra("image", src);
		context.startActivity(intent);
	}

}

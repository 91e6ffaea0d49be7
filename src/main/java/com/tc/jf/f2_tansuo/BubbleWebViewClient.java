/*
 * Tracks page loads in the bubble web view: it shows the activity's progress bar when a page
 * starts, hides it when the page finishes, and then injects the image-click script so taps on
 * images reach ImageListenerBridge. Every link is loaded in this same web view.
 */
package com.tc.jf.f2_tansuo;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BubbleWebViewClient extends WebViewClient{

	final F2_BubbleInfoActivity activity;
	
	BubbleWebViewClient(F2_BubbleInfoActivity activity){
		
		this.activity = activity;
		
	}
	
	// 网页加载错误时的回调
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);

	}

	// 开始打开网页的回调
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		view.getSettings().setJavaScriptEnabled(true); // 支持js
		activity.progressBar.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}
	
	// 如果下一个网页也是由本WebView处理，那么使用该WebView(即：目前这个)加载url

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		view.loadUrl(url);

		// Returning true tells WebView the app has handled the URL itself.
		return true;

	}

	// 网页加载完成时调用
	@Override
	public void onPageFinished(WebView view, String url) {

		view.getSettings().setJavaScriptEnabled(true); // 支持js
		super.onPageFinished(view, url);

		// 隐藏ProgressBar
		activity.progressBar.setVisibility(View.GONE);

		super.onPageFinished(view, url);

		//注入图片点击事件
		activity.injectImageClickScript();

	}


	
}

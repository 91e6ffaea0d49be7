/*
 * Shows one bubble as HTML in a web view, with a heart button to favorite it. onCreate reads the
 * bubble id and stored flag, wires views and listeners, then starts LoadBubbleThread; that thread
 * and the favorite threads post to handler, which fills the web view or flips the heart. After
 * each page load, BubbleWebViewClient calls injectImageClickScript so image taps reach
 * ImageListenerBridge as imagelistner. The package-private fields are state shared with those
 * helper classes.
 */
package com.tc.jf.f2_tansuo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.tc.account.R;
import com.tc.jf.UI.SwipeBackActivity;
import com.tc.jf.f3_quanzi.CheckLoginDialogActivity;
import com.tc.jf.util.PrefUtil;

@SuppressLint({"JavascriptInterface", "NewApi" })
public class F2_BubbleInfoActivity extends SwipeBackActivity {

	//点击刷新部分的按钮
	TextView refreshView;
	
	// 加载网页的进度
	ProgressBar progressBar;
	
	// 显示界面的网页
	WebView webView;
	
	//收藏按钮（爱心）
	ImageView favoriteButton;
	
	//传过来的气泡id
	Integer bubbleId;
	
	//本地保存的收藏状态
	int collectState;
		
	//处理线程返回结果的handler ：收藏，取消收藏，拉取气泡数据
	Handler handler = new BubbleResponseHandler(F2_BubbleInfoActivity.this);
	
	/**
	 * 判断用户是否注册了帐号
	 * @return true=注册了帐号；false=没有注册帐号
	 */
	final boolean requireLogin(String type){
		
		// Starts true. Only the stored value "visitor" turns it false, so any other stored session
		// value counts as logged in.
		boolean flag = true;
		
		//判断一个用户是否登陆
		String userName = PrefUtil.getString(F2_BubbleInfoActivity.this, "sessionId");

		//如果是默认的，表示没有注册账号，弹出对话框提示注册，然后不进行下面的逻辑
		if("visitor".equals(userName)){
			
			flag = false;
			
			// The prompt names the blocked feature, e.g. type "收藏" puts that word into the
			// message.
			Intent intent = new Intent(this, CheckLoginDialogActivity.class);
			intent.putExtra("message", "使用“"+type+"”功能请先注册帐号/登入");
			startActivity(intent);
			
		}
		
		return flag; 
	}
	
	/**
	 * 得到传入的气泡id和收藏状态
	 */
	private void loadBubbleState() {
		
		//获取传过来的气泡id
		Intent intent = getIntent();
		// A missing extra gives id 0.
		bubbleId = intent.getIntExtra("bubbleId", 0);
		
		LogUtils.i("jinru");
		
		// Read before initViews, which uses it to pick the heart image.
		collectState = PrefUtil.getInt(F2_BubbleInfoActivity.this, "h5collect"+bubbleId);
	}

	/**
	 * 初始化各种按钮
	 */
	private void initViews(){
		
		refreshView = (TextView) findViewById(R.id.refresh);
		
		//进度条
		progressBar = (ProgressBar) findViewById(R.id.mProgress);
		
		//富文本
		webView = (WebView) findViewById(R.id.web);
		
		//收藏按钮
		favoriteButton = (ImageView) findViewById(R.id.h5_favorite);
		
		WebSettings webSettings = webView.getSettings();
		
		//如果访问的页面中有Javascript脚本，则WebView必须设置支持Javascript
		webSettings.setJavaScriptEnabled(true);
		
		webSettings.setBuiltInZoomControls(false);
		// 不支持缩放
		webSettings.setSupportZoom(false);  
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL); 

		
		//通过addJavascriptInterface把这个类与JS中的一个变量关联，
		// 在JS中就可以通过window.imagelistner调用Android中暴露的方法
		webView.addJavascriptInterface(new ImageListenerBridge(F2_BubbleInfoActivity.this,
				F2_BubbleInfoActivity.this), "imagelistner");
		// 添加WebViewClient方法，用于监听网页的状态
		//两个子类分别处理网页打开时候的事件和处理打开网页过程中要进度条的
		webView.setWebViewClient(new BubbleWebViewClient(F2_BubbleInfoActivity.this));
		// The chrome client sets the progress bar's value, and the view client sets its
		// visibility.
		webView.setWebChromeClient(new BubbleWebChromeClient(F2_BubbleInfoActivity.this));
		
		//收藏监听
		favoriteButton.setOnClickListener(new FavoriteClickListener(F2_BubbleInfoActivity.this));
		
		//刷新按钮监听
		refreshView.setOnClickListener(new RefreshClickListener(F2_BubbleInfoActivity.this));
		
		//如果已经收藏了，设置爱心为红色
		if(1==collectState){
			// Only a stored 1 switches to the filled heart; otherwise the layout's image stays.
			favoriteButton.setImageResource(R.drawable.like);
		}
		
	}
	
	/**
	 * 注入Js脚本，使得能够捕获到点击图片的事件
	 */
	final void injectImageClickScript(){
		
		//注入JS脚本，为网页中每张图片设置点击事件
		 String jsCode = "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {"
		 				+ "    objs[i].onclick=function()  "
		 				+ "    {  "
		 				+ "    window.imagelistner.openImage(this.src);  "
		 				+ "      }  " 
		 				+ "}" + "})()";
		 
		 // A javascript: URL runs in the current page instead of navigating, attaching onclick to
		 // each img present at that moment.
		 webView.loadUrl(jsCode);
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.aty_f2_bubble_info);

		// The id and flag must be set before initViews and before the thread reads bubbleId.
		loadBubbleState();

		initViews();
		
		//加载网页的内容，结果走进我们的handler的switch中
		new LoadBubbleThread(F2_BubbleInfoActivity.this).start();
		
	}

	// 设置回退
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the web view's history; only when none is left does the
		// activity handle it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStart() {
		super.onStart();

	}
	 
}

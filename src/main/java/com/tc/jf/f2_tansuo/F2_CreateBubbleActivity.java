/*
 * Tab screen for composing a bubble, with text, image and video tabs whose content views come from
 * the layout. onCreate sets the layout before calling initTabsAndViews, which needs it because it
 * looks up the tabs and views by id. The activity passes itself to the back, send and upload click
 * listeners so they can act on it.
 */
package com.tc.jf.f2_tansuo;

import android.app.TabActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.tc.account.R;

public class F2_CreateBubbleActivity extends TabActivity{


	/**
	 * Package-private so helper classes given the activity can reach the title and content text.
	 */
	EditText titleInput,contentInput;
	
	//虚拟键盘的管理者
	InputMethodManager inputMethodManager;

	//返回按钮
	private TextView backButton;
	
	//三个tab的发送按钮
	private TextView sendButton;
	
	//文本上传部分的上传照片按钮
	private Button uploadButton;
	
	public void initTabsAndViews(){
		
		//初始化tabHost
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("文本").setContent(R.id.text));
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator("图片").setContent(R.id.image));
		tabHost.addTab(tabHost.newTabSpec("tab3").setIndicator("视频").setContent(R.id.video));

		//修改标签字体大小为18
		TabWidget tabWidget = getTabWidget();
		// Each tab indicator's built-in title view gets text size 18, which covers the three tabs
		// added above.
		for (int index = 0; index < tabWidget.getChildCount(); index++) {
			
			View view = tabWidget.getChildAt(index);
			TextView title = (TextView) view.findViewById(android.R.id.title);
			title.setTextSize(18);
			
		}
	
		//初始化文本输入框
		contentInput = (EditText)findViewById(R.id.bubbleText);
		titleInput = (EditText)findViewById(R.id.bubbleTitle);
		
		//初始化TextView按钮
		backButton = (TextView) findViewById(R.id.backtobubbleinfo);
		sendButton = (TextView) findViewById(R.id.sendBubble);
		
		//初始化上传图片按钮
		uploadButton = (Button) findViewById(R.id.imgUpload);
		
		//虚拟键盘的管理者
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		//监听
		backButton.setOnClickListener(new BackClickListener(F2_CreateBubbleActivity.this));
		sendButton.setOnClickListener(new SendClickListener(F2_CreateBubbleActivity.this));
		uploadButton.setOnClickListener(new UploadClickListener(F2_CreateBubbleActivity.this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.aty_f2_create_bubble);
		
		initTabsAndViews();
		
	}
	
}

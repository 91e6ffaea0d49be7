/*
 * Shows a title-less screen with the text from the "message" extra and a login button. The button
 * finishes the app's current activity and this one, then starts G_WelcomeAty with
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.tc.jf.f3_quanzi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tc.account.G_WelcomeAty;
import com.tc.account.R;
import com.tc.jf.util.App;

public class CheckLoginDialogActivity extends TaldelorListenerActivity {

	private Button loginButton;
	private TextView messageView;
	private String message = "";

	public void initViews() {
		loginButton = (Button) findViewById(R.id.go_login);// 跳转登录
		loginButton.setOnClickListener(this);
		messageView = (TextView) findViewById(R.id.text_view);// 提示信息
		// The starting intent must carry extras; getExtras is dereferenced without a check.
		message = getIntent().getExtras().getString("message");
		messageView.setText(message);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_login:
			// 跳转到登入界面
			Intent intent = new Intent(this, G_WelcomeAty.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			App.getInstance().finishCurrentActivity();
			finish();
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.f3_check_login_layout);
		initViews();
	}

}

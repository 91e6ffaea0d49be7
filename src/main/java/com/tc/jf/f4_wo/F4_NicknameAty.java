/*
 * Lets the logged-in user change their nickname. The field starts with the current user's
 * nickname; blank input is rejected with a toast, otherwise the text goes to
 * TaldelorUtils.modifyUserNickname and the screen closes. onCreate sets the layout and registers
 * with api before initView reads the current user from it.
 */
package com.tc.jf.f4_wo;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taldelor.api.TaldelorUser;
import com.tc.account.R;
import com.tc.jf.f3_quanzi.TaldelorListenerActivity;
import com.tc.jf.util.TextUtil;
import com.tc.jf.util.ToastUtil;

public class F4_NicknameAty extends TaldelorListenerActivity {
	private EditText nickname_et;// 昵称输入框
	private String nickname;// 输入的昵称
	private String preNickName = "";
	private Button save_btn;
	private TextView nick_goback;
	private TaldelorUser currentUser;

	public void initView() {

		nickname_et = (EditText) findViewById(R.id.newname);
		save_btn = (Button) findViewById(R.id.save_btn);
		nick_goback = (TextView) findViewById(R.id.nick_goback);
		currentUser = api.getCurrentLoginUser();
		// Read before setText, so this holds the layout's initial text rather than the user's
		// nickname.
		preNickName = nickname_et.getText().toString();
		nickname_et.setText(currentUser.getNickname());
		nick_goback.setOnClickListener(this);
		save_btn.setOnClickListener(this);



	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.nick_goback:
				finish();
				break;
			case R.id.save_btn:
				// Input counts as blank when TextUtil.isBlank says so; then nothing is sent.
				if(TextUtil.isBlank(nickname_et.getText().toString())){
					ToastUtil.showToast(this, "输入昵称不能为空");
				}else{
					// The screen closes right after the call, without waiting for any result.
					TaldelorUtils.modifyUserNickname(nickname_et.getText().toString());
					finish();
				}

				break;
		}


	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.aty_nickname);
		api.addListener(this);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	public void return2Info(View v) {
		finish();
	}

	@Override
	protected void onStop() {

		super.onStop();
	}

}

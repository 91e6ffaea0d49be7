package com.tc.jf.f4_wo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.taldelor.api.TaldelorAPI;
import com.tc.account.R;

/**
 * 个性签名: saves the signature through the chat profile and hands it back as the extra "motto".
 */
public class F4_SignAty extends Activity implements View.OnClickListener {
	private EditText signText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f4_aty_sign);
		signText = (EditText) findViewById(R.id.sign_content);
		signText.setText(TaldelorAPI.getInstance().getCurrentLoginUser().getInfo());
		findViewById(R.id.sign_goback).setOnClickListener(this);
		findViewById(R.id.sign_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.sign_save) {
			String motto = signText.getText().toString();
			TaldelorUtils.modifyUserInfo(motto);
			setResult(RESULT_OK, new Intent().putExtra("motto", motto));
		}
		finish();
	}
}

package com.tc.jf.f4_wo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;
import com.taldelor.api.TaldelorAPI;
import com.tc.account.R;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.InPara1407;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;

/**
 * 个性签名: saves the signature through the chat profile and hands it back as the extra "motto";
 * opened from the me tab, it also sends it to the backend (1407).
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
			// The profile screen waits for the result and sends 1407 itself; from the me tab it goes here.
			if (getCallingActivity() == null) {
				sendSign(motto);
			}
		}
		finish();
	}

	private void sendSign(String motto) {
		final InPara1407 inPara = new InPara1407();
		inPara.head = new CommonInHead("1407", DeviceUtil.getTimestamp(), "0", "1.0.0");
		inPara.body = new InPara1407.InBody1407();
		inPara.body.sign = motto;
		final String cookie = PrefUtil.getString(this, "sessionName") + "=" + PrefUtil.getString(this, "sessionId");
		final String token = PrefUtil.getString(this, "x_csrf_token");
		new Thread() {
			@Override
			public void run() {
				try {
					HttpUtil.post(HttpUtil.baseUrl + "1407", JSON.toJSONString(inPara), cookie, token);
				} catch (IOException e) {
					LogUtils.e(e.getMessage(), e);
				}
			}
		}.start();
	}
}

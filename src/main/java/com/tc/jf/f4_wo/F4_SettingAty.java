/*
 * Shows three check boxes, each tied to one boolean preference: bind gives a box its key as tag,
 * loads the stored value, then registers the activity as listener, and onCheckedChanged writes any
 * change back under that tag. The back button only finishes the screen.
 */
package com.tc.jf.f4_wo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.tc.account.R;
import com.tc.jf.util.PrefUtil;

/**
 * 设置: high-quality video, and sound and vibration for new messages.
 */
public class F4_SettingAty extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f4_aty_setting);
		// High quality counts as on when never saved; the two notification settings count as off.
		bind(R.id.setting_hquality, "HQuality", PrefUtil.getBoolean(this, "HQuality", true));
		bind(R.id.setting_sound, "notification_sound", PrefUtil.getBooleanOrFalse(this, "notification_sound"));
		bind(R.id.setting_vibrate, "notification_vibrate", PrefUtil.getBooleanOrFalse(this, "notification_vibrate"));
		findViewById(R.id.setting_goback).setOnClickListener(this);
	}

	private void bind(int id, String key, boolean value) {
		CheckBox box = (CheckBox) findViewById(id);
		box.setTag(key);
		// setChecked runs before the listener is attached, so loading the stored value does not
		// write it back.
		box.setChecked(value);
		box.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		PrefUtil.putBoolean(this, (String) button.getTag(), isChecked);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}

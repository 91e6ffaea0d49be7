/*
 * Click handler for the user info area, which onResume attaches only in logged-in sessions. It
 * opens F4_UserInfoAty using the fragment's activity field, which initViews sets.
 */
package com.tc.jf.fragment;

import android.content.Intent;
import android.view.View;

import com.tc.jf.f4_wo.F4_UserInfoAty;

class UserInfoClickListener implements View.OnClickListener {
	final UserCenterFragment fragment;

	UserInfoClickListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.activity, F4_UserInfoAty.class);
		fragment.startActivity(intent);
	}
}

/*
 * Click handler for the fragment's tip view. It starts G_WelcomeAty in a new task through the
 * fragment, then calls App.getInstance().exitApp() once that launch is requested.
 */
package com.tc.jf.fragment;

import android.content.Intent;
import android.view.View;

import com.tc.account.G_WelcomeAty;
import com.tc.jf.util.App;

/**
 * Holds the fragment so that onClick can use it to start the activity.
 */
class LogoutClickListener implements View.OnClickListener {
	final UserCenterFragment fragment;

	LogoutClickListener(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), G_WelcomeAty.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		fragment.startActivity(intent);
		App.getInstance().exitApp();
	}

}

package com.tc.jf.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.taldelor.api.TaldelorAPI;

/**
 * Shows the dot on the notification button while any message is unread.
 */
class UnreadCheckTask extends AsyncTask<Void, Void, Integer> {
	final UserCenterFragment fragment;

	UnreadCheckTask(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return TaldelorAPI.getInstance().getTotalUnreadMsgCount();
	}

	@Override
	protected void onPostExecute(Integer unread) {
		fragment.unreadDot.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
	}
}

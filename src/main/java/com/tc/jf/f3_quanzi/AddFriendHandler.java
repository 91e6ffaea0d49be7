/*
 * Handles a message whose obj is an OutPara1308 reply. A non-zero error code shows the server's
 * error text. On success, each returned username is resolved into user info and added to the
 * activity's recommended list, and the list is then refreshed.
 */
package com.tc.jf.f3_quanzi;

import android.os.Handler;
import android.os.Message;

import com.tc.jf.f2_tansuo.LongToast;
import com.tc.jf.json.OutPara1308;

import java.util.List;

class AddFriendHandler extends Handler {

	/**
	 * 外部类的实例
	 */
	final AddFriendActivity activity;

	AddFriendHandler(AddFriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		OutPara1308 entity = (OutPara1308) msg.obj;

		if (entity == null
				|| -101 == entity.head.errorCode
				|| -102 == entity.head.errorCode) {
			LongToast.show(activity, entity.head.errorMsg);
			return;
		}

		if (entity.head.errorCode != 0) {
			LongToast.show(activity, entity.head.errorMsg);
		} else {
			for (String uname : (List<String>) entity.body.usernames) {
				activity.recommendUsers.add(activity.api.requestUserInfo(uname, false));
			}
			// The adapter is notified once, after every user has been added, not once per user.
			activity.recommendAdapter.notifyDataSetChanged();
		}
	}
}

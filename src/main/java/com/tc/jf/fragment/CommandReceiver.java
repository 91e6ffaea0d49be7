/*
 * Receives broadcasts carrying a cmd extra and asks the friend screen to recount one badge:
 * comment recounts replies and request recounts friend requests; blank or other commands are
 * ignored.
 */
package com.tc.jf.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tc.jf.util.TextUtil;

class CommandReceiver extends BroadcastReceiver {
	final FriendFragment friendFragment;

	@Override
	public void onReceive(Context context, Intent intent) {
		String cmd = intent.getStringExtra("cmd");
		if(!TextUtil.isBlank(cmd)){
			if("comment".equals(cmd)){
				this.friendFragment.updateCount(2);
			}else if("request".equals(cmd)){
				this.friendFragment.updateCount(1);
			}
		}
	}

	CommandReceiver(FriendFragment friendfragment) {
		super();
		this.friendFragment = friendfragment;
	}
}

/*
 * Applies countdown messages to the chat screen on the handler's thread: what 0 updates the
 * progress bar and title, and what 1 wipes the conversation.
 */
package com.tc.jf.f3_quanzi;

import android.os.Handler;
import android.os.Message;

import com.tc.jf.util.PrefUtil;

class ChatHandler extends Handler{
	
	final ChatActivity activity;

	ChatHandler(ChatActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 0: //更新进度条
			int i = msg.getData().getInt("count", 0);
			// Seconds left are the stored destory_time divided by 1000, minus elapsed seconds; for
			// example, 60000 and time 15 give 45.
			int j = PrefUtil.getIntOrSixty(activity, "destory_time") / 1000 - msg.getData().getInt("time", 0);
			activity.progressBar.setCount(i);
			if (j == 0){
				activity.titleView.setText("聊天界面");
			} else{
				activity.titleView.setText(j + "秒后消除");
			}
			break;
		case 1: //进度条结束，清除对话
			// Clears stored messages for the target user, then the in-memory list, then gives the
			// emptied list to the adapter.
			activity.api.clearMessages(activity.targetUser);
			activity.messages.clear();
			activity.chatAdapter.setMessages(activity.messages);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}

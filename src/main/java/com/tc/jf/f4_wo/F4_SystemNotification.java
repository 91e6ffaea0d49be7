/*
 * Builds one text line per chat session, each the sender's nickname and the last message, and
 * marks each listed session read while building the list. The lines feed a plain ArrayAdapter, and
 * the empty-state view shows only when there are no sessions.
 */
package com.tc.jf.f4_wo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorChatTarget;
import com.taldelor.api.TaldelorMessage;
import com.taldelor.api.TaldelorMessageType;
import com.tc.account.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知: the latest message of each conversation; opening it marks them read.
 */
public class F4_SystemNotification extends Activity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f4_aty_notification);
		findViewById(R.id.notification_goback).setOnClickListener(this);
		TaldelorAPI api = TaldelorAPI.getInstance();
		List<String> lines = new ArrayList<String>();
		for (TaldelorChatTarget target : api.getSessionList()) {
			TaldelorMessage last = api.getLastMessage(target);
			String nickname = api.requestUserInfo(target.getName(), false).getNickname();
			// Only text messages show their text; any other type shows a fixed phrase in its
			// place.
			lines.add(nickname + ": " + (last.getType() == TaldelorMessageType.TaldelorMessageTypeText ? last.getText() : "发来了一条消息"));
			// Sessions are marked read as soon as they are listed, before the list is even shown.
			api.markMessagesAsRead(target);
		}
		((ListView) findViewById(R.id.notification_list)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
		findViewById(R.id.notification_empty).setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}

package com.tc.jf.f3_quanzi;

import android.view.View;
import android.widget.ImageView;

import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorMessage;
import com.taldelor.api.listener.PlayListener;
import com.tc.jf.f3_quanzi.chat.ChatMessageAdapter;

/**
 * Plays or stops a voice message when its row is tapped; the row animates while it plays.
 */
public class VoicePlayListener implements View.OnClickListener, PlayListener {
	static boolean isPlaying;
	static VoicePlayListener current;
	final TaldelorMessage message;
	final ChatMessageAdapter adapter;
	final ChatActivity activity;

	public VoicePlayListener(TaldelorMessage message, ImageView voiceView, ChatMessageAdapter adapter, ChatActivity activity) {
		this.message = message;
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean same = isPlaying && current != null && current.message.equals(message);
		if (isPlaying) {
			current.stopPlay(true);
		}
		if (same) {
			return;
		}
		isPlaying = true;
		current = this;
		activity.setSessionId(message.getDbId());
		TaldelorAPI.getInstance().addListener(this);
		TaldelorAPI.getInstance().playMessage(message);
		adapter.notifyDataSetChanged();
	}

	/** Ends the playing; with stopPlayer the SDK stops the sound too. */
	void stopPlay(boolean stopPlayer) {
		if (stopPlayer) {
			TaldelorAPI.getInstance().stopPlay();
		}
		TaldelorAPI.getInstance().removeListener(this);
		isPlaying = false;
		current = null;
		activity.setSessionId(0);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPlayStop(int code) {
		if (current == this) {
			stopPlay(false);
		}
	}
}

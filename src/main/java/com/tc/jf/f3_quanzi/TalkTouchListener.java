/*
 * Implements press-to-talk on the chat button. Pressing shows the talk popup and stops any voice
 * playback. For chat type 0, it also calls startTalk with peerUser, the default mode and 60000.
 * Lifting or cancelling calls stopTalk and restores the button only when talkStatus is nonzero.
 */
package com.tc.jf.f3_quanzi;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.taldelor.api.WhineMode;

class TalkTouchListener implements View.OnTouchListener{
	
	final ChatActivity activity;

	TalkTouchListener(ChatActivity activity){
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			activity.showTalkPopup(activity.pressToTalkButton);
			// Playback is stopped before talking so the two audio paths do not run together.
			if(VoicePlayListener.isPlaying){
				VoicePlayListener.current.stopPlay(true);
			}
			if(activity.chatType == 0){
				activity.api.startTalk(activity.peerUser, WhineMode.DEFAULT, 60000);
			}
			activity.pressToTalkButton.setText("松开 发送");
			break;
		case MotionEvent.ACTION_UP:
			// talkStatus is set outside this listener; when it is 0, the release leaves the button
			// text and popup unchanged.
			if(activity.talkStatus != 0){
				activity.api.stopTalk();
				activity.pressToTalkButton.setText("按住 说话");
				activity.speakPopup.dismiss();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if(activity.talkStatus != 0){
				activity.api.stopTalk();
				activity.pressToTalkButton.setText("按住 说话");
				activity.speakPopup.dismiss();
			}
			break;
		default:
			Log.d("chat_page", "onTouch action=default" + event.getAction());
			break;
		}
		// Returns false so the event is not consumed and the view's own press handling still runs.
		return false;
	}

}

/*
 * Runs the player's two timed jobs on the handler's thread: 292 hides the controller bars, and 291
 * polls the video once a second to move the seek bar and the time label.
 */
package com.tc.jf.UI;

import android.os.Handler;
import android.os.Message;
import android.view.View;

 class PlayerHandler extends Handler {
	final YoungKePlayer player;

	PlayerHandler(YoungKePlayer player) {
		this.player = player;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 292:
				player.bottomBar.setVisibility(View.INVISIBLE);
				if (player.isFullScreen)	player.topBar.setVisibility(View.INVISIBLE);
				player.controllerVisible = !player.controllerVisible;
				break;
			case 291:
				// If the position has not moved since the last poll while the video is playing,
				// for example 12,000 ms twice in a row, playback is treated as stalled and the
				// loading image is shown.
				if(player.videoView.getCurrentPosition() == player.position && player.videoView.isPlaying())
					player.loading.setVisibility(View.VISIBLE);
				else {
					if (player.loading.getVisibility() == View.VISIBLE && player.videoView.isPlaying())
						player.loading.setVisibility(View.GONE);
				}
				player.position = player.videoView.getCurrentPosition();
				player.seekBar.setProgress(player.position);
				player.currentDuration.setText(player.formatTime(player.position));
				// Removing any queued 291 before rescheduling keeps a single poll chain, which
				// ends once playing is false.
				player.cancelMessage(player.handler, 291);
				if (player.playing) player.handler.sendEmptyMessageDelayed(291, 1000);
				break;
		}
	}
}

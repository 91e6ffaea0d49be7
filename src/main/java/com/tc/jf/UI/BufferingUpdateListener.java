/*
 * Scales the buffering percentage to the seek bar's range as secondary progress; for example, 40%
 * of a max of 59,000 gives 23,600.
 */
package com.tc.jf.UI;

import android.media.MediaPlayer;

 class BufferingUpdateListener implements android.media.MediaPlayer.OnBufferingUpdateListener {

	final YoungKePlayer player;

		BufferingUpdateListener(YoungKePlayer player){
		this.player = player;
	}


	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		player.seekBar.setSecondaryProgress(player.seekBar.getMax() * percent / 100);
	}

}

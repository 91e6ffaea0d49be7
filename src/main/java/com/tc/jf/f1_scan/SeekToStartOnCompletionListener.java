/*
 * Rewinds a finished MediaPlayer to position 0 so that it sits at the start; it does not call
 * start, so it never restarts playback itself.
 */
package com.tc.jf.f1_scan;

import android.media.MediaPlayer;

class SeekToStartOnCompletionListener implements
        MediaPlayer.OnCompletionListener {
    final F1_CaptureAty activity;

    SeekToStartOnCompletionListener(F1_CaptureAty activity) {
        this.activity=activity;
    }

    public void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }
}

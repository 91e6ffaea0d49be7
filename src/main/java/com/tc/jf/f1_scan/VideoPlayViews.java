package com.tc.jf.f1_scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Bag of player control views. The constructor only stores the adapter, so callers must fill in
 * every view field.
 */
class VideoPlayViews {
  final VideoListAdapter adapter;
  public View controlView;
  public ImageView backIcon, prevIcon, pauseIcon, playIcon, replayIcon, nextIcon, forwardIcon, rewindIcon, lockIcon, speedIcon, qualityIcon, fullscreenIcon, moreIcon,
      collectIcon, shareIcon, commentIcon, downloadIcon;
  public ImageView volumeIcon, brightnessIcon, likeIcon;
  public View menuView;
  public View panelView;
  public View footerView;
  public TextView titleView, authorView, timeView, durationView, countView, likeCountView;

  VideoPlayViews(VideoListAdapter listAdapter) {
    adapter = listAdapter;
  }
}

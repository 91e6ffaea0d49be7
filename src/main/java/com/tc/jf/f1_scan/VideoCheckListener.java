/*
 * Tracks which list positions are checked in F1_VideoPlayAty's static pendingMap, keyed by the
 * position as a string. Checking a box adds its position and unchecking removes it.
 */
package com.tc.jf.f1_scan;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

/**
 * 勾选时记录条目位置，取消勾选时移除
 * 
 */
class VideoCheckListener implements OnCheckedChangeListener {
	final EpisodeListAdapter holder;

	VideoCheckListener(EpisodeListAdapter holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	final int position;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			F1_VideoPlayAty.pendingMap.put("" + position, position);
		} else {
			F1_VideoPlayAty.pendingMap.remove("" + position);
		}
	}

}

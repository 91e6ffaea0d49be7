package com.tc.jf.f4_wo.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one cell's views. replay and collect share the adapter as their click listener.
 */
class F4_VideoHistoryGridAdapter$ViewHolder {

	ImageView videoImage, selected, replay, collect;
	TextView videoTitle;
	LinearLayout toolsBox;
	
	final F4_VideoHistoryGridAdapter adapter;
	 
	F4_VideoHistoryGridAdapter$ViewHolder(F4_VideoHistoryGridAdapter paramF4_VideoHistoryGridAdapter)
	{
		adapter = paramF4_VideoHistoryGridAdapter;
	}
}

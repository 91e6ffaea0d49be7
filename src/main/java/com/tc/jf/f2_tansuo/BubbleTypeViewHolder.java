package com.tc.jf.f2_tansuo;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the title and two line views found once per inflated row, so recycled rows rebind without
 * new lookups.
 */
public class  BubbleTypeViewHolder{
	public TextView titleView;
	public ImageView leftLine;
	public ImageView rightLine;
	final BubbleTypeAdapter adapter;
	
	public BubbleTypeViewHolder(BubbleTypeAdapter adapter){
		this.adapter = adapter;
	}
	
}

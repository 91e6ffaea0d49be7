/*
 * Holds one search row's icon, name and add-button views so recycled rows skip the findViewById
 * lookups.
 */
package com.tc.jf.f3_quanzi;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class FriendViewHolder {
	
	final FriendSearchAdapter adapter;	
	ImageView icon;
	TextView nameView;
	LinearLayout addButton;
	
	FriendViewHolder(FriendSearchAdapter adapter){
		this.adapter = adapter;
	}
}

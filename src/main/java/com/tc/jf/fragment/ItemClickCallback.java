package com.tc.jf.fragment;

import android.view.View;

/**
 * Hears a tab of the bottom indicator being chosen.
 */
public interface ItemClickCallback {
	void onItemClick(View v, int index);
}

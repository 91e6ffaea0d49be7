/*
 * Holds one row's check box together with the list adapter that created it.
 */
package com.tc.jf.f1_scan;

import android.widget.CheckBox;

public class CheckBoxHolder {
	final EpisodeListAdapter owner;

	public CheckBoxHolder(EpisodeListAdapter owner) {
		this.owner = owner;
	}

	public CheckBox checkBox;
}

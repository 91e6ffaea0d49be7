/*
 * Dialog click listener that finishes the capture activity whichever button is pressed, ignoring
 * the button index.
 */
package com.tc.jf.f1_scan;

import android.content.DialogInterface;

class CloseOnClickListener implements DialogInterface.OnClickListener {

	final F1_CaptureAty activity;

	CloseOnClickListener(F1_CaptureAty activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		activity.finish();
	}

}

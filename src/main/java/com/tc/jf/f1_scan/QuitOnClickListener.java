/*
 * Dialog click listener that finishes the given capture activity for any button, the same
 * behaviour as CloseOnClickListener.
 */
package com.tc.jf.f1_scan;

import android.content.DialogInterface;

class QuitOnClickListener implements DialogInterface.OnClickListener {
    final F1_CaptureAty activity;

    QuitOnClickListener(F1_CaptureAty activity) {
        this.activity=activity;
    }

	public void onClick(DialogInterface dialog, int i) {
		activity.finish();
	}
}

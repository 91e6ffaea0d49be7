/*
 * Dialog button listener that finishes the capture activity held by the given VideoInfoTask; that
 * task attaches it to the dialog it shows for error code 106.
 */
package com.tc.jf.f1_scan;

import android.content.DialogInterface;

class FinishAfterErrorListener implements DialogInterface.OnClickListener {

    final VideoInfoTask task;

    FinishAfterErrorListener(VideoInfoTask task) {
        this.task=task;
    }

	public void onClick(DialogInterface dialog, int i) {
		task.activity.finish();
		return;
	}
}

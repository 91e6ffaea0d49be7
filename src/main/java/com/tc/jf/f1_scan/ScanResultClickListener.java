/*
 * On a dialog click, takes the scanned text from the zxing result and starts a VideoInfoTask to
 * look it up, showing a progress dialog in the meantime.
 */
package com.tc.jf.f1_scan;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.google.zxing.Result;

class ScanResultClickListener implements DialogInterface.OnClickListener {

	final F1_CaptureAty activity;
	final Result scanResult;

	ScanResultClickListener(F1_CaptureAty activity,Result scanResult) {
		this.activity=activity;
		this.scanResult=scanResult;
	}

	public void onClick(DialogInterface dialog, int i) {

		String videoId = scanResult.getText();
		// The dialog is stored on the activity before the task starts because
		// VideoInfoTask.onPostExecute dismisses it; it is indeterminate and cancelable.
		activity.progressDialog = ProgressDialog.show(activity, "获取视频中...",
				"请等待...", true, true);
		new VideoInfoTask(activity, videoId).execute();
	}
}

/*
 * Finishes the F1_CaptureAty it was built with whenever the bound view is clicked.
 */
package com.tc.jf.f1_scan;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final F1_CaptureAty activity;

	CloseClickListener(F1_CaptureAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}

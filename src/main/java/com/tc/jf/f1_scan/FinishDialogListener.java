/*
 * Dialog button handler that closes the video activity with finish(), whichever button was
 * pressed.
 */
package com.tc.jf.f1_scan;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
    final F1_VideoPlayAty activity;

    FinishDialogListener(F1_VideoPlayAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        activity.finish();
    }
}

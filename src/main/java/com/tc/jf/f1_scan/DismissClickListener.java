/*
 * Closes the activity's download popup without changing the selection or any queued download.
 */
package com.tc.jf.f1_scan;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final F1_VideoPlayAty activity;

    DismissClickListener(F1_VideoPlayAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        activity.downloadPopup.dismiss();
    }
}

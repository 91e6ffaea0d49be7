/*
 * Dialog button handler that stores false under "tipsHQuality" in prefs, whichever button was
 * pressed.
 */
package com.tc.jf.f1_scan;

import android.content.DialogInterface;

import com.tc.jf.util.PrefUtil;

class TipsQualityDialogListener implements DialogInterface.OnClickListener {
    final F1_VideoPlayAty activity;

    TipsQualityDialogListener(F1_VideoPlayAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        PrefUtil.putBoolean(activity, "tipsHQuality", false);
    }
}

/*
 * Dialog button handler that reloads the player from the activity's shared currentUrl, parsed as a
 * Uri, whichever button was pressed.
 */
package com.tc.jf.f1_scan;

import android.content.DialogInterface;
import android.net.Uri;

class ChangeUriDialogListener implements DialogInterface.OnClickListener {
    final F1_VideoPlayAty activity;

    ChangeUriDialogListener(F1_VideoPlayAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        activity.player.setUri(Uri.parse(F1_VideoPlayAty.currentUrl));
    }
}

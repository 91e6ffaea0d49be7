package com.tc.jf.f1_scan;

import android.view.View;

class DownloadCancelClickListener implements View.OnClickListener {
    final F1_VideoPlayAty activity;

    DownloadCancelClickListener(F1_VideoPlayAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        // Cancels every download in the manager, not only the ones queued from this popup.
        activity.downloadManager.deleteAllDownloading();
        activity.downloadPopup.dismiss();
    }
}

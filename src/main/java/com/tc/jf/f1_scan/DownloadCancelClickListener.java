package com.tc.jf.f1_scan;

import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

class DownloadCancelClickListener implements View.OnClickListener {
    final F1_VideoPlayAty activity;

    DownloadCancelClickListener(F1_VideoPlayAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        // Stops every download in the manager, not only the ones queued from this popup; their
        // files and rows stay.
        try {
            activity.downloadManager.pauseAll();
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }
        activity.downloadPopup.dismiss();
    }
}

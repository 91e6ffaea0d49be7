package com.tc.jf.f1_scan;

import android.view.Gravity;
import android.view.View;

class ShowPopupClickListener implements View.OnClickListener {

    final F1_VideoPlayAty activity;

    ShowPopupClickListener(F1_VideoPlayAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        F1_VideoPlayAty.pendingMap.clear();
        // Selections are cleared first so DownloadClickListener sees only this session's picks.
        activity.downloadPopup.showAtLocation(activity.windowView, Gravity.CENTER, 0, 0);
    }
}

package com.tc.jf.f1_scan;

import android.view.View;

class ShowPopupClickListener implements View.OnClickListener {

    final F1_VideoPlayAty activity;

    ShowPopupClickListener(F1_VideoPlayAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        F1_VideoPlayAty.pendingMap.clear();
        // Selections are cleared first so DownloadClickListener sees only this session's picks. 17
        // is Gravity.CENTER.
        activity.downloadPopup.showAtLocation(activity.windowView, 17, 0, 0);
    }
}

/*
 * Adds or removes the current video from favorites. After a login check, a local /mnt path only
 * gets a toast and hides the keyboard; otherwise the int pref "videocollect" plus videoNid picks
 * request 1413 when it is not 1 and 1414 when it is, and collectLayout stays disabled until the
 * handler's result re-enables it.
 */
package com.tc.jf.f1_scan;

import android.view.View;

import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.ToastUtil;

class CollectClickListener implements View.OnClickListener {
    final F1_VideoPlayAty activity;

    CollectClickListener(F1_VideoPlayAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        if (activity.checkLogin("收藏"))
            if (F1_VideoPlayAty.currentUrl.startsWith("/mnt")) {
                ToastUtil.showToast(view.getContext(), "离线视频");
                activity.inputManager.hideSoftInputFromWindow(activity.sendButton.getWindowToken(), 0);
            } else

            if (PrefUtil.getInt(activity, (new StringBuilder("videocollect")).append(activity.videoNid).toString()) != 1) {
                (new ApiRequest1413Thread(activity, activity.videoNid)).start();
                activity.collectLayout.setEnabled(false);
            } else {
                (new ApiRequest1414Thread(activity, activity.videoNid)).start();
                activity.collectLayout.setEnabled(false);
            }
    }
}

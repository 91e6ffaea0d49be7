/*
 * Toggles the like on the current video. A stored 1 under "videolike" plus videoNid sends unlike
 * request 1107, and any other value sends like request 1106. likeLayout stays disabled until a
 * handler result re-enables it.
 */
package com.tc.jf.f1_scan;

import android.view.View;

import com.tc.jf.util.PrefUtil;

class LikeClickListener implements View.OnClickListener {
    final F1_VideoPlayAty activity;

    LikeClickListener(F1_VideoPlayAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        if (1 == PrefUtil.getInt(activity.getApplicationContext(), (new StringBuilder("videolike")).append(activity.videoNid).toString())) {
            (new ApiRequest1107Thread(activity, activity.videoNid)).start();
            activity.likeLayout.setEnabled(false);
        } else

        {
            (new ApiRequest1106Thread(activity, activity.videoNid)).start();
            activity.likeLayout.setEnabled(false);
        }
    }
}

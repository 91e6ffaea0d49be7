/*
 * Queues a download for each episode chosen in the popup. It walks the static pendingMap, whose
 * values are episode indexes into the activity's urls, and skips files already on disk. Every
 * other episode is added to the download manager, then the popup closes and the shared download
 * button gives way to a progress bar set to zero.
 */
package com.tc.jf.f1_scan;

import android.view.View;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.tc.jf.util.Constants;
import com.tc.jf.util.ToastUtil;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

class DownloadClickListener implements View.OnClickListener {
    final F1_VideoPlayAty activity;

    DownloadClickListener(F1_VideoPlayAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        Map.Entry entry;
        for (Iterator iterator = F1_VideoPlayAty.pendingMap.entrySet().iterator(); iterator.hasNext();) {
            entry = (Map.Entry) iterator.next();
            // Index 2 reads urls[2] and, below, names the file title + "第3讲.mp4" under
            // videoDownloadDir.
            final String url = activity.urls[((Integer) entry.getValue()).intValue()];
            // The login check runs inside the loop, before anything is queued, so a failed check
            // stops the whole batch. An empty map queues nothing and never asks.
            if (!activity.checkLogin("下载")) {
                break;
            }
            // Episodes are numbered from 1, as their buttons are. This path must match the target
            // path passed to addDownload below, or an episode
            // already on disk will be queued again.
            if (new File(Constants.videoDownloadDir + activity.title + "第" + ((Integer) entry.getValue() + 1)
                    + "讲" + ".mp4").exists()) {
                ToastUtil.showToast(view.getContext(), "您已经下载过了");
            } else {
                try {
                    activity.downloadManager.addDownload(url, activity.title + "第" + ((Integer) entry.getValue() + 1) + "讲",
                            Constants.videoDownloadDir + activity.title + "第" + ((Integer) entry.getValue() + 1)
                                    + "讲" + ".mp4", activity.imageUrl,
                            activity.videoNid, true,
                            false, null);
                } catch (DbException e) {
                    // A failed add is only logged; the popup still closes and the progress bar
                    // still shows.
                    LogUtils.e(e.getMessage(), e);
                }
                // These UI steps run once for each newly queued episode, so with several picks the
                // popup is dismissed again and the bar is reset to 0 each time.
                activity.downloadPopup.dismiss();
                F1_VideoPlayAty.downloadButton.setVisibility(View.GONE);
                F1_VideoPlayAty.progressBar.setVisibility(View.VISIBLE);
                F1_VideoPlayAty.progressBar.setProgress(0);
            }
        }
    }
}

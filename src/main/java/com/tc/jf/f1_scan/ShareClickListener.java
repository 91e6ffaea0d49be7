/*
 * Shares the current video as plain text through the system chooser, with videoNid as the link's
 * nid parameter. A local /mnt path instead gets a toast and the keyboard is hidden.
 */
package com.tc.jf.f1_scan;

import android.content.Intent;
import android.view.View;

import com.tc.jf.util.ToastUtil;

class ShareClickListener implements View.OnClickListener {

    final F1_VideoPlayAty activity;

    ShareClickListener(F1_VideoPlayAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        if (F1_VideoPlayAty.currentUrl.startsWith("/mnt")) {
            ToastUtil.showToast(view.getContext(), "离线视频暂时不支持分享");
            activity.inputManager.hideSoftInputFromWindow(activity.sendButton.getWindowToken(), 0);
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
            intent.putExtra(Intent.EXTRA_TEXT, "在StudyHub上看到的学习视频超级棒哦~" + "链接：http://share.example/m.php?nid=" + activity.videoNid);
            // createChooser makes Android show the app picker each time instead of using a saved
            // default.
            activity.startActivity(Intent.createChooser(intent, "分享到"));
        }
    }
}

/*
 * Handles the send button for comments. After a login check it rejects text over 200 characters
 * with a dialog and refuses local /mnt videos and blank text with toasts. Otherwise it starts
 * request 1102 on a thread and disables send until the handler re-enables it.
 */
package com.tc.jf.f1_scan;

import android.app.AlertDialog;
import android.view.View;

import com.tc.jf.util.TextUtil;
import com.tc.jf.util.ToastUtil;

class CommentClickListener implements View.OnClickListener {

    final F1_VideoPlayAty activity;

    CommentClickListener(F1_VideoPlayAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        if (activity.checkLogin("评论")) {
            if (activity.commentInput.getText().length() > 200) {
                (new AlertDialog.Builder(activity)).setTitle("提示：").setMessage((new StringBuilder("评论超过了最大字数(200)")).append(",当前字数：").append(activity.commentInput.getText().length()).toString())
                        .setPositiveButton("确定", null).setCancelable(false).create().show();
            } else if (F1_VideoPlayAty.currentUrl.startsWith("/mnt")) {
                ToastUtil.showToast(view.getContext(), "离线视频暂时不支持评论");
                activity.inputManager.hideSoftInputFromWindow(activity.sendButton.getWindowToken(), 0);
            } else {
                String s = activity.commentInput.getText().toString();
                if (s != null && !TextUtil.isBlank(s)) {
                    // A hint starting with "回复" marks a reply. The text is sent as hint, colon,
                    // text, so hint X and text "hi" send "X:hi", tagged "huifu", and pendingIndex
                    // keeps the row chosen earlier.
                    if (activity.commentInput.getHint().subSequence(0, 2).toString().equals("回复")) {
                        (new ApiRequest1102Thread(activity, activity.videoNid, (new StringBuilder()).append(activity.commentInput.getHint()).append(":").append(s).toString(), "huifu"))
                                .start();
                        activity.sendButton.setEnabled(false);
                    } else {
                        // -1 tells the handler this is a plain comment, so no other user is
                        // notified.
                        activity.pendingIndex = -1;
                        (new ApiRequest1102Thread(activity, activity.videoNid, s, "comment")).start();
                        activity.sendButton.setEnabled(false);
                    }
                } else {
                    ToastUtil.showToast(activity, "不能输入为空哦~");
                }
            }
        }
    }
}

/*
 * Sends a comment from the keyboard. The Send or Done IME action, or an Enter key-down, runs the
 * same checks as the send button: the 200-character limit, no /mnt videos and no blank text. It
 * then starts request 1102 as a plain comment.
 */
package com.tc.jf.f1_scan;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.tc.jf.util.TextUtil;
import com.tc.jf.util.ToastUtil;

class CommentEditorActionListener implements TextView.OnEditorActionListener {

    final F1_VideoPlayAty activity;

    CommentEditorActionListener(F1_VideoPlayAty aty) {
        activity = aty;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // event can be null for IME actions, so it is checked before its key code is read. An
        // Enter key-up matches nothing and is ignored.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                || event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (view.getText().length() > 200) {
                (new AlertDialog.Builder(activity)).setTitle("提示：")
                        .setMessage((new StringBuilder("评论超过了最大字数(200)")).append(",当前字数：").append(view.getText().length()).toString()).setPositiveButton("确定", null).setCancelable(false)
                        .create().show();
            } else if (F1_VideoPlayAty.currentUrl.startsWith("/mnt")) {
                ToastUtil.showToast(view.getContext(), "离线视频暂时不支持评论");
                activity.inputManager.hideSoftInputFromWindow(activity.sendButton.getWindowToken(), 0);
            } else {
                String s = activity.commentInput.getText().toString();
                if (s != null && !TextUtil.isBlank(s)) {
                    // The hint is not checked here, so even with a reply hint showing, the text
                    // goes out tagged "comment" and no one is notified.
                    activity.pendingIndex = -1;
                    (new ApiRequest1102Thread(activity, activity.videoNid, s, "comment")).start();
                    activity.sendButton.setEnabled(false);
                } else {
                    ToastUtil.showToast(activity, "不能输入为空哦~");
                }
            }
        }
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        return false;
    }
}

/*
 * Applies the results of the activity's background requests to the video page, with the work
 * chosen by message.what: 6 loads the comment list, 2 adds a sent comment or reply, 3 and 4 like
 * and unlike, and 1 and 7 add and remove a favorite. Each message.obj is a parsed result whose
 * head.errorCode picks the path. Like and favorite state is kept in int prefs keyed by a prefix
 * plus videoNid, which LikeClickListener and CollectClickListener read to pick their next request.
 * Buttons those listeners disable are re-enabled here, except on some like paths.
 */
package com.tc.jf.f1_scan;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorMessage;
import com.taldelor.api.TaldelorUser;
import com.lidroid.xutils.util.LogUtils;
import com.tc.account.R;
import com.tc.jf.bean.CommentMessageBean;
import com.tc.jf.json.OutPara1101Item;
import com.tc.jf.json.OutPara1102;
import com.tc.jf.json.OutPara1104;
import com.tc.jf.json.OutPara1106;
import com.tc.jf.json.OutPara1107;
import com.tc.jf.json.OutPara1413;
import com.tc.jf.json.OutPara1414;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.ToastUtil;

/**
 * Keeps no state of its own; every case reads and writes the activity's fields directly.
 */
class CommentHandler extends Handler {
    final F1_VideoPlayAty activity;

    CommentHandler(F1_VideoPlayAty aty) {
        activity = aty;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            // Any what value without a case is ignored.
            default:
                return;

            // Rows are appended to commentItems, and this case creates subtitleView and commentAdapter,
            // which case 2 later uses. So this message must arrive before any comment result.
            case 6: // 评论列表
                // The cast expects the 1104 result in obj for what 6; any other type throws
                // ClassCastException.
                OutPara1104 comments = (OutPara1104) message.obj;
                // On a non-zero code nothing is set here: no rows, no label and no adapter.
                if (comments.head.errorCode == 0) {
                    activity.outItems = comments.body.videoComment;
                    // Rows are appended, so a second list result adds to the rows already held
                    // instead of replacing them.
                    for (int j = 0; j < activity.outItems.length; j++) {
                        activity.commentItems.add(activity.outItems[j]);
                    }

                    activity.subtitleView = (TextView) activity.findViewById(R.id.nullVideoComment);
                    // The empty-list label is only made visible here; case 2 hides it once a
                    // comment is added.
                    if (activity.commentItems.size() == 0) {
                        activity.subtitleView.setVisibility(View.VISIBLE);
                    }
                    // Each successful list result builds a new adapter over the same commentItems
                    // list.
                    activity.commentAdapter = new CommentAdapter(activity.commentItems , activity);
                    activity.commentList.setAdapter(activity.commentAdapter);
                }
                return;
            case 2: // 发表评论
                OutPara1102 sent = (OutPara1102) message.obj;
                // -101 or -2 show one error toast and -102 or -1 show another. Both re-enable send
                // so the text can be sent again. Cases 3, 1 and 4 use the same pairs.
                if (sent.head.errorCode == -101 || sent.head.errorCode == -2) {
                    ToastUtil.showToast(activity, "(>_<)!  \u7F51\u7EDC\u51FA\u73B0\u95EE\u9898\u4E86\uFF1F\u8FC7\u4F1A\u518D\u8BD5\u8BD5\u5427");
                    activity.sendButton.setEnabled(true);
                    return;
                }
                if (sent.head.errorCode == -102 || sent.head.errorCode == -1) {
                    ToastUtil.showToast(activity, "(>_<)!  \u670D\u52A1\u5668\u8FD4\u56DE\u7684\u6570\u636E\u4FFA\u770B\u4E0D\u61c2\uFF0C\u544A\u8bc9\u5ba2\u670D\u5427");
                    activity.sendButton.setEnabled(true);
                    return;
                }
                TaldelorAPI api = TaldelorAPI.getInstance();
                // A pendingIndex of -1 marks a plain comment. Any other value is a reply, so the
                // author of that row is notified through Taldelor.
                if (api.getCurrentLoginUser() != null && activity.pendingIndex != -1) {
                    LogUtils.i(">>>>>Send TaldelorMessage<<<<<");
                    // pendingIndex, a list position from ReplyItemClickListener, is used directly
                    // as an index into commentItems, and the phone on that row is used to look up
                    // the user to notify.
                    TaldelorUser user = api.requestUserInfo(((OutPara1101Item) activity.commentItems.get(activity.pendingIndex)).phone, false);
                    // The count is commentItems.size() taken before the new row is inserted. For
                    // example, 5 rows give 5, not 6.
                    CommentMessageBean bean = new CommentMessageBean(F1_VideoPlayAty.currentUrl, activity.title, sent.body.content, PrefUtil.getString(activity, "phone"),
                            api.getCurrentLoginUser().getNickname(), Integer.valueOf(activity.videoNid), Integer.valueOf(activity.commentItems.size()));
                    // The payload is "comment_back" followed by the bean as JSON. getBytes()
                    // encodes it in the platform default charset, and that byte length is passed
                    // with it.
                    String s = (new StringBuilder("comment_back")).append(JSON.toJSONString(bean)).toString();
                    LogUtils.i(s);
                    LogUtils.i((new StringBuilder("targetUser-->")).append(user.getName()).toString());
                    api.sendMessage(TaldelorMessage.createUserDataMessage(user, s.getBytes(), s.getBytes().length));
                }
                // Builds the new row from the server's echo of the comment, with an empty third
                // field and the sender's phone taken from prefs.
                OutPara1101Item item = new OutPara1101Item(sent.body.vcid, sent.body.uid, "", sent.body.content, sent.body.faceUrl, sent.body.time, sent.body.likecount, sent.body.tag,
                        PrefUtil.getString(activity, "phone"));
                // Index 0 puts the newest comment at the top of the list.
                activity.commentItems.add(0, item);
                activity.subtitleView.setVisibility(View.GONE);
                activity.commentAdapter.notifyDataSetChanged();
                // Clearing the text, re-enabling send, dropping focus and hiding the keyboard
                // leave the box ready for the next comment.
                activity.commentInput.setText("");
                activity.sendButton.setEnabled(true);
                activity.commentInput.clearFocus();
                activity.inputManager.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
                return;

            case 3: // 视频点赞
                OutPara1106 like = (OutPara1106) message.obj;
                if (like.head.errorCode == -101 || like.head.errorCode == -2) {
                    ToastUtil.showToast(activity, "(>_<)!  \u7F51\u7EDC\u51FA\u73B0\u95EE\u9898\u4E86\uFF1F\u8FC7\u4F1A\u518D\u8BD5\u8BD5\u5427");
                    activity.likeLayout.setEnabled(true);
                    return;
                }
                if (like.head.errorCode == -102 || like.head.errorCode == -1) {
                    ToastUtil.showToast(activity, "(>_<)!  \u670D\u52A1\u5668\u8FD4\u56DE\u7684\u6570\u636E\u4FFA\u770B\u4E0D\u61C2\uFF0C\u544A\u8bc9\u5ba2\u670D\u5427");
                    activity.likeLayout.setEnabled(true);
                    return;
                }
                // Any code other than the four error codes counts as liked and stores 1. Only
                // codes other than 1 also tint likeImage yellow. likeLayout is not re-enabled on
                // this path.
                if (like.head.errorCode == 1) {
                    // For videoNid 42 the key is "videolike42", the same key LikeClickListener
                    // reads.
                    PrefUtil.putInt(activity.getApplicationContext(), (new StringBuilder("videolike")).append(activity.videoNid).toString(), 1);
                    (new VideoLikeTask(activity)).execute(new Integer[]{
                            Integer.valueOf(activity.videoNid)
                    });
                    return;
                } else {
                    PrefUtil.putInt(activity.getApplicationContext(), (new StringBuilder("videolike")).append(activity.videoNid).toString(), 1);
                    activity.likeImage.setColorFilter(Color.YELLOW);
                    (new VideoLikeTask(activity)).execute(new Integer[]{
                            Integer.valueOf(activity.videoNid)
                    });
                    return;
                }
            case 1: // 加入收藏
                OutPara1413 collect = (OutPara1413) message.obj;
                // Same error pairs as case 2. Both re-enable collectLayout so the tap can be
                // retried.
                if (collect.head.errorCode == -101 || collect.head.errorCode == -2) {
                    ToastUtil.showToast(activity, "(>_<)!  \u7F51\u7EDC\u51FA\u73B0\u95EE\u9898\u4E86\uFF1F\u8FC7\u4F1A\u518D\u8BD5\u8BD5\u5427");
                    activity.collectLayout.setEnabled(true);
                    return;
                }
                if (collect.head.errorCode == -102 || collect.head.errorCode == -1) {
                    ToastUtil.showToast(activity, "(>_<)!  \u670D\u52A1\u5668\u8FD4\u56DE\u7684\u6570\u636E\u4FFA\u770B\u4E0D\u61C2\uFF0C\u544A\u8bc9\u5ba2\u670D\u5427");
                    activity.collectLayout.setEnabled(true);
                    return;
                }
                // Both branches store 1, set the like drawable and re-enable the button, so every
                // non-error code counts as added.
                if (collect.head.errorCode == 1) {
                    PrefUtil.putInt(activity.getApplicationContext(), (new StringBuilder("videocollect")).append(activity.videoNid).toString(), 1);
                    activity.collectImage.setImageResource(R.drawable.like);
                    activity.collectLayout.setEnabled(true);
                    return;
                } else {
                    PrefUtil.putInt(activity.getApplicationContext(), (new StringBuilder("videocollect")).append(activity.videoNid).toString(), 1);
                    activity.collectImage.setImageResource(R.drawable.like);
                    activity.collectLayout.setEnabled(true);
                    return;
                }
            case 4: // 取消点赞
                OutPara1107 unlike = (OutPara1107) message.obj;
                // -101 or -2 only re-enable likeLayout and change nothing else.
                if (unlike.head.errorCode == -101 || unlike.head.errorCode == -2) {
                    ToastUtil.showToast(activity, "(>_<)!  \u7F51\u7EDC\u51FA\u73B0\u95EE\u9898\u4E86\uFF1F\u8FC7\u4F1A\u518D\u8BD5\u8BD5\u5427");
                    activity.likeLayout.setEnabled(true);
                    return;
                }
                if (unlike.head.errorCode == -102 || unlike.head.errorCode == -1) {
                    // On -102 or -1 the pref and tint stay as they were and likeLayout stays
                    // disabled; only the like task runs.
                    ToastUtil.showToast(activity, "(>_<)!  \u670D\u52A1\u5668\u8FD4\u56DE\u7684\u6570\u636E\u4FFA\u770B\u4E0D\u61C2\uFF0C\u544A\u8bc9\u5ba2\u670D\u5427");
                    (new VideoLikeTask(activity)).execute(new Integer[]{
                            Integer.valueOf(activity.videoNid)
                    });
                    return;
                } else {
                    // Clearing the pref makes the next tap on the like button send request 1106
                    // again.
                    PrefUtil.resetInt(activity.getApplicationContext(), (new StringBuilder("videolike")).append(activity.videoNid).toString());
                    // Black replaces the yellow tint that case 3 set.
                    activity.likeImage.setColorFilter(Color.BLACK);
                    (new VideoLikeTask(activity)).execute(new Integer[]{
                            Integer.valueOf(activity.videoNid)
                    });
                    return;
                }
            case 7: // 删除收藏
                OutPara1414 uncollect = (OutPara1414) message.obj;
                // Only -101 and -102 are errors here; -1 and -2 reach the final branch.
                if (uncollect.head.errorCode == -101) {
                    ToastUtil.showToast(activity, "(>_<)!  \u7F51\u7EDC\u51FA\u73B0\u95EE\u9898\u4E86\uFF1F\u8FC7\u4F1A\u518D\u8BD5\u8BD5\u5427");
                    activity.collectLayout.setEnabled(true);
                    return;
                }
                if (uncollect.head.errorCode == -102) {
                    ToastUtil.showToast(activity, "(>_<)!  \u670D\u52A1\u5668\u8FD4\u56DE\u7684\u6570\u636E\u4FFA\u770B\u4E0D\u61C2\uFF0C\u544A\u8bc9\u5ba2\u670D\u5427");
                    activity.collectLayout.setEnabled(true);
                    return;
                }
                // Only code 0 clears the pref and shows the dislike drawable. Any other code just
                // re-enables the button and leaves the pref at 1, so the next tap sends 1414
                // again.
                if (uncollect.head.errorCode == 0) {
                    PrefUtil.resetInt(activity.getApplicationContext(), (new StringBuilder("videocollect")).append(activity.videoNid).toString());
                    activity.collectImage.setImageResource(R.drawable.dislike);
                    activity.collectLayout.setEnabled(true);
                    return;
                } else {
                    activity.collectLayout.setEnabled(true);
                    return;
                }
        }
    }
}

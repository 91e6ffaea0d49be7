/*
 * Dialog button listener on the main screen that asks the main activity to join a group by key,
 * then toasts whether joinQqGroup reported success or failure.
 */
package com.tc.account;

import android.content.DialogInterface;

import com.tc.jf.util.ToastUtil;

class GroupJoinListener implements DialogInterface.OnClickListener {
    final G_MainAty mainAty;

    GroupJoinListener(G_MainAty mainAty) {
        this.mainAty = mainAty;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mainAty.joinQqGroup("YOUR_QQ_GROUP_KEY")) {
            ToastUtil.showToast(mainAty, "你可以在群里反馈意见以及获取帮助。");
        } else {
            ToastUtil.showToast(mainAty, "没有添加成功？ 请安装或升级QQ，或者调整一下姿势 :) 再点一下试试~");
        }
    }
}

/*
 * Handles a tap on a chat picture. If the message's getPath_ex file exists on disk, it opens
 * ShowBigImage with that file's Uri. Otherwise it shows a "downloading" toast and asks the api to
 * download the message.
 */
package com.tc.jf.f3_quanzi.chat;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.taldelor.api.TaldelorMessage;
import com.tc.jf.f2_tansuo.LongToast;
import com.tc.jf.f3_quanzi.ShowBigImage;

import java.io.File;

//获取大图
class ImageClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
    final TaldelorMessage message;

    ImageClickListener(ChatMessageAdapter adapter, TaldelorMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ShowBigImage.class);
        String path = message.getMedia().getPath_ex();
        // A null path, an empty path and a path whose file is missing all take the download
        // branch.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            Uri uri = Uri.fromFile(new File(path));
            intent.putExtra("uri", uri);
            // CLEAR_TOP reuses a ShowBigImage already in the task and finishes the activities
            // above it, instead of stacking a new one on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            adapter.activity.startActivity(intent);
        } else {
            LongToast.show(adapter.activity, "正在下载...");
            adapter.api.downloadMessage(message);
        }
    }
}

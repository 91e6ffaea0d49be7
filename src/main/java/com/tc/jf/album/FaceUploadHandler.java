/*
 * Handles ClipAty's face upload result on the handler's thread. For message 0 with errorCode 0 it
 * saves cachedBitmap as Base64-encoded PNG under key face in the userinfos preferences; on an
 * error code it shows a toast, and either way it finishes the activity.
 */
package com.tc.jf.album;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.tc.jf.json.OutPara1431;
import com.tc.jf.util.ToastUtil;

import java.io.ByteArrayOutputStream;

class FaceUploadHandler implements Handler.Callback {

    final ClipAty activity;

    FaceUploadHandler(final ClipAty clipAty) {
        activity = clipAty;
    }

    public boolean handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                final OutPara1431 outpara = (OutPara1431) msg.obj;
                if (outpara.head.errorCode == 0) {
                    // 保存头像
                    final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    activity.cachedBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    final byte bytes[] = baos.toByteArray();
                    final String s = Base64.encodeToString(bytes, Base64.DEFAULT);
                    // commit writes synchronously, so the value is stored before finish runs.
                    activity.getSharedPreferences("userinfos", 0).edit().putString("face", s).commit();
                    activity.finish();
                } else {
                    ToastUtil.showToast(activity, "上传头像失败");
                    activity.finish();
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; message codes other
        // than 0 are ignored.
        return false;
    }
}

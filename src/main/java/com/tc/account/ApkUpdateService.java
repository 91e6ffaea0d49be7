/*
 * Started service that downloads an APK from the "url" intent extra into the download directory
 * under a fixed file name, deleting any earlier copy first. Download progress and completion go to
 * ApkDownloadCallback, which receives this service.
 */
package com.tc.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lidroid.xutils.HttpUtils;
import com.tc.jf.util.Constants;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class ApkUpdateService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no URL, so the method returns at once without starting a download.
        if (intent == null) {
            return 0;
        }
        String url = null;
        try {
            url = new String(intent.getStringExtra("url").getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            // nop
        }
        File folder = new File(Constants.apkDownloadDir);
        if (!folder.exists() && !folder.isDirectory()) {
            folder.mkdirs();
        }
        String target = Constants.apkDownloadDir + File.separator + "YoungKe.apk";
        File targetFile = new File(target);
        // Removing the old file first makes the download write a fresh copy at the same fixed
        // path.
        if (targetFile.exists()) {
            targetFile.delete();
        }
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.download(url, target, true, true, new ApkDownloadCallback(this));

        return super.onStartCommand(intent, flags, startId);
    }
}

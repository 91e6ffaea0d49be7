package com.tc.account;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tc.jf.util.ToastUtil;

import java.io.File;

/**
 * Hands the downloaded APK to the package installer, then stops the update service.
 */
class ApkDownloadCallback extends RequestCallBack<File> {
    final ApkUpdateService service;

    ApkDownloadCallback(ApkUpdateService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        Uri apk = FileProvider.getUriForFile(service, service.getPackageName() + ".fileprovider", responseInfo.result);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(apk, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        service.startActivity(install);
        service.stopSelf();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtil.showToast(service, "新版本下载失败：" + msg);
        service.stopSelf();
    }
}

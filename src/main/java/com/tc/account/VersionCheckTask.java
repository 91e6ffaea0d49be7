package com.tc.account;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.InPara1005;
import com.tc.jf.json.OutPara1005;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.ToastUtil;

import java.io.IOException;

/**
 * 检查新版本 (1005): when the server offers a newer version, shows its message and downloads it.
 */
class VersionCheckTask extends AsyncTask<Void, Void, OutPara1005> {
    final G_WelcomeAty welcomeAty;

    VersionCheckTask(G_WelcomeAty welcomeAty) {
        this.welcomeAty = welcomeAty;
    }

    @Override
    protected OutPara1005 doInBackground(Void... params) {
        try {
            int version = welcomeAty.getPackageManager().getPackageInfo(welcomeAty.getPackageName(), 0).versionCode;
            InPara1005 in = new InPara1005(new CommonInHead("1005", DeviceUtil.getDeviceId(), "0", "1.0.0"), new InPara1005.InBody1005(version));
            return JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl + "1005", JSON.toJSONString(in), "", "").content, OutPara1005.class);
        } catch (IOException e) {
            return null;
        } catch (JSONException e) {
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(OutPara1005 result) {
        if (result != null && result.head.errorCode == 0 && result.body != null && result.body.url != null) {
            ToastUtil.showToast(welcomeAty, result.body.updateMsg);
            Intent intent = new Intent(welcomeAty, ApkUpdateService.class);
            intent.putExtra("url", result.body.url);
            welcomeAty.startService(intent);
        }
    }
}

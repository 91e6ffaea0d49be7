/*
 * Posts the registration request (phone, MD5 password, nickname, city) to service 1002 in the
 * background and reports the outcome on the main thread. A network failure becomes error code
 * -101, and an unparseable or empty reply becomes -102, each with a built-in message, so these
 * failures reach the result handler as ordinary responses. On code 0 it shows a toast asking the
 * user to log in and closes the registration screen. Any nonzero code only shows the server's or
 * the built-in message.
 */
package com.tc.account;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1002;
import com.tc.jf.json.OutPara1002;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.ToastUtil;

import java.io.IOException;

class RegisterTask extends AsyncTask {
    final G_RegisterAty registerAty;

    RegisterTask(G_RegisterAty registerAty) {
        this.registerAty = registerAty;
    }

    protected OutPara1002 requestRegister(String... strings) {
        // Argument order matters: index 0 is the phone, 1 the password hash, 2 the nickname and 3
        // the city, matching the arrays built by the submit and verify paths.
        InPara1002 inPara1002 = new InPara1002(new CommonInHead("1002", DeviceUtil.getDeviceId(), "1", "1.0.0"), new InPara1002.InBody1002(strings[0], strings[1], strings[2], strings[3]));
        OutPara1002 outPara1002;
        try {
            String inParaJson = JSON.toJSONString(inPara1002);
            outPara1002 = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl + "1002", inParaJson, "", "").content, OutPara1002.class);
            if (outPara1002 == null) {
                throw new JSONException("空的回复");
            }

        } catch (IOException e) {
            outPara1002 = new OutPara1002();
            outPara1002.head = new CommonOutHead();
            outPara1002.head.errorCode = -101;
            outPara1002.head.errorMsg = "(>_<)!  网络出现问题了？过会再试试吧";
        } catch (JSONException e) {
            outPara1002 = new OutPara1002();
            outPara1002.head = new CommonOutHead();
            outPara1002.head.errorCode = -102;
            outPara1002.head.errorMsg = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";
        }
        return outPara1002;
    }

    protected void handleRegisterResult(OutPara1002 outPara1002) {
        // The dialog field may be null when registration was started from code verification, which
        // creates no dialog.
        if (registerAty.progressDialog != null)
            registerAty.progressDialog.dismiss();


        if (outPara1002 == null || -101 == outPara1002.head.errorCode || -102 == outPara1002.head.errorCode) ToastUtil.showToast(registerAty, outPara1002.head.errorMsg);
        else if (outPara1002.head.errorCode != 0) ToastUtil.showToast(registerAty, outPara1002.head.errorMsg);
        else {
            ToastUtil.showToast(registerAty, "注册成功,请登入");
            registerAty.finish();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestRegister((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleRegisterResult((OutPara1002) result);
    }
};

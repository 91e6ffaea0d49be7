/*
 * Asks service 1003 to send a verification code to the given phone and, on success, locks the send
 * button and starts the resend countdown. As in the other account tasks, network and parse
 * failures become codes -101 and -102 with built-in messages. Any nonzero code only shows a toast
 * and leaves the button as it was. On code 0 the button turns grey and shows a 60-second notice,
 * the code field is enabled, and the countdown thread and handler then count down and restore the
 * button.
 */
package com.tc.account;

import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1003;
import com.tc.jf.json.OutPara1003;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;

import java.io.IOException;

// 发送手机号获得验证码
class SendCodeTask extends AsyncTask {
    final G_RegisterAty registerAty;

    SendCodeTask(G_RegisterAty registerAty) {
        this.registerAty = registerAty;
    }

    protected OutPara1003 requestSendCode(String... strings) {
        InPara1003 para = new InPara1003(new CommonInHead("1003", DeviceUtil.getDeviceId(), "1", "1.0.0"), new InPara1003.InBody1003(strings[0]));
        OutPara1003 outPara1003;
        try {
            String json = JSON.toJSONString(para);
            outPara1003 = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl + "1003", json, "", "").content, OutPara1003.class);
            if (outPara1003 == null) {
                throw new JSONException("空的回复");
            }
        } catch (IOException e) {
            outPara1003 = new OutPara1003();
            outPara1003.head = new CommonOutHead();

            outPara1003.head.errorCode = -101;
            outPara1003.head.errorMsg = "(>_<)!  网络出现问题了？过会再试试吧";
        } catch (JSONException e) {
            outPara1003 = new OutPara1003();
            outPara1003.head = new CommonOutHead();

            outPara1003.head.errorCode = -102;
            outPara1003.head.errorMsg = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";
        }
        return outPara1003;
    }

    protected void handleSendCodeResult(OutPara1003 outPara1003) {

        if (outPara1003 == null || -101 == outPara1003.head.errorCode || -102 == outPara1003.head.errorCode) {
            Toast.makeText(registerAty, outPara1003.head.errorMsg, Toast.LENGTH_SHORT).show();
        } else if (outPara1003.head.errorCode != 0) {
            Toast.makeText(registerAty, outPara1003.head.errorMsg, Toast.LENGTH_SHORT).show();
        } else {
            // Only the countdown handler makes the button clickable again, when the count reaches
            // zero.
            registerAty.sendCodeButton.setClickable(false);

            registerAty.sendCodeButton.setBackgroundColor(Color.rgb(100, 100, 100));
            registerAty.sendCodeButton.setText("60秒后重新发送");

            // Enables the code field for input now that a code has been sent.
            registerAty.verifyCodeEdit.setFocusableInTouchMode(true);
            registerAty.verifyCodeEdit.setFocusable(true);
            registerAty.verifyCodeEdit.setEnabled(true);
            // The thread gets this task only so it can reach the activity's handler through it.
            new CountdownThread(this).start();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return requestSendCode((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleSendCodeResult((OutPara1003) result);
    }
};

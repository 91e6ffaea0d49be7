/*
 * Requests a password-reset verification code off the main thread and, on success, locks the send
 * button and starts a countdown. doInBackground posts a JSON request built from the first
 * argument. It turns network and parse failures into local error codes. onPostExecute then shows
 * any error as a toast, or disables the button and starts ResetCountdownThread, which feeds the
 * activity's handler.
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

// send the code and start the count down
class SendResetCodeTask extends AsyncTask<String, Void, OutPara1003> {

    final ForgetPWDActivity forgetPwdActivity;

    SendResetCodeTask(ForgetPWDActivity forgetPwdActivity) {
        this.forgetPwdActivity = forgetPwdActivity;
    }


    protected OutPara1003 sendVerifyCode(String... strings) {
        // Only strings[0] is used. The head's code string is the same one appended to the URL
        // below.
        InPara1003 inPara1003 = new InPara1003(
                new CommonInHead("1008", DeviceUtil.getDeviceId(), "1", "1.0.0"),
                new InPara1003.InBody1003(strings[0]));
        OutPara1003 out1003 = null;
        try {
            out1003 = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl + "1008", JSON.toJSONString(inPara1003), "", "").content, OutPara1003.class);
            // A null parse result is treated like unreadable data, so it ends in the -102 branch
            // below.
            if (out1003 == null) {
                throw new JSONException("空的回复");
            }
        } catch (IOException e) {
            // For I/O and JSON failures the caller gets a built response whose head holds a
            // negative code and a message to show, instead of an exception.
            out1003 = new OutPara1003();
            out1003.head = new CommonOutHead();
            out1003.head.errorCode = -101;
            out1003.head.errorMsg = "(>_<)!  网络出现问题了？过会再试试吧";

        } catch (JSONException e) {
            out1003 = new OutPara1003();
            out1003.head = new CommonOutHead();
            out1003.head.errorCode = -102;
            out1003.head.errorMsg = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";
        }
        return out1003;
    }

    protected void handleSendCodeResult(OutPara1003 result) {
        // The local -101 and -102 codes and any other non-zero server code all end in a toast of
        // the head's message.
        if (result == null || -101 == result.head.errorCode||-102==result.head.errorCode) {
            Toast.makeText(forgetPwdActivity, result.head.errorMsg, Toast.LENGTH_SHORT).show();
        } else if (result.head.errorCode != 0) {
            Toast.makeText(forgetPwdActivity, result.head.errorMsg, Toast.LENGTH_SHORT).show();
        } else {// code sent,start count down
            // On success the button stops taking clicks and shows the 60-second label at once,
            // because the thread's first message arrives only after one second.
            forgetPwdActivity.sendVerifyCodeButton.setClickable(false);
            //注意区分clickable,focus和enable显然属性
            forgetPwdActivity.sendVerifyCodeButton.setBackgroundColor(Color.rgb(100, 100, 100));
            forgetPwdActivity.sendVerifyCodeButton.setText("60秒后重新发送");
            forgetPwdActivity.sendVerifyCodeButton.setFocusableInTouchMode(true);
            forgetPwdActivity.sendVerifyCodeButton.setFocusable(true);
            forgetPwdActivity.sendVerifyCodeButton.setEnabled(true);
            new ResetCountdownThread(this).start();
        }
    }

    @Override
    protected OutPara1003 doInBackground(String... params) {
        return sendVerifyCode(params);
    }

    @Override
    protected void onPostExecute(OutPara1003 result) {
        handleSendCodeResult(result);
    }
}

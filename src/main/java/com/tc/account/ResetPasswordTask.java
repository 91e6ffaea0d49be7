/*
 * Sends the new password hash for a phone number as request 1007 and reports the server's answer
 * on the forgotten-password screen. VerifyCredentialsTask starts it once verification succeeds,
 * passing the phone and the MD5 hash in that order. Network and parse failures become results with
 * codes -101 and -102. onPostExecute toasts the head message in every case and finishes the
 * activity only when errorCode is 0.
 */
package com.tc.account;

import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1007;
import com.tc.jf.json.OutPara1007;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;

import java.io.IOException;

// reset the user's password
class ResetPasswordTask extends AsyncTask<String, Void, OutPara1007> {

    final ForgetPWDActivity forgetPwdActivity;

    ResetPasswordTask(ForgetPWDActivity forgetPwdActivity) {
        this.forgetPwdActivity = forgetPwdActivity;
    }


    /**
     * Posted with empty cookie and token strings, like the login request.
     */
    protected OutPara1007 resetPassword(String... strings) {
        InPara1007 inPara1007 = new InPara1007(
                new CommonInHead("1007", DeviceUtil.getDeviceId(), "1", "1.0.0"),
                new InPara1007.InBody1007(strings[0], strings[1]));
        OutPara1007 out1007 = null;
        try {
            out1007 = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl + "1007", JSON.toJSONString(inPara1007), "", "").content, OutPara1007.class);
            // A null parse is rethrown so the -102 branch handles it.
            if (out1007 == null) {
                throw new JSONException("空的回复");
            }
        } catch (IOException e) {
            out1007 = new OutPara1007();
            out1007.head = new CommonOutHead();
            out1007.head.errorCode = -101;
            out1007.head.errorMsg = "(>_<)!  网络出现问题了？过会再试试吧";

        } catch (JSONException e) {
            out1007 = new OutPara1007();
            out1007.head = new CommonOutHead();
            out1007.head.errorCode = -102;
            out1007.head.errorMsg = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";
        }
        return out1007;
    }

    protected void handleResetResult(OutPara1007 resetResult) {
        if (resetResult == null || -101 == resetResult.head.errorCode||-102==resetResult.head.errorCode) {
            Toast.makeText(forgetPwdActivity, resetResult.head.errorMsg, Toast.LENGTH_SHORT).show();
        } else if (resetResult.head.errorCode == 0) {// password changed, back to the login screen below
            Toast.makeText(forgetPwdActivity, resetResult.head.errorMsg, Toast.LENGTH_SHORT).show();
            // Finishing ends the forgotten-password flow. Other codes leave the screen open, so
            // the user can correct the input and retry.
            forgetPwdActivity.finish();
            return ;
        } else {
            Toast.makeText(forgetPwdActivity, resetResult.head.errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected OutPara1007 doInBackground(String... params) {
        return resetPassword(params);
    }

    @Override
    protected void onPostExecute(OutPara1007 result) {
        handleResetResult(result);
    }
}

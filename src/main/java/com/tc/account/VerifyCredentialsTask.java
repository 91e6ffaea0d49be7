/*
 * Checks the two submitted values with the server as request 1004. When they pass, it hashes the
 * new password and chains a ResetPasswordTask. Network and parse failures become results with
 * codes -101 and -102, and any non-zero code only shows the head message. The second request
 * starts from onPostExecute on the main thread, so the password and phone fields are read when
 * this result arrives.
 */
package com.tc.account;

import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1004;
import com.tc.jf.json.OutPara1004;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.Md5Util;
import com.tc.jf.util.ToastUtil;

import java.io.IOException;

// verify the code, then start the password reset
class VerifyCredentialsTask extends AsyncTask<String, Void, OutPara1004> {

    final ForgetPWDActivity forgetPwdActivity;

    VerifyCredentialsTask(ForgetPWDActivity forgetPwdActivity) {
        this.forgetPwdActivity = forgetPwdActivity;
    }


    /**
     * strings[0] and strings[1] fill InBody1004 in that order, and the request carries empty
     * cookie and token strings.
     */
    protected OutPara1004 verifyCredentials(String... strings) {
        InPara1004 inPara1004 = new InPara1004(
                new CommonInHead("1004", DeviceUtil.getDeviceId(), "1", "1.0.0"),
                new InPara1004.InBody1004(strings[0], strings[1]));
        OutPara1004 out1004 = null;
        try {
            out1004 = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl + "1004", JSON.toJSONString(inPara1004), "", "").content, OutPara1004.class);
            // Rethrowing on null sends an empty reply into the -102 branch.
            if (out1004 == null) {
                throw new JSONException("空的回复");
            }
        } catch (IOException e) {
            out1004 = new OutPara1004();
            out1004.head = new CommonOutHead();
            out1004.head.errorCode = -101;
            out1004.head.errorMsg = "(>_<)!  网络出现问题了？过会再试试吧";

        } catch (JSONException e) {
            out1004 = new OutPara1004();
            out1004.head = new CommonOutHead();
            out1004.head.errorCode = -102;
            out1004.head.errorMsg = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";
        }
        return out1004;
    }

    protected void handleVerifyResult(OutPara1004 verificationResult) {
        if (verificationResult == null || -101 == verificationResult.head.errorCode||-102==verificationResult.head.errorCode) {
            Toast.makeText(forgetPwdActivity, verificationResult.head.errorMsg, Toast.LENGTH_SHORT).show();
        } else if (verificationResult.head.errorCode != 0) {
            Toast.makeText(forgetPwdActivity, verificationResult.head.errorMsg, Toast.LENGTH_SHORT).show();
        } else {// ok,can change password
            // The new password is hashed here, and only the hash reaches ResetPasswordTask,
            // together with the phone field's current text.
            String destPassword = Md5Util.md5(forgetPwdActivity.passwordEt.getText().toString());
            if (destPassword != null && !destPassword.isEmpty()) {
                ResetPasswordTask resetPasswordTask = new ResetPasswordTask(forgetPwdActivity);
                resetPasswordTask.execute(forgetPwdActivity.phoneEt.getText().toString(), destPassword);
            } else if (destPassword == null || destPassword.isEmpty()) {
                ToastUtil.showToast(forgetPwdActivity, "failed to md5,retry a little later please");
            }
        }
    }

    @Override
    protected OutPara1004 doInBackground(String... params) {
        return verifyCredentials(params);
    }

    @Override
    protected void onPostExecute(OutPara1004 result) {
        handleVerifyResult(result);
    }
}

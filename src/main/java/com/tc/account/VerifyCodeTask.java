/*
 * Checks a phone and entered code against service 1004 and drives the rest of registration from
 * the answer. Network and parse failures become -101 and -102, which only show their message in a
 * toast. A nonzero server code marks the code invalid and writes an error onto the register
 * button. Code 0 clears verify-on-submit, so later submits register directly, and it also starts
 * the register task with the MD5 password and the current form values if register was already
 * pressed.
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

class VerifyCodeTask extends AsyncTask {
    final G_RegisterAty registerAty;

    VerifyCodeTask(G_RegisterAty registerAty) {
        this.registerAty = registerAty;
    }

    protected OutPara1004 requestVerify(String... params) {
        // The params are the phone, then the code, as both the focus and submit callers build
        // them.
        InPara1004 inPara1004 = new InPara1004(new CommonInHead("1004", DeviceUtil.getDeviceId(), "1", "1.0.0"), new InPara1004.InBody1004(params[0], params[1]));
        OutPara1004 outPara1004;
        try {
            String inParaJson = JSON.toJSONString(inPara1004);
            outPara1004 = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl + "1004", inParaJson, "", "").content, OutPara1004.class);
            if (outPara1004 == null) {
                throw new JSONException("空的回复");
            }
        } catch (IOException e) {
            outPara1004 = new OutPara1004();
            outPara1004.head = new CommonOutHead();
            outPara1004.head.errorCode = -101;
            outPara1004.head.errorMsg = "(>_<)!  网络出现问题了？过会再试试吧";
        } catch (JSONException e) {
            outPara1004 = new OutPara1004();
            outPara1004.head = new CommonOutHead();
            outPara1004.head.errorCode = -102;
            outPara1004.head.errorMsg = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";
        }

        return outPara1004;
    }

    /**
     * 处理请求结果，更新UI
     */
    protected void handleVerifyResult(OutPara1004 outPara) {
        if (outPara != null && -101 != outPara.head.errorCode && -102 != outPara.head.errorCode) {
            //验证码校验失败
            if (outPara.head.errorCode != 0) {
                // The failure message goes on the register button's text, not into a toast.
                registerAty.registerButton.setText("验证码不正确,请重新输入");
                registerAty.codeValid = false;
                if (registerAty.progressDialog != null)
                registerAty.progressDialog.dismiss();
            } else {
                //验证码校验成功
                if (registerAty.codeValid) {
                    Toast.makeText(registerAty, "验证码校验成功", Toast.LENGTH_SHORT).show();
                }
                String password = registerAty.passwordEdit.getText().toString();
                String passwordMd5 = Md5Util.md5(password);

                // Registration starts here only if a submit has set registerClicked. A check
                // triggered by focus loss alone leaves registration to the next submit, which then
                // registers directly.
                if (registerAty.registerClicked && passwordMd5 != null && !passwordMd5.isEmpty()) {

                    new RegisterTask(registerAty).execute(new String[]{registerAty.phoneEdit.getText().toString(), passwordMd5, registerAty.nicknameEdit.getText().toString(), registerAty.cityEdit.getText().toString()});
                } else if(passwordMd5 == null || passwordMd5.isEmpty()) {
                    ToastUtil.showToast(registerAty, "failed to md5,retry a little later please");
                }
                registerAty.codeValid = false;
                registerAty.verifyOnSubmit = false;
            }
        } else {
            Toast.makeText(registerAty, outPara.head.errorMsg, Toast.LENGTH_SHORT).show();
            registerAty.codeValid = false;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // execute receives a String[] as its whole varargs array, so params is that array and the
        // cast succeeds.
        return requestVerify((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleVerifyResult((OutPara1004) result);
    }
};

/*
 * Logs in on a background thread with a phone and password hash. On success it stores the returned
 * session credentials and phone in preferences and starts the IM service login. The 1001 request
 * carries empty cookie and token strings, and network and parse failures become error codes -101
 * and -102. For any non-zero code, onPostExecute toasts the head message and dismisses the
 * progress dialog.
 */
package com.tc.account;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.f3_quanzi.TaldelorService;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1001;
import com.tc.jf.json.OutPara1001;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;

class LoginTask extends AsyncTask<String, Void, OutPara1001> {

    final G_LoginAty loginAty;

    LoginTask(G_LoginAty loginAty) {
        this.loginAty = loginAty;
    }


    /**
     * strings[0] is the phone and strings[1] the password hash, in the order LoginClickListener
     * passes them.
     */
    protected OutPara1001 login(String... strings) {
        InPara1001 inPara1001 = new InPara1001(
                new CommonInHead("1001", DeviceUtil.getDeviceId(), "1", "1.0.0"),
                new InPara1001.InBody1001(strings[0], strings[1]));
        OutPara1001 out1001 = null;
        try {
            out1001 = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl + "1001", JSON.toJSONString(inPara1001), "", "").content, OutPara1001.class);
            // An empty or unparseable body becomes a -102 result, so the caller gets a head to
            // read instead of null.
            if (out1001 == null) {
                throw new JSONException("空的回复");
            }
        } catch (IOException e) {
            out1001 = new OutPara1001();
            out1001.head = new CommonOutHead();
            out1001.head.errorCode = -101;
            out1001.head.errorMsg = "(>_<)!  网络出现问题了？过会再试试吧";

        } catch (JSONException e) {
            out1001 = new OutPara1001();
            out1001.head = new CommonOutHead();
            out1001.head.errorCode = -102;
            out1001.head.errorMsg = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";
        }
        return out1001;
    }

    protected void handleLoginResult(OutPara1001 result) {
        // -101 and -102 are the failures built locally in login, while other non-zero codes come
        // from the server; both paths show the message and close the dialog in the same way.
        if (result == null || -101 == result.head.errorCode||-102==result.head.errorCode ) {
            Toast.makeText(loginAty, result.head.errorMsg, Toast.LENGTH_SHORT).show();
            loginAty.progressDialog.dismiss();
        } else if (result.head.errorCode != 0) {
            Toast.makeText(loginAty, result.head.errorMsg, Toast.LENGTH_SHORT).show();
            loginAty.progressDialog.dismiss();
        } else {// logged in, save the session and log in to the IM service
            // FeedbackTask and SessionCheckThread read these three values back to build the
            // name=id cookie and token for later requests.
            PrefUtil.putString(loginAty, "sessionId", result.body.session_id);
            PrefUtil.putString(loginAty, "sessionName", result.body.session_name);
            PrefUtil.putString(loginAty, "x_csrf_token", result.body.x_csrf_token);
            PrefUtil.putString(loginAty, "phone", loginAty.phoneEt.getText().toString());
            Intent intent = new Intent(loginAty, TaldelorService.class);
            // The service gets action gotyeim.login and the entered phone number as its "name"
            // extra.
            intent.setAction("gotyeim.login");
            intent.putExtra("name", loginAty.phoneEt.getText().toString());
            loginAty.startService(intent);
        }
    }

    @Override
    protected OutPara1001 doInBackground(String... params) {
        return login(params);
    }

    @Override
    protected void onPostExecute(OutPara1001 result) {
        handleLoginResult(result);
    }
}

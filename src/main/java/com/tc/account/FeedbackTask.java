/*
 * Sends the user's feedback text to the server off the main thread and reports the outcome on the
 * help screen. doInBackground builds request 1600 from the stored phone and the first argument,
 * then posts it with the saved session cookie and token. Network and parse failures become a
 * result whose head holds an error code and message. onPostExecute toasts that message and
 * re-enables the feedback button, and it clears the text box only when errorCode is 0.
 */
package com.tc.account;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1600;
import com.tc.jf.json.OutPara1600;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.ToastUtil;

import java.io.IOException;

public class FeedbackTask extends AsyncTask<String, Integer, OutPara1600> {

    public FeedbackTask(G_HelpAty helpAty) {
        this.helpAty = helpAty;
    }

    final G_HelpAty helpAty;

    /**
     * Expects strings[0] to be the feedback text. The session name and id are joined into one
     * cookie string, e.g. name SESS and id abc give "SESS=abc".
     */
    protected OutPara1600 submitFeedback(String... strings) {
        OutPara1600 submitResult = null;
        InPara1600 feedback1600 = new InPara1600(
                new CommonInHead("1600", DeviceUtil.getDeviceId(), "0", "1.0.0"),
                new InPara1600.InBody1600(PrefUtil.getString(helpAty, "phone"), strings[0]));
        String name = PrefUtil.getString(helpAty, "sessionName");
        String id = PrefUtil.getString(helpAty, "sessionId");
        String token = PrefUtil.getString(helpAty, "x_csrf_token");
        String responseBody;
        try {
            responseBody = HttpUtil.post(HttpUtil.baseUrl + "1600",
                    JSON.toJSONString(feedback1600), name + "=" + id, token).content;
            submitResult = JSON.parseObject(responseBody, OutPara1600.class);
            // A null parse result is rethrown as JSONException, so it lands in the -102 branch
            // below instead of reaching onPostExecute as null.
            if (submitResult == null) {
                throw new JSONException("空的回复");
            }
        } catch (IOException e) {
            submitResult = new OutPara1600();
            submitResult.head = new CommonOutHead();
            submitResult.head.errorCode = -101;
            submitResult.head.errorMsg = "(>_<)!  网络出现问题了？过会再试试吧";
            return submitResult;
        } catch (JSONException e) {
            submitResult = new OutPara1600();
            submitResult.head = new CommonOutHead();
            submitResult.head.errorCode = -102;
            submitResult.head.errorMsg = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";
            return submitResult;
        }
        return submitResult;
    }

    protected void handleFeedbackResult(OutPara1600 submitResult) {
        super.onPostExecute(submitResult);
        // Any non-zero code, including the locally built -101 and -102, keeps the typed text so
        // the user can send it again.
        if (submitResult.head.errorCode != 0) {
            ToastUtil.showToast(helpAty, submitResult.head.errorMsg);
            helpAty.feedbackButton.setClickable(true);
        } else {
            ToastUtil.showToast(helpAty, submitResult.head.errorMsg);
            helpAty.feedbackButton.setClickable(true);
            helpAty.feedbackContent.setText("");
        }
    }

    @Override
    protected OutPara1600 doInBackground(String... params) {
        return submitFeedback(params);
    }

    @Override
    protected void onPostExecute(OutPara1600 result) {
        handleFeedbackResult(result);
    }
}

/*
 * Sends the new bubble's title and content to the server as request 1203, then on the UI thread
 * either reports a failure by toast or opens F2_BubbleInfoActivity for the created bubble.
 * AsyncTask runs requestBubble from doInBackground and showResult from onPostExecute. The two
 * share errorMessage, which requestBubble sets only when the title is blank. Network and parse
 * failures are turned into a result with a local error code rather than thrown.
 */
package com.tc.jf.f2_tansuo;

import android.content.Intent;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1203;
import com.tc.jf.json.OutPara1203;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.TextUtil;
import com.tc.jf.util.ToastUtil;

import java.io.IOException;

class CreateBubbleTask extends AsyncTask<Void, Void, OutPara1203> {
    String title;
    String content;
    /**
     * 错误描述信息
     */
    private String errorMessage;
    final F2_CreateBubbleActivity activity;

    public CreateBubbleTask(F2_CreateBubbleActivity activity) {
        super();
        this.activity = activity;
        errorMessage = "";
        title = "";
        content = "";
        // These copies are not what gets sent. requestBubble reads the input fields again.
        title = activity.titleInput.getText().toString();
        content = activity.contentInput.getText().toString();
    }

    protected OutPara1203 requestBubble(Void... params) {
        String title = activity.titleInput.getText().toString();
        String content = activity.contentInput.getText().toString();
        OutPara1203 outPara = null;
        // A blank title skips the request and leaves outPara null, so showResult must test
        // errorMessage first to avoid reading the null result.
        if (TextUtil.isBlank(title)) {
            errorMessage = "标题不能为空哦";
        } else {
            CommonInHead head = new CommonInHead("1203", DeviceUtil.getDeviceId(),
                    "0", "1.0.0");
            InPara1203.InBody1203 body = new InPara1203.InBody1203(title, content, "");
            InPara1203 inPara = new InPara1203(head, body);
            // The stored session name and id are joined as "name=id" and passed to post along with
            // the stored token.
            String sessionName = PrefUtil.getString(activity, "sessionName");
            String sessionId = PrefUtil.getString(activity, "sessionId");
            String x_csrf_token = PrefUtil.getString(activity, "x_csrf_token");
            try {
                String jsonString = JSON.toJSONString(inPara);

                outPara = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl + "1203", jsonString, sessionName + "=" + sessionId, x_csrf_token).content,
                        OutPara1203.class);
                if (outPara == null) {
                    // Throwing here sends an empty reply through the JSON catch below, so it is
                    // reported with code -102.
                    throw new JSONException("空的回复");
                }
            } catch (IOException e) {
                // IOException becomes code -101 and JSONException becomes -102; showResult treats
                // these the same as the server's -2 and -1, in that order.
                outPara = new OutPara1203();
                outPara.head = new CommonOutHead();
                outPara.head.errorCode = -101;
                outPara.head.errorMsg = "服务器无法连接" + e.getMessage();
            } catch (JSONException e) {
                outPara = new OutPara1203();
                outPara.head = new CommonOutHead();
                outPara.head.errorCode = -102;
                outPara.head.errorMsg = "JSON解析出错" + e.getMessage();
            }
        }

        return outPara;
    }

    protected void showResult(OutPara1203 result) {
        super.onPostExecute(result);
        // The keyboard is hidden before any toast or new page, whatever the outcome.
        activity.inputMethodManager.hideSoftInputFromWindow(activity.contentInput.getWindowToken(), 0);
        if (!TextUtil.isBlank(errorMessage)) {
            ToastUtil.showToast(activity, errorMessage);
        } else if ((result.head.errorCode == -101) || (result.head.errorCode == -2)) {
            ToastUtil.showToast(activity, "(>_<)!  网络出现问题了？过会再试试吧");
        } else if ((result.head.errorCode == -102) || (result.head.errorCode == -1)) {
            ToastUtil.showToast(activity, "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧");
        } else {
            // The page opens the new bubble by the bid that the server gave it.
            Intent intent = new Intent(activity, F2_BubbleInfoActivity.class);
            intent.putExtra("bubbleId", result.body.bid);
            activity.startActivity(intent);
        }
    }

    @Override
    protected OutPara1203 doInBackground(Void[] params) {
        return requestBubble(params);
    }

    @Override
    protected void onPostExecute(OutPara1203 result) {
        showResult(result);
    }
}

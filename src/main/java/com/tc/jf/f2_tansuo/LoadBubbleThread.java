/*
 * Background thread that fetches a bubble's HTML with request code 1215 and posts the parsed
 * OutPara1215 to the activity's handler with what set to 0. It is started by onCreate and again by
 * RefreshClickListener. The request carries activity.bubbleId plus the stored session cookie and
 * CSRF token. Connection and parse failures are packed into a built OutPara1215 with code -101 or
 * -102, so the handler takes its error path and shows the refresh view.
 */
package com.tc.jf.f2_tansuo;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1215;
import com.tc.jf.json.OutPara1215;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;

/**
 * 加载气泡具体信息的线程：1215
 */
class LoadBubbleThread extends Thread {

	final F2_BubbleInfoActivity activity;

	LoadBubbleThread(F2_BubbleInfoActivity activity) {

		this.activity = activity;

	}

	@Override
	public void run() {
		super.run();

		Message message = Message.obtain();

		// Reads bubbleId set by loadBubbleState, so the thread must start after that has run.
		InPara1215.InBody1215 inBody1215 = new InPara1215.InBody1215(activity.bubbleId);
		CommonInHead head = new CommonInHead("1215", DeviceUtil.getDeviceId(), "0", "1.0.0");

		InPara1215 para = new InPara1215(head, inBody1215);

		String sessionName = PrefUtil.getString(activity, "sessionName");
		String sessionId = PrefUtil.getString(activity, "sessionId");
		String x_csrf_token = PrefUtil.getString(activity, "x_csrf_token");

		try {
			String body = JSON.toJSONString(para);
			OutPara1215 out = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl + "1215",
					body, sessionName + "=" + sessionId, x_csrf_token).content, OutPara1215.class);
			if (out == null) {
				// An empty reply goes to the JSON branch and is reported as -102.
				throw new JSONException("空的回复");
			}

			message.obj = out;
			message.what = 0;
			activity.handler.sendMessage(message);

		} catch (IOException e) {

			OutPara1215 out = new OutPara1215();
			out.head = new CommonOutHead();
			// Any nonzero code makes the handler show a toast and the refresh view.
			out.head.errorCode = -101;
			out.head.errorMsg = "服务器无法连接" + e.getMessage();
			message.obj = out;
			message.what = 0;
			activity.handler.sendMessage(message);

		} catch (JSONException e) {
			OutPara1215 out = new OutPara1215();
			out.head = new CommonOutHead();
			out.head.errorCode = -102;
			out.head.errorMsg = "JSON解析出错" + e.getMessage();
			message.obj = out;
			message.what = 0;
			activity.handler.sendMessage(message);

		}

	}

}

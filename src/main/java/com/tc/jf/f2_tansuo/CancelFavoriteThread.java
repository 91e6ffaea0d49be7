/*
 * Background thread that asks the server, with request code 1219, to remove the current bubble
 * from the user's favorites and posts the result to the activity's handler with what set to 2. It
 * builds the request from activity.bubbleId, sends it with the stored session cookie and CSRF
 * token, and parses the reply into OutPara1219. Network and parse failures become a built
 * OutPara1219 with error code -101 or -102, so the handler also gets a message in those cases.
 */
package com.tc.jf.f2_tansuo;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1219;
import com.tc.jf.json.OutPara1219;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;

/**
 * 取消收藏气泡的线程：1219
 */
class CancelFavoriteThread extends Thread{

	final F2_BubbleInfoActivity activity;
	
	CancelFavoriteThread(F2_BubbleInfoActivity activity){
		
		this.activity = activity;
		
	}
	
	@Override
	public void run() {
		
		super.run();

		// The message comes from the pool, and the same object is sent by whichever branch runs.
		Message message = Message.obtain();

		InPara1219.InBody1219 inBody1219 = new InPara1219.InBody1219(activity.bubbleId);
		CommonInHead head = new CommonInHead("1219", DeviceUtil.getDeviceId(), "0", "1.0.0");

		InPara1219 para = new InPara1219(head, inBody1219);

		String sessionName = PrefUtil.getString(activity, "sessionName");
		String sessionId = PrefUtil.getString(activity, "sessionId");
		String x_csrf_token = PrefUtil.getString(activity, "x_csrf_token");

		try {
			String body = JSON.toJSONString(para);
			OutPara1219 out = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl + "1219",
					body, sessionName + "=" + sessionId, x_csrf_token).content, OutPara1219.class);
			if (out == null) {
				// An empty reply is routed to the JSON branch, giving -102.
				throw new JSONException("空的回复");
			}

			message.obj = out;
			message.what = 2;
			activity.handler.sendMessage(message);

		} catch (IOException e) {

			OutPara1219 out = new OutPara1219();
			out.head = new CommonOutHead();
			out.head.errorCode = -101;
			out.head.errorMsg = "服务器无法连接" + e.getMessage();
			message.obj = out;
			message.what = 2;
			activity.handler.sendMessage(message);

		} catch (JSONException e) {
			OutPara1219 out = new OutPara1219();
			out.head = new CommonOutHead();
			out.head.errorCode = -102;
			out.head.errorMsg = "JSON解析出错" + e.getMessage();
			message.obj = out;
			message.what = 2;
			activity.handler.sendMessage(message);

		}

	}
	
}

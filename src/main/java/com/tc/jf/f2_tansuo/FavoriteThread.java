/*
 * Background thread that asks the server, with request code 1217, to add the current bubble to the
 * user's favorites and posts the result to the activity's handler with what set to 1. The request
 * carries activity.bubbleId and the stored session cookie and CSRF token, and the reply is parsed
 * into OutPara1217. IO and JSON failures are turned into a built OutPara1217 with an error code,
 * so the handler still receives a message and re-enables the button.
 */
package com.tc.jf.f2_tansuo;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1217;
import com.tc.jf.json.OutPara1217;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;

	/**
	 * 收藏气泡的线程：1217
	 */
	class FavoriteThread extends Thread{

		final F2_BubbleInfoActivity activity;
		
		FavoriteThread(F2_BubbleInfoActivity activity){
			
			this.activity = activity;
			
		}
		
		@Override
		public void run() {
			super.run();

			Message message = Message.obtain();

			InPara1217.InBody1217 inBody1217 = new InPara1217.InBody1217(activity.bubbleId);
			// The same code 1217 also forms the URL suffix below.
			CommonInHead head = new CommonInHead("1217", DeviceUtil.getDeviceId(), "0", "1.0.0");

			InPara1217 para = new InPara1217(head, inBody1217);

			String sessionName = PrefUtil.getString(activity, "sessionName");
			String sessionId = PrefUtil.getString(activity, "sessionId");
			String x_csrf_token = PrefUtil.getString(activity, "x_csrf_token");

			try {
				String body = JSON.toJSONString(para);
				OutPara1217 out = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl + "1217",
						body, sessionName + "=" + sessionId, x_csrf_token).content, OutPara1217.class);
				// A null parse result is treated as a JSON failure.
				if (out == null) {
					throw new JSONException("空的回复");
				}

				message.obj = out;
				message.what = 1;
				activity.handler.sendMessage(message);

			} catch (IOException e) {

				OutPara1217 out = new OutPara1217();
				out.head = new CommonOutHead();
				// -101 marks a connection failure and carries the exception message in errorMsg.
				out.head.errorCode = -101;
				out.head.errorMsg = "服务器无法连接" + e.getMessage();
				message.obj = out;
				message.what = 1;
				activity.handler.sendMessage(message);

			} catch (JSONException e) {
				OutPara1217 out = new OutPara1217();
				out.head = new CommonOutHead();
				out.head.errorCode = -102;
				out.head.errorMsg = "JSON解析出错" + e.getMessage();
				message.obj = out;
				message.what = 1;
				activity.handler.sendMessage(message);

			}

		}

	}

/*
 * Fetches bubble details from the server on a background thread and hands the outcome to the
 * owning fragment's handler as message what 0. It builds request 1216, posts it with the session
 * cookie and token read from preferences, and parses the reply into OutPara1216. Connection and
 * parse failures become an OutPara1216 whose head carries a negative error code, so on those
 * failures the handler gets the same object type as on success.
 */
package com.tc.jf.fragment;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1216;
import com.tc.jf.json.OutPara1216;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;

	class BubbleInfoFetchThread extends Thread {

		/**
		 * Supplies the context for preference reads and the handler that receives the result.
		 */
		final BubbleFragment fragment;

		@Override
		public void run() {
			super.run();
			Message message = Message.obtain();
			InPara1216 inpara1216 = new InPara1216(new CommonInHead("1216",
					DeviceUtil.getTimestamp(), "0", "1.0.0"),
					new InPara1216.InBody1216());
			// The cookie is sent as sessionName=sessionId, and the CSRF token is passed to
			// HttpUtil.post as a separate argument.
			String sessionName = PrefUtil.getString(fragment.activity,
					"sessionName");
			String sessionId = PrefUtil.getString(fragment.activity,
					"sessionId");
			String token = PrefUtil.getString(fragment.activity,
					"x_csrf_token");
			try {
				String json = JSON.toJSONString(inpara1216);
				OutPara1216 outpara1216 = JSON.parseObject(
						HttpUtil.post(HttpUtil.baseUrl + "1216", json,
								sessionName + "=" + sessionId, token).content,
						OutPara1216.class);
				// A null parse result is sent on to the JSON branch, so the handler sees code -102
				// instead of a null object.
				if (outpara1216 == null) {
					throw new JSONException("空的回复");
				}
				message.obj = outpara1216;
				message.what = 0;
				fragment.handler.sendMessage(message);
				return;
			} catch (IOException e) {
				OutPara1216 failed = new OutPara1216();
				failed.head = new CommonOutHead();
				// -101 marks a connection failure; the exception text is appended to a fixed
				// prefix.
				failed.head.errorCode = -101;
				failed.head.errorMsg = (new StringBuilder(
						"\u670D\u52A1\u5668\u65E0\u6CD5\u8FDE\u63A5")).append(
						e.getMessage()).toString();
				message.obj = failed;
				message.what = 0;
				fragment.handler.sendMessage(message);
				return;
			} catch (JSONException e) {
				OutPara1216 failed = new OutPara1216();
				failed.head = new CommonOutHead();
				failed.head.errorCode = -102;
				failed.head.errorMsg = (new StringBuilder(
						"JSON\u89E3\u6790\u51FA\u9519")).append(
						e.getMessage()).toString();
				message.obj = failed;
				message.what = 0;
				fragment.handler.sendMessage(message);
			}
		}

		BubbleInfoFetchThread(BubbleFragment fragment) {
			super();
			this.fragment = fragment;
		}
	}

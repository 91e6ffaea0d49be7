/*
 * Posts request 1104 for the activity's current video off the main thread and delivers the parsed
 * reply, or a synthetic error reply, to the activity's handler with what = 6. Success, connection
 * failure (-101) and parse failure (-102) each send exactly one message, built from the pooled
 * Message obtained at the start of run.
 */
package com.tc.jf.f1_scan;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1104;
import com.tc.jf.json.OutPara1104;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;

class ApiRequest1104Thread extends Thread {

	final F1_VideoPlayAty activity;

	ApiRequest1104Thread(F1_VideoPlayAty activity) {
		this.activity=activity;
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		CommonInHead cif = new CommonInHead("1104", DeviceUtil.getDeviceId(), "0", "1.0.0");
		// The nid is read from the activity when the thread runs, not fixed at construction, so it
		// follows whatever video the activity holds at that moment.
		InPara1104.InBody1104 inBody1104 = new InPara1104.InBody1104(Integer.valueOf(activity.videoNid));
		InPara1104 inPara1104 = new InPara1104(cif, inBody1104);
		String sessionName = PrefUtil.getString(activity, "sessionName");
		String sessionId = PrefUtil.getString(activity, "sessionId");
		String x_csrf_token = PrefUtil.getString(activity, "x_csrf_token");
		OutPara1104 out = null;
		try {
			String s = JSON.toJSONString(inPara1104);
			out = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl + "1104", s, sessionName + "=" + sessionId,
					x_csrf_token).content, OutPara1104.class);
			// A null parse result is turned into a JSON error so that it gets the -102 reply.
			if (out == null) {
				throw new JSONException("空的回复");
			}
			msg.obj = out;
			msg.what=6;
			activity.handler.sendMessage(msg);
		} catch (IOException e) {
			out = new OutPara1104();
			out.head = new CommonOutHead();
			out.head.errorCode = -101;
			out.head.errorMsg = "服务器无法连接" + e.getMessage();
			msg.obj = out;
			msg.what=6;
			activity.handler.sendMessage(msg);
		} catch (JSONException e) {
			out = new OutPara1104();
			out.head = new CommonOutHead();
			out.head.errorCode = -102;
			out.head.errorMsg = "JSON解析出错" + e.getMessage();
			msg.obj = out;
			msg.what=6;
			activity.handler.sendMessage(msg);
		}

	}
}

/*
 * Posts request 1414 for a video nid on a worker thread and sends the outcome to the activity's
 * handler with what = 7. The flow matches the other request threads: header and body, the stored
 * session cookie and CSRF token, a fastjson post, then parsing into OutPara1414. Unlike them, its
 * error replies carry fixed messages and no exception text.
 */
package com.tc.jf.f1_scan;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1414;
import com.tc.jf.json.OutPara1414;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;

/**
 * Runs request 1414 for the given video off the main thread and reports the reply to the
 * activity's handler with what = 7.
 */
class ApiRequest1414Thread extends Thread {

	final F1_VideoPlayAty activity;
	public Integer nid;

	public ApiRequest1414Thread(F1_VideoPlayAty activity,Integer nid) {
		this.activity=activity;
		this.nid=nid;
		
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		CommonInHead cif = new CommonInHead(
				"1414", DeviceUtil.getDeviceId(), "0", "1.0.0");
		// The nid is unboxed before the try block, so a null nid throws NullPointerException here
		// and no message is sent.
		InPara1414.InBody1414 inBody1414 = new InPara1414.InBody1414(
				nid.intValue());
		InPara1414 inPara1414 = new InPara1414(cif, inBody1414);
		String sessionName = PrefUtil.getString(activity,
				"sessionName");
		String sessionId = PrefUtil.getString(activity,
				"sessionId");
		String x_csrf_token = PrefUtil.getString(activity,
				"x_csrf_token");
		OutPara1414 out = null;
		try {
			String s = JSON.toJSONString(inPara1414);
			out = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl
					+"1414", s, sessionName + "="
					+ sessionId, x_csrf_token ).content,
					OutPara1414.class);
			// A null parse result counts as a parse failure.
			if (out == null) {
				throw new JSONException("空的回复");
			}
			msg.obj = out;
			msg.what=7;
			activity.handler.sendMessage(msg);
		} catch (IOException e) {
			out = new OutPara1414();
			out.head = new CommonOutHead();
			out.head.errorCode = -101;
			out.head.errorMsg = "(>_<)!  网络出现问题了？过会再试试吧";
			msg.obj = out;
			msg.what=7;
			activity.handler.sendMessage(msg);
		} catch (JSONException e) {
			out = new OutPara1414();
			out.head = new CommonOutHead();
			out.head.errorCode = -102;
			out.head.errorMsg = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";
			msg.obj = out;
			msg.what=7;
			activity.handler.sendMessage(msg);
		}

	}
}

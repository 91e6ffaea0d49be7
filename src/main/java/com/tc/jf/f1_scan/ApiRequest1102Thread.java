/*
 * Builds a 1102 request from the video nid, comment text and tag, posts it as JSON with the stored
 * session cookie and CSRF token, and hands the parsed reply to the activity's handler. Network and
 * parse failures are turned into replies with a negative error code, so the handler gets exactly
 * one message on each of these paths.
 */
package com.tc.jf.f1_scan;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1102;
import com.tc.jf.json.OutPara1102;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;

/**
 * Runs request 1102 (a comment on the video nid, with its tag) off the main thread and reports the
 * reply to the handler with what = 2.
 */
class ApiRequest1102Thread extends Thread {

	final F1_VideoPlayAty activity;
	Integer nid;
	String content;
	String tag;

	public ApiRequest1102Thread(F1_VideoPlayAty activity,Integer nid,String content,String tag) {
		this.activity=activity;
		this.nid=nid;
		this.content=content;
		this.tag=tag;
	}

	@Override
	public void run() {
		super.run();

		Message msg = Message.obtain();
		// The header carries the request code, the device id and the fixed "0" and "1.0.0" fields,
		// the same layout every request thread here uses.
		CommonInHead cif = new CommonInHead(
				"1102", DeviceUtil.getDeviceId(), "0", "1.0.0");
		InPara1102.InBody1102 inBody = new InPara1102.InBody1102(
				nid,content,tag);
		InPara1102 inPara = new InPara1102(cif, inBody);
		// These three stored values are combined below: the cookie is sent as
		// sessionName=sessionId and the token goes alongside it.
		String sessionName = PrefUtil.getString(activity,
				"sessionName");
		String sessionId = PrefUtil.getString(activity,
				"sessionId");
		String x_csrf_token = PrefUtil.getString(activity,
				"x_csrf_token");
		OutPara1102 out = null;
		try {
			String s = JSON.toJSONString(inPara);
			out = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl
					+"1102", s, sessionName + "="
					+ sessionId, x_csrf_token ).content,
					OutPara1102.class);
			// A null parse result is rethrown as a JSON error so that it reaches the -102 branch
			// below.
			if (out == null) {
				throw new JSONException("空的回复");
			}
			msg.obj = out;
			msg.what=2;
			activity.handler.sendMessage(msg);
		} catch (IOException e) {
			out = new OutPara1102();
			out.head = new CommonOutHead();
			out.head.errorCode = -101;
			out.head.errorMsg = "服务器无法连接"+e.getMessage();
			msg.obj = out;
			msg.what=2;
			activity.handler.sendMessage(msg);
		} catch (JSONException e) {
			out = new OutPara1102();
			out.head = new CommonOutHead();
			out.head.errorCode = -102;
			out.head.errorMsg = "JSON解析出错"+e.getMessage();
			msg.obj = out;
			msg.what=2;
			activity.handler.sendMessage(msg);
		}

	}
}

/*
 * Posts request 1107 for the given nid on a worker thread, using a header of code, device id and
 * fixed fields plus the stored session cookie and CSRF token, then parses the reply into
 * OutPara1107. On success, connection failure or parse failure, one message with what = 4 goes to
 * the activity's handler. It carries either the server reply or a synthetic reply with a negative
 * code.
 */
package com.tc.jf.f1_scan;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1107;
import com.tc.jf.json.OutPara1107;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;

/**
 * Runs request 1107 for the given video off the main thread and reports the reply to the
 * activity's handler with what = 4.
 */
class ApiRequest1107Thread extends Thread {

	final F1_VideoPlayAty activity;
	/**
	 * This field is public and not final; run reads it once when it builds the body.
	 */
	public Integer nid;

	public ApiRequest1107Thread(F1_VideoPlayAty activity,Integer nid) {
		this.activity=activity;
		this.nid=nid;
		
	}

	@Override
	public void run() {
		super.run();
		Message msg = Message.obtain();
		CommonInHead cif = new CommonInHead(
				"1107", DeviceUtil.getDeviceId(), "0", "1.0.0");
		InPara1107.InBody1107 inBody1107 = new InPara1107.InBody1107(
				nid);
		InPara1107 inPara1107 = new InPara1107(cif, inBody1107);
		String sessionName = PrefUtil.getString(activity,
				"sessionName");
		String sessionId = PrefUtil.getString(activity,
				"sessionId");
		String x_csrf_token = PrefUtil.getString(activity,
				"x_csrf_token");
		OutPara1107 out = null;
		try {
			String s = JSON.toJSONString(inPara1107);
			out = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl
					+"1107", s, sessionName + "="
					+ sessionId, x_csrf_token ).content,
					OutPara1107.class);
			// An empty reply parses to null; throwing here routes it to the -102 handling.
			if (out == null) {
				throw new JSONException("空的回复");
			}
			msg.obj = out;
			msg.what=4;
			activity.handler.sendMessage(msg);
		} catch (IOException e) {
			out = new OutPara1107();
			out.head = new CommonOutHead();
			out.head.errorCode = -101;
			out.head.errorMsg = "服务器无法连接"+e.getMessage();
			msg.obj = out;
			msg.what=4;
			activity.handler.sendMessage(msg);
		} catch (JSONException e) {
			out = new OutPara1107();
			out.head = new CommonOutHead();
			out.head.errorCode = -102;
			out.head.errorMsg = "JSON解析出错"+e.getMessage();
			msg.obj = out;
			msg.what=4;
			activity.handler.sendMessage(msg);
		}

	}
}

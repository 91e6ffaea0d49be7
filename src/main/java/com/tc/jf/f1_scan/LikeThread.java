/*
 * Sends a like or dislike request for one comment off the main thread and hands the outcome to the
 * adapter's handler. run posts request 1103 with the comment id and type, using the session and
 * CSRF values from preferences. On a parsed reply it records the requested type under the comment
 * id in preferences. It then sends a message whose what is the type and whose obj is a LikeResult
 * holding the reply, container, count view and position. Connection and parse failures are sent
 * the same way with codes -101 and -102, leaving preferences unchanged.
 */
package com.tc.jf.f1_scan;

import android.os.Message;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1103;
import com.tc.jf.json.InPara1103.InBody1103;
import com.tc.jf.json.OutPara1103;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;

class LikeThread extends Thread {
	public LinearLayout container;
	public Integer likeType;
	public Integer vcid;
	public TextView countView;
	final CommentAdapter adapter;
	public Integer position;

	public LikeThread(CommentAdapter a, Integer vcid, Integer type,
			LinearLayout container, TextView countView, Integer position) {
		super();
		adapter = a;
		this.vcid = vcid;
		this.likeType = type;
		this.container = container;
		this.countView = countView;
		this.position = position;
	}

	@Override
	public void run() {
		super.run();
		// Message.obtain takes a pooled message; each path below fills it and sends it once.
		Message m = Message.obtain();
		InPara1103 in = new InPara1103(new CommonInHead("1103",
				DeviceUtil.getDeviceId(), "0", "1.0.0"), new InBody1103(vcid,
				likeType));
		String sessionName = PrefUtil
				.getString(adapter.context, "sessionName");
		String sessionId = PrefUtil.getString(adapter.context, "sessionId");
		String x_csrf_token = PrefUtil
				.getString(adapter.context, "x_csrf_token");
		try {
			String str = JSON.toJSONString(in);
			OutPara1103 outPara1103 = JSON.parseObject(HttpUtil.post(
					HttpUtil.baseUrl + "1103", str, sessionName + "="
							+ sessionId, x_csrf_token).content, OutPara1103.class);
			if (outPara1103 == null) {
				throw new JSONException("空的回复");
			}
			LikeResult lr = new LikeResult(outPara1103, container, countView,
					position);
			m.what = likeType;
			m.obj = lr;
			// Preferences are updated for any parsed reply, whatever its errorCode; only the
			// exception paths below leave them untouched.
			if (likeType == CommentAdapter.DISLIKED) {
				PrefUtil.putInt(adapter.context, "" + vcid,
						CommentAdapter.DISLIKED.intValue());
			} else {
				PrefUtil.putInt(adapter.context, "" + vcid,
						CommentAdapter.LIKED.intValue());
			}
			adapter.handler.sendMessage(m);

		} catch (IOException e1) {
			// A connection failure maps to -101, one of the codes CommentLikeHandler checks.
			OutPara1103 outPara1103 = new OutPara1103();
			outPara1103.head = new CommonOutHead();
			outPara1103.head.errorCode = -101;
			outPara1103.head.errorMsg = "服务器无法连接" + e1.getMessage();

			m.obj = new LikeResult(outPara1103, container, countView, position);
			m.what = likeType;
			adapter.handler.sendMessage(m);
		} catch (JSONException e2) {
			// A parse failure maps to -102, which CommentLikeHandler reports as unreadable data.
			OutPara1103 outPara1103 = new OutPara1103();
			outPara1103.head = new CommonOutHead();
			outPara1103.head.errorCode = -102;
			outPara1103.head.errorMsg = "JSON解析出错" + e2.getMessage();

			m.obj = new LikeResult(outPara1103, container, countView, position);
			m.what = likeType;
			adapter.handler.sendMessage(m);
		}
	}
}

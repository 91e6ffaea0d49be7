/*
 * Sends request 1414 for one video nid in the background, then clears that video's collected state
 * on the UI thread. It mirrors AddCollectTask: callers execute it with an Integer nid and the
 * ImageView to update, and sendRequest returns the reply, the nid and that view. IO or parse
 * failures become a reply whose head holds -101 or -102 plus the user message. handleResult shows
 * a toast for network or parse codes. For any other code it deselects the icon, resets the
 * videocollect preference and sets collectStates to false.
 */
package com.tc.jf.f1_scan;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lidroid.xutils.util.LogUtils;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1414;
import com.tc.jf.json.OutPara1414;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpResult;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.ToastUtil;

import java.io.IOException;

class CancelCollectTask extends AsyncTask<Object, Object, Object[]> {

	final VideoListAdapter owner;

	CancelCollectTask(VideoListAdapter owner) {
		this.owner = owner;

	}

	@Override
	protected Object[] doInBackground(Object... arg0) {
		return sendRequest(arg0);
	}

	protected Object[] sendRequest(Object... params) {
		Object[] r = null;

		// params
		Integer nid = (Integer) params[0];

		// return object
		OutPara1414 outParam1414;

		// body
		InPara1414 p1414 = new InPara1414(new CommonInHead("1414", DeviceUtil.getDeviceId(),
				"0", "1.0.0"),new InPara1414.InBody1414(nid));
		String sessionName = PrefUtil.getString(owner.context, "sessionName");
		String sessionId = PrefUtil.getString(owner.context, "sessionId");
		String csrf = PrefUtil.getString(owner.context, "x_csrf_token");

		try {

			HttpResult result1414 = HttpUtil.post(HttpUtil.baseUrl+"1414",
					JSON.toJSONString(p1414), sessionName + "=" + sessionId,
					csrf);
			
			// A null parse result is rethrown as JSONException so it reaches the -102 branch
			// below.
			outParam1414 = JSON.parseObject(result1414.content,
					OutPara1414.class);
			if (outParam1414 == null) {
				throw new JSONException("空的回复");
			}
			r = new Object[] { outParam1414, nid, params[1] };

		} catch (IOException e) {

			outParam1414 = new OutPara1414();
			outParam1414.head = new CommonOutHead();

			outParam1414.head.errorCode = -101;
			outParam1414.head.errorMsg = "(>_<)!  网络出现问题了？过会再试试吧";
			r = new Object[] { outParam1414, nid, params[1] };

		} catch (JSONException e) {

			outParam1414 = new OutPara1414();
			outParam1414.head = new CommonOutHead();

			outParam1414.head.errorCode = -102;
			outParam1414.head.errorMsg = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";
			r = new Object[] { outParam1414, nid, params[1] };
		}

		return r;
	}

	@Override
	protected void onPostExecute(Object[] result) {
		handleResult(result);

	}

	protected void handleResult(Object[] result) {
		super.onPostExecute(result);

		OutPara1414 outParam = (OutPara1414) result[0];
		Integer nid = (Integer) result[1];
		ImageView collectImageView = (ImageView) result[2];

		// -101 and -102 are set by the catch blocks above, while -2 and -1 can only come from the
		// server reply.
		if (outParam.head.errorCode == -101 || outParam.head.errorCode == -2) {
			// 联网错误
			ToastUtil.showToast(owner.context, "(>_<)!  网络出现问题了？过会再试试吧");

		} else if (outParam.head.errorCode == -102
				|| outParam.head.errorCode == -1) {
			ToastUtil.showToast(owner.context, "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧");
		} else if (outParam.head.errorCode == 0) {// 操作成功，在收藏记录中删除
			// 删除本地的，更新界面
			PrefUtil.resetInt(owner.context, "videocollect"
					+ nid);
			collectImageView.setSelected(false);
			owner.collectStates.put(nid, false);

		} else {// 错误编码
			
			// Unlisted codes log errorMsg, then clear state exactly as code 0 does. For nid 42
			// both paths reset videocollect42, deselect the icon and store false in collectStates.
			LogUtils.i(">>>>>" + outParam.head.errorMsg + "<<<<<");
			
			PrefUtil.resetInt(owner.context,
					"videocollect" + nid);
			collectImageView.setSelected(false);
			owner.collectStates.put(nid, false);
		}
	}
}

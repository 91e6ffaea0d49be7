/*
 * Sends request 1114 for a video nid in the background and applies the result to the like controls
 * of F1_VideoPlayAty. doInBackground posts the nid with the stored session cookie and CSRF token
 * and maps network or parse failures to -101 or -102 replies. onPostExecute, on the main thread,
 * updates the count, the image tint and a stored liked flag, then re-enables the like layout.
 */
package com.tc.jf.f1_scan;

import android.graphics.Color;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1114;
import com.tc.jf.json.OutPara1114;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;

class VideoLikeTask extends AsyncTask<Integer, Integer, OutPara1114> {
	final F1_VideoPlayAty activity;

	VideoLikeTask(F1_VideoPlayAty activity) {
		this.activity=activity;
	}

	@Override
	protected OutPara1114 doInBackground(Integer... p) {
		// execute must be given at least one non-null Integer; only the first one is read.
		Integer videoNid = p[0];
		OutPara1114 out = null;
		String sessionName = PrefUtil.getString(activity,
				"sessionName");
		String sessionId = PrefUtil.getString(activity, "sessionId");
		String x_csrf_token = PrefUtil
				.getString(activity, "x_csrf_token");
		CommonInHead cif = new CommonInHead(
				"1114", DeviceUtil.getDeviceId(), "0", "1.0.0");
		InPara1114.InBody1114 inBody1114 = new InPara1114.InBody1114(
				videoNid.intValue());
		InPara1114 inPara1114 = new InPara1114(cif, inBody1114);
		try {
			String s = JSON.toJSONString(inPara1114);
			out = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl
					+"1114", s, sessionName + "="
					+ sessionId, x_csrf_token).content, OutPara1114.class);
			// A null parse result is turned into a JSON error so that it becomes a -102 reply.
			if (out == null) {
				throw new JSONException("空的回复");
			}
		} catch (IOException e) {
			out = new OutPara1114();
			out.head = new CommonOutHead();
			out.head.errorCode = -101;
			out.head.errorMsg = "服务器无法连接" + e.getMessage();
		} catch (JSONException e) {
			out = new OutPara1114();
			out.head = new CommonOutHead();
			out.head.errorCode = -102;
			out.head.errorMsg = "JSON解析出错" + e.getMessage();
		}

		return out;
	}

	@Override
	protected void onPostExecute(OutPara1114 result) {
		super.onPostExecute(result);
		// Only codes 0 and 1 read result.body, which the synthetic -101 and -102 replies leave
		// unset.
		if (result.head.errorCode == 0) {
			activity.likeCountView.setText("赞(" + result.body.videoLikeCount
					+ ")");
			if (result.body.isMyLike) {
				// The key is built from the activity's videoNid, not from the nid passed in; for
				// nid 42 it is videolike42. Only the liked state is stored, so an unliked reply
				// leaves any earlier value in place.
				PrefUtil.putInt(activity.getApplicationContext(),
						"videolike" + activity.videoNid, 1);
				activity.likeImage.setColorFilter(Color.YELLOW);
			} else {
				activity.likeImage.clearColorFilter();
			}

		} else if (1 == result.head.errorCode)
			activity.likeCountView.setText("赞(" + result.body.videoLikeCount
					+ ")");
		// This runs for every error code, so the like control is usable again even after a
		// failure.
		activity.likeLayout.setEnabled(true);
	}
}

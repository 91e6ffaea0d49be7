/*
 * Fetches the home columns off the main thread. doInBackground posts a 1108 request with the
 * stored session cookie and CSRF token and parses the reply, turning network and parse failures
 * into a reply with a negative error code and a message. onPostExecute hands the items to
 * ScanFragment.showColumns, or shows the error as a toast.
 */
package com.tc.jf.fragment;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1108;
import com.tc.jf.json.OutPara1108;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.ToastUtil;

import java.io.IOException;

/**
 * 首页栏目 (1108) for the video tab.
 */
class HomeColumnsTask extends AsyncTask<Void, Void, OutPara1108> {
	final ScanFragment fragment;

	HomeColumnsTask(ScanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected OutPara1108 doInBackground(Void... params) {
		InPara1108 in = new InPara1108(new CommonInHead("1108", DeviceUtil.getDeviceId(), "0", "1.0.0"), new InPara1108.InBody1108());
		String cookie = PrefUtil.getString(fragment.getActivity(), "sessionName") + "=" + PrefUtil.getString(fragment.getActivity(), "sessionId");
		OutPara1108 out;
		try {
			out = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl + "1108", JSON.toJSONString(in), cookie,
					PrefUtil.getString(fragment.getActivity(), "x_csrf_token")).content, OutPara1108.class);
			if (out == null) {
				// A null parse result is treated like unreadable JSON, so it takes the -102 path
				// below.
				throw new JSONException("空的回复");
			}
		} catch (IOException e) {
			out = new OutPara1108(new CommonOutHead(), null);
			out.head.errorCode = -101;
			out.head.errorMsg = "(>_<)!  网络出现问题了？过会再试试吧";
		} catch (JSONException e) {
			out = new OutPara1108(new CommonOutHead(), null);
			out.head.errorCode = -102;
			out.head.errorMsg = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";
		}
		return out;
	}

	@Override
	protected void onPostExecute(OutPara1108 result) {
		// The fragment may have been detached while the request ran; with no activity there is
		// nothing to show on.
		if (fragment.getActivity() == null) {
			return;
		}
		if (result.head.errorCode == 0 && result.body != null && result.body.item != null) {
			fragment.showColumns(result.body.item);
		} else {
			ToastUtil.showToast(fragment.getActivity(), result.head.errorMsg);
		}
	}
}

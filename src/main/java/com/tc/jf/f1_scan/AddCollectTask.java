/*
 * Sends request 1413 for one video nid on a background thread, then marks that video as collected
 * on the UI thread. Callers execute it with an Integer nid and the ImageView to update.
 * sendRequest returns a three-element array for handleResult: the parsed reply, the nid and that
 * view. Network and parse failures become a reply whose head holds -101 or -102, so handleResult
 * reads the same shape on every path. The collected state is kept in the owner's collectStates and
 * in preferences.
 */
package com.tc.jf.f1_scan;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1413;
import com.tc.jf.json.OutPara1413;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpResult;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.ToastUtil;

import java.io.IOException;

public class AddCollectTask extends AsyncTask<Object, Object, Object[]> {

	final VideoListAdapter owner;
	public AddCollectTask(VideoListAdapter owner){
		this.owner=owner;
		
	}


	@Override
	protected Object[] doInBackground(Object... arg0) {
		return sendRequest(arg0);
	}

	/**
	 * params[1] is only passed through, so the view that was tapped is the one updated later.
	 */
	protected Object[] sendRequest(Object... params) {
		Object[] r = null;
		
		//params
		Integer nid = (Integer) params[0];
		
        // return object
		OutPara1413 outParam1413;

		// body
		InPara1413 p1413 = new InPara1413(new CommonInHead("1413", DeviceUtil.getDeviceId(), "0",
				"1.0.0"), new InPara1413.InBody1413(nid));
		String sessionName = PrefUtil.getString(owner.context,
				"sessionName");
		String sessionId = PrefUtil.getString(owner.context,
				"sessionId");
		String csrf = PrefUtil.getString(owner.context,
				"x_csrf_token");

		try {
			String content= JSON.toJSONString(p1413);
			// The cookie argument is built from preferences as sessionName=sessionId, and the
			// stored CSRF token is sent with it.
			HttpResult result1413 = HttpUtil.post(HttpUtil.baseUrl + "1413",
					content, sessionName + "=" + sessionId, csrf);
			outParam1413 = JSON.parseObject(result1413.content, OutPara1413.class);
			// A null reply or a missing head is rethrown as JSONException, so it ends in the -102
			// branch and handleResult never reads a null head.
			if (outParam1413 == null || outParam1413.head == null) {
				throw new JSONException("空的回复");
			}
			r = new Object[] { outParam1413, nid, params[1] };

		} catch (IOException e) {

			outParam1413 = new OutPara1413();
			outParam1413.head = new CommonOutHead();

			outParam1413.head.errorCode = -101;
			outParam1413.head.errorMsg = "服务器无法连接"+e.getMessage();
			r = new Object[] { outParam1413, nid, params[1] };

		} catch (JSONException e) {

			outParam1413 = new OutPara1413();
			outParam1413.head = new CommonOutHead();

			outParam1413.head.errorCode = -102;
			outParam1413.head.errorMsg = "JSON解析出错"+e.getMessage();
			r = new Object[] { outParam1413, nid, params[1] };
		}

		return r;
	}

	@Override
	protected void onPostExecute(Object[] result) {
		handleResult(result);

	}

	protected void handleResult(Object[] result) {
		super.onPostExecute(result);
		
		OutPara1413 outParam = (OutPara1413) result[0];
		Integer nid = (Integer) result[1];
        ImageView collectImageView = (ImageView) result[2];
        

        // -101 comes from the IOException branch above, and -2 shares its toast.
        if (outParam.head.errorCode == -101 || outParam.head.errorCode == -2) {
			// 联网错误
			ToastUtil.showToast(owner.context, "(>_<)!  网络出现问题了？过会再试试吧");

		} else if (outParam.head.errorCode == -102
				|| outParam.head.errorCode == -1) {
			ToastUtil.showToast(owner.context, "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧");
		} else if (outParam.head.errorCode == 1) {
			// Code 1 and every code not listed above both store the collected state. For nid 42
			// the key is videocollect42, which F1_VideoPlayAty reads to show the filled icon.
			PrefUtil.putInt(owner.context, "videocollect"+nid , 1);
			collectImageView.setSelected(true);
			
			owner.collectStates.put(nid, true);
		} else {
			PrefUtil.putInt(owner.context, "videocollect"
					+ nid, 1);
			collectImageView.setSelected(true);
			// 存储视频收藏状态
			owner.collectStates.put(nid, true);
		}
	}
}

/*
 * Fetches the user's labels from service 1434 on a background thread. The request carries the
 * session cookie and CSRF token read through PrefUtil. Connection failures are mapped to error
 * code -101 and parse failures to -102. On success the activity draws the returned items and the
 * reply is cached as JSON under "lable" in "userinfos". The activity starts this task only when
 * that cache is empty.
 */
package com.tc.jf.f4_wo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1434;
import com.tc.jf.json.OutPara1434;
import com.tc.jf.json.OutPara143xUserLabelItem;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;

class GetLableAsyncTask extends AsyncTask<Void, Void, OutPara1434>
{
	/**
	 * The activity that supplies the stored session values and receives the redraw.
	 */
	final F4_LableAty	activity;

	GetLableAsyncTask(F4_LableAty activity)
	{
		this.activity = activity;
	}

	@Override
	protected OutPara1434 doInBackground(Void... arg0)
	{
		CommonInHead head = new CommonInHead("1434",
				"1",
				DeviceUtil.getDeviceId(), "1.0.0");

		InPara1434.InBody1434 body = new InPara1434.InBody1434();
		body.lid = 1;
		InPara1434 input = new InPara1434(head, body);
		String inputJSON = JSON.toJSONString(input);
		OutPara1434 output = null;

		String sessionName = PrefUtil.getString(activity,
				"sessionName");
		String sessionId = PrefUtil.getString(activity,
				"sessionId");
		String token = PrefUtil.getString(activity, "x_csrf_token");

		try
		{
			String outputJSON = HttpUtil.post(HttpUtil.baseUrl
					+ "1434",
					inputJSON, sessionName + "=" + sessionId, token).content;
			// The reply is parsed straight into OutPara1434. A null result is rethrown as
			// JSONException and reported as -102.
			output = JSON.parseObject(outputJSON, OutPara1434.class);
			if (output == null)
			{
				throw new JSONException("空的回复");
			}
		}
		catch (IOException e)
		{
			output = new OutPara1434();
			output.head = new CommonOutHead();
			output.head.errorCode = -101;
			output.head.errorMsg = "服务器无法连接saveaty"
					+ e.getMessage();
		}
		catch (JSONException e)
		{
			output = new OutPara1434();
			output.head = new CommonOutHead();
			output.head.errorCode = -102;
			output.head.errorMsg = "JSON解析出错" + e.getMessage();
		}
		return output;
	}

	@Override
	protected void onPostExecute(OutPara1434 output)
	{
		super.onPostExecute(output);
		// Failures are silent here. No toast is shown, and the cache stays empty, so the next
		// start of the activity tries the fetch again.
		if (output.head.errorCode == 0)
		{
			OutPara143xUserLabelItem[] items = output.body.items;
			activity.initTextView(items);
			String json2sp = JSON.toJSONString(output);
			SharedPreferences shared_pref = activity.getSharedPreferences(
					"userinfos",
					Context.MODE_PRIVATE);
			// Writing the cache makes later starts draw from it instead of calling this task.
			shared_pref.edit().putString("lable", json2sp).commit();
		}
	}
}

/*
 * Deletes one label through service 1434's sibling call 1435, using the label's lid, on a
 * background thread. The request carries the same stored session cookie and CSRF token as the
 * other label tasks. Connection and parse failures are mapped to error codes -101 and -102. On
 * success the tapped view is removed, the list is redrawn from the items the server returns, and
 * that reply is cached under "lable" in "userinfos". On failure nothing is shown to the user.
 */
package com.tc.jf.f4_wo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1435;
import com.tc.jf.json.OutPara1435;
import com.tc.jf.json.OutPara143xUserLabelItem;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;

class DeleteLableAsyncTask extends AsyncTask<Void, Void, OutPara1435>
{
	final F4_LableAty	activity;
	/**
	 * The server id of the label, taken from the long-pressed view's tag.
	 */
	int					lid;
	/**
	 * The label view that was long-pressed. It is removed from showlable when the delete succeeds.
	 */
	View				view;

	public DeleteLableAsyncTask(F4_LableAty activity, int lid, View view)
	{
		this.activity = activity;
		this.lid = lid;
		this.view = view;
	}

	@Override
	protected OutPara1435 doInBackground(Void... arg0)
	{
		CommonInHead head = new CommonInHead("1435",
				"1",
				DeviceUtil.getDeviceId(), "1.0.0");

		InPara1435.InBody1435 body = new InPara1435.InBody1435();
		body.lid = lid;
		InPara1435 input = new InPara1435(head, body);
		String inputJSON = JSON.toJSONString(input);
		OutPara1435 output = null;

		String sessionName = PrefUtil.getString(activity,
				"sessionName");
		String sessionId = PrefUtil.getString(activity,
				"sessionId");
		String token = PrefUtil.getString(activity, "x_csrf_token");

		try
		{
			String outputJSON = HttpUtil.post(HttpUtil.baseUrl
					+ "1435",
					inputJSON, sessionName + "=" + sessionId, token).content;
			// A null parse result is rethrown as JSONException, so it is reported as error -102.
			output = JSON.parseObject(outputJSON, OutPara1435.class);
			if (output == null)
			{
				throw new JSONException("空的回复");
			}
		}
		catch (IOException e)
		{
			output = new OutPara1435();
			output.head = new CommonOutHead();
			output.head.errorCode = -101;
			output.head.errorMsg = "服务器无法连接saveaty" + e.getMessage();
		}
		catch (JSONException e)
		{
			output = new OutPara1435();
			output.head = new CommonOutHead();
			output.head.errorCode = -102;
			output.head.errorMsg = "JSON解析出错" + e.getMessage();
		}
		return output;
	}

	@Override
	protected void onPostExecute(OutPara1435 output)
	{
		super.onPostExecute(output);
		// A nonzero code is ignored here with no toast, so a failed delete leaves the label on
		// screen.
		if (output.head.errorCode == 0)
		{
			// initTextView clears and rebuilds showlable right after this, so the list shown
			// afterwards is the server's item list.
			activity.showlable.removeView(view);
			OutPara143xUserLabelItem[] items = output.body.items;
			activity.initTextView(items);
			String json2sp = JSON.toJSONString(output);
			SharedPreferences shared_pref = activity.getSharedPreferences(
					"userinfos",
					Context.MODE_PRIVATE);
			// The cached JSON is later parsed as OutPara1433 by the activity, which relies on this
			// reply having the same head/body/items layout.
			shared_pref.edit().putString("lable", json2sp).commit();
		}
	}

}

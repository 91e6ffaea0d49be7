/*
 * Sends a new label to service 1433 on a background thread, then handles the reply on the UI
 * thread. The session name, session id and CSRF token are read from PrefUtil and sent with the
 * JSON request as a "name=id" cookie pair and a token. A connection failure becomes a reply with
 * error code -101, and a parse failure becomes one with -102, so these failures reach
 * onPostExecute as an error code rather than an exception. On success the activity's label list is
 * redrawn from the returned items, and the whole reply is cached as JSON under "lable" in the
 * "userinfos" preferences.
 */
package com.tc.jf.f4_wo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1433;
import com.tc.jf.json.OutPara1433;
import com.tc.jf.json.OutPara143xUserLabelItem;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;

class AddLableAsyncTask extends AsyncTask<Void, Void, OutPara1433>
{

	final F4_LableAty	activity;
	/**
	 * The label text typed by the user. A non-null value is required before the reply is cached.
	 */
	public String		lable;

	public AddLableAsyncTask(F4_LableAty activity, String lable)
	{
		this.activity = activity;
		this.lable = lable;
	}

	@Override
	protected OutPara1433 doInBackground(Void... params)
	{
		CommonInHead head = new CommonInHead("1433",
				"1",
				DeviceUtil.getDeviceId(), "1.0.0");

		InPara1433.InBody1433 body = new InPara1433.InBody1433("吊炸天");
		InPara1433 para = new InPara1433(head, body);
		// This is set before the JSON is built below, so the request carries the typed label in
		// label_content.
		body.label_content = lable;

		String sessionName = PrefUtil.getString(activity, "sessionName");
		String sessionId = PrefUtil.getString(activity, "sessionId");
		String token = PrefUtil.getString(activity, "x_csrf_token");

		OutPara1433 output = null;
		try
		{
			String inputJSON = JSON.toJSONString(para);
			// The session travels as a cookie string built from two stored values, for example
			// "SESS=abc".
			String outputJSON = HttpUtil.post(HttpUtil.baseUrl
					+ "1433",
					inputJSON, sessionName + "=" + sessionId, token).content;
			output = JSON.parseObject(outputJSON, OutPara1433.class);
			// If parsing yields no object, for example for an empty reply, it is handled as a
			// parse error, so the caller sees -102 rather than a null result.
			if (output == null)
			{
				throw new JSONException("空的回复");
			}
		}
		catch (IOException e)
		{
			// A connection failure is turned into a reply object with a fresh head, so the UI
			// thread can read errorCode and errorMsg.
			output = new OutPara1433();
			output.head = new CommonOutHead();
			output.head.errorCode = -101;
			output.head.errorMsg = "服务器无法连接saveaty" + e.getMessage();
		}
		catch (JSONException e)
		{
			output = new OutPara1433();
			output.head = new CommonOutHead();
			output.head.errorCode = -102;
			output.head.errorMsg = "JSON解析出错" + e.getMessage();
		}
		return output;
	}

	@Override
	protected void onPostExecute(OutPara1433 result)
	{
		super.onPostExecute(result);
		// Any nonzero code, whether from the server or set locally above, shows errorMsg as a long
		// toast and leaves the cache untouched.
		if (result.head.errorCode != 0)
		{
			Toast.makeText(this.activity, result.head.errorMsg,
					Toast.LENGTH_LONG)
					.show();
		}
		else
		{
			if (lable != null)
			{
				OutPara143xUserLabelItem[] items = result.body.items;
				activity.initTextView(items);
				String json = JSON.toJSONString(result);
				SharedPreferences sp = activity.getSharedPreferences(
						"userinfos", Context.MODE_PRIVATE);
				// The cached reply is what addLable checks for duplicates and what initViewFromSP
				// draws on the next start, so it must keep the OutPara1433 shape.
				sp.edit().putString("lable", json).commit();
			}
		}
	}

}

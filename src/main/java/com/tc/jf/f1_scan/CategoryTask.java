/*
 * Fetches the video category list in the background, then shows it and caches it on
 * F1_VideoCardMore on the UI thread. doInBackground hands off to requestCategory. requestCategory
 * posts request 1610 with the session cookie and CSRF token read from preferences. It turns
 * connection or parse failures into a reply that carries an error code, so it never throws.
 * onPostExecute passes that reply to saveCategory, which logs the head. Only on errorCode 0 does
 * saveCategory ask the activity to draw the categories, then store the current time and the reply
 * as JSON under fixed preference keys.
 */
package com.tc.jf.f1_scan;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lidroid.xutils.util.LogUtils;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1610;
import com.tc.jf.json.InPara1610.InBody1610;
import com.tc.jf.json.OutPara1610;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;

/**
 * 查询分类信息异步任务
 * 
 */
public class CategoryTask extends AsyncTask<Void, Integer, OutPara1610> {
	/**
	 * Activity that supplies the preferences context and receives the result; the task holds it
	 * for its whole run.
	 */
	final F1_VideoCardMore activity;

	public CategoryTask(F1_VideoCardMore a) {
		super();
		activity = a;

	}

	@Override
	protected OutPara1610 doInBackground(Void... params) {
		return requestCategory(params);
	}

	@Override
	protected void onPostExecute(OutPara1610 result) {
		saveCategory(result);
	}

	/**
	 * 得到查询的视频分类列表
	 * */
	protected OutPara1610 requestCategory(Void... params) {
		// The request body is empty; the head fixes request code 1610 and the device id.
		InPara1610 inPara1610 = new InPara1610(new CommonInHead("1610",
				DeviceUtil.getDeviceId(), "1", "1.0.0"), new InBody1610());

		String sessionName = PrefUtil.getString(activity, "sessionName");
		String sessionId = PrefUtil.getString(activity, "sessionId");
		String x_csrf_token = PrefUtil.getString(activity, "x_csrf_token");
		OutPara1610 outPara1610 = null;
		try {
			// The session cookie is sent as name=value, joined from the two stored preferences,
			// alongside the CSRF token.
			String jsonData = HttpUtil.post(HttpUtil.baseUrl + "1610",
					JSON.toJSONString(inPara1610), sessionName + "="
							+ sessionId, x_csrf_token).content;
			outPara1610 = JSON.parseObject(jsonData, OutPara1610.class);
			// A null parse result is turned into a JSONException, so an empty reply takes the same
			// -102 path as malformed JSON.
			if (outPara1610 == null) {
				throw new JSONException("空的回复");
			}
		} catch (IOException e1) {
			// A connection failure yields errorCode -101 with the exception message appended, a
			// reply that does not parse -102.
			outPara1610 = new OutPara1610();
			outPara1610.head = new CommonOutHead();
			outPara1610.head.errorCode = -101;
			outPara1610.head.errorMsg = "服务器无法连接" + e1.getMessage();
		} catch (JSONException e2) {
			outPara1610 = new OutPara1610();
			outPara1610.head = new CommonOutHead();
			outPara1610.head.errorCode = -102;
			outPara1610.head.errorMsg = "JSON解析出错" + e2.getMessage();
		}

		return outPara1610;
	}

	/**
	 * 保存查询到的分类结果
	 * */
	protected void saveCategory(OutPara1610 result) {

		// Calls AsyncTask's base onPostExecute rather than this class's override, so it does not
		// loop back into saveCategory.
		super.onPostExecute(result);

		// Reads result.head before any check; requestCategory always gives a head.
		LogUtils.i("errorCode:" + result.head.errorCode
				+ "|errorMessage:" + result.head.errorMsg);

		// 数据加载成功
		if (result.head.errorCode == 0) {
			// 显示界面
			activity.showCategoryViews(result);

			// 本地缓存时间
			PrefUtil.putLong(activity, "category_preUpdate_time",
					System.currentTimeMillis());

			// 本地缓存数据
			PrefUtil.putString(activity, "CategoryData",
					JSON.toJSONString(result));
		}
	}

}

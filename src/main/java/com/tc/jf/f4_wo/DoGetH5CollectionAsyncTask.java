/*
 * Fetches one page of the user's H5 favorites through command 1218 and appends it to the
 * activity's shared list. doInBackground builds a head and a body that carries the start cursor,
 * then posts them with the session cookie and CSRF token read from preferences. It turns network
 * or parse failures into a reply whose head holds a negative error code. onPostExecute runs on the
 * UI thread: it hides the footer, then either reports the failure or adds the items, creating the
 * list adapter on the first page and refreshing it afterwards.
 */
package com.tc.jf.f4_wo;

import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.f4_wo.adapter.H5FavoriteAdapter;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1218;
import com.tc.jf.json.OutPara1218;
import com.tc.jf.json.OutPara1218.FavoriteH5;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.ToastUtil;

import java.io.IOException;

/**
 * 查询喵扑接口
 */
class DoGetH5CollectionAsyncTask extends AsyncTask<Void, Void, OutPara1218> {

	/**
	 * Serves as the Context for preference reads in the background, and owns every view, list,
	 * adapter and loading flag that onPostExecute updates.
	 */
	final F4_FavoriteAty activity;
	
	/**
	 * 起始位置
	 */
	Integer cursor;
	
	public DoGetH5CollectionAsyncTask(F4_FavoriteAty activity,Integer cursor) {
		this.activity = activity;
		this.cursor=cursor;
	}

	@Override
	protected OutPara1218 doInBackground(Void... params) {
		InPara1218 inParam = new InPara1218();
		
		// head
		CommonInHead commonInHead = new CommonInHead();
		commonInHead.cmd = "1218";
		commonInHead.os = "0";
		commonInHead.timestamp = DeviceUtil.getTimestamp();
		commonInHead.version = "1.0.0";

		// body
		InPara1218.InBody1218 inPara1218Body = new InPara1218.InBody1218();
		// The cursor is the number of items already shown: 0 for the first page, then lastItem
		// from the activity's scroll handler.
		inPara1218Body.cursor = cursor;

		inParam.head = commonInHead;
		inParam.body = inPara1218Body;

		// 从本地文件读sessionName
		String sessionName = PrefUtil
				.getString(activity, "sessionName");
		// 从本地文件读sessionId
		String sessionId = PrefUtil
				.getString(activity, "sessionId");
		String x_csrf_token = PrefUtil
				.getString(activity,"x_csrf_token");

		OutPara1218 outParam;
		try {
			// The cookie is sent as "sessionName=sessionId", and the CSRF token is passed
			// separately with the POST.
			String the218Async = HttpUtil.post(HttpUtil.baseUrl
					+ "1218", JSON.toJSONString(inParam), sessionName + "="
					+ sessionId, x_csrf_token).content;
			outParam = JSON.parseObject(the218Async, OutPara1218.class);
			// A null parse result is rethrown as JSONException, so it lands in the same -102
			// branch as unreadable JSON.
			if (outParam == null) {
				throw new JSONException("空的回复");
			}
		} catch (IOException e) {
			outParam = new OutPara1218();
			outParam.head = new CommonOutHead();
			
			outParam.head.errorCode = -101;
			outParam.head.errorMsg = "(>_<)!  网络出现问题了？过会再试试吧";
			return outParam;
		} catch (JSONException e) {
			outParam = new OutPara1218();
			outParam.head = new CommonOutHead();
			
			outParam.head.errorCode = -102;
			outParam.head.errorMsg = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";
			return outParam;
		}
		return outParam;
	}

	@Override
	protected void onPostExecute(OutPara1218 outPara) {
		this.activity.vLoadingProgress.setVisibility(View.GONE);
		this.activity.vLoadMore.setVisibility(View.GONE);
		// Any nonzero code fails, including the locally set -101 and -102; the footer shows the
		// failure text and the toast shows errorMsg.
		if (outPara.head.errorCode != 0) {
			this.activity.favoriteLoading.setVisibility(View.GONE);
			this.activity.vLoadTip.setText("加载失败");
			ToastUtil.showToast(this.activity, outPara.head.errorMsg);
		} else {
			FavoriteH5[] favoriteH5s = outPara.body.favoriteH5;
			
			for(int i=0;i<favoriteH5s.length;i++){
				this.activity.listfavoriteH5
				.add(favoriteH5s[i]);
			}
			
			/** 显示下拉 */
			if (this.activity.h5Adapter == null) {// 第一次进入页面
				// get the window manager
				DisplayMetrics metrics = new DisplayMetrics();
				this.activity.getWindowManager().getDefaultDisplay()
						.getMetrics(metrics);
				
				// The adapter is built once over the activity's own list, so later pages only need
				// to append to that list and call notifyDataSetChanged.
				this.activity.h5Adapter = new H5FavoriteAdapter(this.activity,
						this.activity.listfavoriteH5,metrics.widthPixels);
				this.activity.bubble_collection_list
						.setAdapter(this.activity.h5Adapter);
			} else {// 后续滑动查询
				// An empty later page means everything is loaded; returning here leaves
				// h5isLoading true, so the scroll handler issues no further H5 requests.
				if (favoriteH5s.length==0) {
					this.activity.vLoadingProgress.setVisibility(View.GONE);
					this.activity.vLoadTip.setText("已全部加载");
                    return;
				}
				this.activity.h5Adapter.notifyDataSetChanged();
			}
		}
		// Clearing the flag lets onScrollStateChanged start the next page.
		this.activity.h5isLoading = false;
		this.activity.favoriteLoading.setVisibility(View.GONE);
	}
}

/*
 * Fetches a page of the user's video favorites and appends it to the activity's video list.
 * doInBackground picks command 1626 or 1220 from the HQuality preference and asks for items from
 * the given timestamp, ten at a time. It posts with the stored session cookie and CSRF token and
 * maps network and parse failures to error codes -101 and -102. onPostExecute treats code 0 as
 * success, -5 as everything already loaded and anything else as failure, setting the empty-state
 * text from the list size. The first successful page creates the adapter and registers the
 * activity as its observer.
 */
package com.tc.jf.f4_wo;

import com.tc.jf.json.OutPara1220.OutPara1220Item;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.album.FavoriteAdapter;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1220;
import com.tc.jf.json.InPara1220.InBody1220;
import com.tc.jf.json.OutPara1220;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.ToastUtil;

import java.io.IOException;

class DoGetVideoCollectionAsyncTask extends
		AsyncTask<Void, Void, OutPara1220> {

	final F4_FavoriteAty activity;

	/**
	 * Start point sent as from_timestamp: DeviceUtil.getLatestTimestamp() for a fresh load, or the
	 * create_timestamp of the last loaded item when paging.
	 */
	long timestamp;

	public DoGetVideoCollectionAsyncTask(F4_FavoriteAty activity,
			long timestamp) {
		this.activity = activity;
		this.timestamp = timestamp;
	}

	@Override
	protected OutPara1220 doInBackground(
			Void... params) {
		// 根据画质设置选择接口
		String cmd ="1220";
		// A missing preference counts as true, so by default the request goes to baseUrl + "1626";
		// only an explicit false uses "1220". Both commands use the same request and reply types.
		boolean isHQuality = PrefUtil.getBoolean(activity,"HQuality",true);
		if(isHQuality){
			cmd="1626";
		}
		InPara1220 inParam = new InPara1220();

		CommonInHead commonInHead = new CommonInHead();
		commonInHead.cmd = cmd;
		commonInHead.os = "0";
		commonInHead.timestamp = DeviceUtil.getTimestamp();
		commonInHead.version = "1.0.0";

		InBody1220 inPara1220Params = new InBody1220();
		inPara1220Params.from_timestamp = timestamp;
		// Each request asks for at most 10 items through select_interval.
		inPara1220Params.select_interval = 10;

		inParam.head = commonInHead;
		inParam.body = inPara1220Params;

		// 从本地文件读sessionName
		String sessionName = PrefUtil
				.getString(activity, "sessionName");
		// 从本地文件读sessionId
		String sessionId = PrefUtil
				.getString(activity, "sessionId");
		String x_csrf_token = PrefUtil
				.getString(activity, "x_csrf_token");

		OutPara1220 outParam;
		try {
			outParam = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl + cmd,
					JSON.toJSONString(inParam), sessionName + "=" + sessionId,
					x_csrf_token).content,
					OutPara1220.class);
			// A null parse result becomes a JSONException and is reported as -102.
			if (outParam == null) {
				throw new JSONException("空的回复");
			}
		} catch (IOException e) {
			outParam = new OutPara1220();
			outParam.head = new CommonOutHead();

			outParam.head.errorCode = -101;
			outParam.head.errorMsg = "(>_<)!  网络出现问题了？过会再试试吧";
			return outParam;
		} catch (JSONException e) {
			outParam = new OutPara1220();
			outParam.head = new CommonOutHead();

			outParam.head.errorCode = -102;
			outParam.head.errorMsg = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";
			return outParam;
		}
		return outParam;
	}

	@Override
	protected void onPostExecute(OutPara1220 outPara) {
		this.activity.vLoadingProgress.setVisibility(View.GONE);
		this.activity.vLoadMore.setVisibility(View.GONE);
		if (outPara.head.errorCode == 0) {
			OutPara1220Item[] items = outPara.body.items;
			
			for(int i=0;i<items.length;i++){
				this.activity.listfavoriteVideo
				.add(items[i]);
			}
			
			
			// The empty-state text follows the whole accumulated list, not this page, so an empty
			// later page keeps it hidden when earlier items exist.
			if (this.activity.listfavoriteVideo.size() == 0) {
				this.activity.nofavorite_tv.setVisibility(View.VISIBLE);
			} else {
				this.activity.nofavorite_tv.setVisibility(View.GONE);
			}
			if (this.activity.adapter == null) {// 第一次进入页面
				// get the window manager
				DisplayMetrics metrics = new DisplayMetrics();
				this.activity.getWindowManager().getDefaultDisplay()
						.getMetrics(metrics);

				this.activity.adapter = new FavoriteAdapter(activity,
						this.activity.listfavoriteVideo, metrics.widthPixels);

				this.activity.video_collection_list
						.setAdapter(this.activity.adapter);

				// Registration happens only when the adapter is created, so the activity is
				// registered once per adapter.
				this.activity.adapter.registerObserver(this.activity);

			} else {// 后续滑动查询
				this.activity.adapter.notifyDataSetChanged();
			}
			// Only the success path clears videoisLoading; after -5 or a failure it stays set, so
			// the scroll handler starts no further video page.
			this.activity.videoisLoading = false;
			this.activity.favoriteLoading.setVisibility(View.GONE);
		} else if (-5 == outPara.head.errorCode) {
			// 已全部加载
			if (this.activity.listfavoriteVideo.size() == 0) {
				this.activity.nofavorite_tv.setVisibility(View.VISIBLE);
			} else {
				this.activity.nofavorite_tv.setVisibility(View.GONE);
			}
			this.activity.favoriteLoading.setVisibility(View.GONE);
			// Code -5 is shown as "已全部加载" on the footer, with no toast.
			this.activity.vLoadTip.setText("已全部加载");
		} else {
			this.activity.favoriteLoading.setVisibility(View.GONE);
			// Other codes show the failure text on the footer and toast the message from the
			// server or from the -101/-102 mapping.
			this.activity.vLoadTip.setText("加载失败");
			ToastUtil.showToast(this.activity, outPara.head.errorMsg);
		}

	}
}

/*
 * Runs one page of a video search in the background and merges it into F1_SearchActivity's result
 * list. requestSearch posts request 1110, or 1111 when the HQuality preference is on (its
 * default), with the key, page number and a page size of 20. It maps connection and parse failures
 * to -101 and -102. showSearchResult, called from onPostExecute, builds the adapter on the first
 * successful page and appends later pages. It then advances currentPage and clears the activity's
 * loading flag. Failures are split into network, end-of-list, server-message and first-load cases.
 */
package com.tc.jf.f1_scan;

import android.os.AsyncTask;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.account.R;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1110;
import com.tc.jf.json.InPara1110.InBody1110;
import com.tc.jf.json.OutPara1108sub;
import com.tc.jf.json.OutPara1110;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class SearchTask extends AsyncTask<String, Integer, OutPara1110> {
	SearchTask(F1_SearchActivity a) {
		super();
		activity = a;
	}

	final F1_SearchActivity activity;

	@Override
	protected OutPara1110 doInBackground(String... params) {
		return requestSearch(params);
	}

	@Override
	protected void onPostExecute(OutPara1110 result) {
		showSearchResult(result);
	}

	protected OutPara1110 requestSearch(String... params) {
		String prefixLink = "1110";

		if (PrefUtil.getBoolean(activity, "HQuality", true)) {
			prefixLink = "1111";
		}
		// params must hold the search key, then the page number as a decimal string; a non-numeric
		// page throws NumberFormatException in the background.
		String searchKey = params[0];
		int pageNum = Integer.parseInt(params[1]);
		InPara1110 inpara1110 = new InPara1110(new CommonInHead(prefixLink,
				DeviceUtil.getDeviceId(), "1", "1.0.0"),
				new InBody1110(searchKey, pageNum, 20));

		String sessionName = PrefUtil.getString(activity, "sessionName");
		String sessionId = PrefUtil.getString(activity, "sessionId");
		String x_csrf_token = PrefUtil.getString(activity, "x_csrf_token");
		OutPara1110 outPara1110 = null;
		try {
			String jsonData = HttpUtil.post(HttpUtil.baseUrl
					+ prefixLink, JSON.toJSONString(inpara1110), sessionName
					+ "=" + sessionId, x_csrf_token).content;
			outPara1110 = JSON.parseObject(jsonData, OutPara1110.class);
			// An empty reply joins the parse-failure path.
			if (outPara1110 == null) {
				throw new JSONException("空的回复");
			}
		} catch (IOException e) {
			outPara1110 = new OutPara1110();
			outPara1110.head = new CommonOutHead();
			outPara1110.head.errorCode = -101;
			outPara1110.head.errorMsg = "服务器无法连接" + e.getMessage();
		} catch (JSONException e1) {
			// A reply that does not parse becomes -102, which showSearchResult treats as a failure.
			outPara1110 = new OutPara1110();
			outPara1110.head = new CommonOutHead();
			outPara1110.head.errorCode = -102;
			outPara1110.head.errorMsg = "JSON解析出错" + e1.getMessage();
		}
		return outPara1110;
	}

	/**
	 * 展示搜索的结果
	 * */
	protected void showSearchResult(OutPara1110 result) {
		super.onPostExecute(result);

		// 数据加载成功
		if (result != null && result.head.errorCode == 0) {

			// 第一次加载
			if (activity.adapter == null) {
				// Copies the array into a modifiable list so later pages can be added through the
				// adapter.
				List<OutPara1108sub> subList = new ArrayList<OutPara1108sub>();
				for (int i = 0; i < result.body.subs.length; i++) {
					subList.add(result.body.subs[i]);
				}
				activity.adapter = new VideoCardAdapter(activity,
						R.layout.f1_video_card_list_item, subList);

				activity.resultList.setAdapter(activity.adapter);
				activity.resultListView.setVisibility(View.VISIBLE);
				activity.loadingIcon.setVisibility(View.GONE);
				activity.pageSize = result.body.subs.length;
				activity.currentPageSize = activity.pageSize;
				// 数据加载完成
				if (activity.currentPageSize < 10) {
					activity.loadTipText.setText("已全部加载");
					activity.currentPageSize = 0;
					activity.loading = false;
				}

			} else {
				// 保存当前加载的数据条数，以便于确定是否全部加载完成
				if (result.body.subs != null) {
					int len = result.body.subs.length;
					for (int i = 0; i < len; i++) {
						activity.adapter.add(result.body.subs[i]);
					}
					activity.currentPageSize = result.body.subs.length;
				} else {
					activity.currentPageSize = 0;
				}
			}
			// Both success branches advance the page so the next request asks for the following
			// one.
			activity.currentPage++;
			activity.loading = false;
		}
		// 网络连接出错
		else if (activity.adapter != null && result.head != null
				&& (-101 == result.head.errorCode)) {
			activity.loadingView.setVisibility(View.GONE);
			activity.resultListView.setVisibility(View.GONE);
			activity.loadTipText.setText("加载失败，请检查网络！");
			activity.loading = false;
		}
		// 视频查询结束
		else if (activity.adapter != null && activity.adapter.getCount() > 0) {
			activity.loadingView.setVisibility(View.GONE);
			activity.loadTipText.setText("已全部加载");
			activity.currentPageSize = 0;
			activity.loading = false;
		}

		else if (1 == result.head.errorCode) {
			activity.loadingIcon.setVisibility(View.GONE);
			activity.refreshButton.setVisibility(View.GONE);
			ToastUtil.showToast(activity, result.head.errorMsg);
		} else {// 第一次就加载失败，或是访问服务器时而并没有获取到数据。
			activity.loadingIcon.setVisibility(View.GONE);
			activity.refreshButton.setVisibility(View.VISIBLE);
		}

	}

}

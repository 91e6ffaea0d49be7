/*
 * Loads one page of videos for a chosen type, grade and subject and shows it in F1_VideoCardMore's
 * card list. requestVideos posts request 1620 with the three ids, the page, a page size of 20 and
 * a 1/0 quality flag from the HQuality preference. It turns connection and parse failures into
 * -101 and -102 replies. showVideos creates the adapter on the first successful page and appends
 * later ones, then advances currentPage and clears the loading flag. Failures are told apart by
 * whether rows are already shown and by the error code.
 */
package com.tc.jf.f1_scan;

import android.os.AsyncTask;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.account.R;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1620;
import com.tc.jf.json.InPara1620.InBody1620;
import com.tc.jf.json.OutPara1108sub;
import com.tc.jf.json.OutPara1620;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表加载
 * */
class VideoListTask extends AsyncTask<String, Integer, OutPara1620> {

	final F1_VideoCardMore activity;

	VideoListTask(F1_VideoCardMore a) {
		super();
		activity = a;
	}

	@Override
	protected OutPara1620 doInBackground(String... params) {
		return requestVideos(params);
	}

	@Override
	protected void onPostExecute(OutPara1620 result) {
		showVideos(result);
	}

	protected OutPara1620 requestVideos(String... params) {

		// params must be type, grade, subject and page as decimal strings in that order, as
		// MoreDismissListener passes them; a bad string throws NumberFormatException in the
		// background.
		int type_id = Integer.parseInt(params[0]);
		int grade_id = Integer.valueOf(params[1]);
		int subject_id = Integer.valueOf(params[2]);
		int currentPage = Integer.parseInt(params[3]);
		// HQuality defaults to true, so the server gets 1 unless the preference is false.
		int HQuality = PrefUtil.getBoolean(activity, "HQuality", true) ? 1 : 0;

		InPara1620 inPara1620 = new InPara1620(new CommonInHead("1620",
				DeviceUtil.getDeviceId(), "1", "1.0.0"), new InBody1620(type_id,
				grade_id, subject_id, currentPage, 20, HQuality));

		String sessionName = PrefUtil.getString(activity, "sessionName");
		String sessionId = PrefUtil.getString(activity, "sessionId");
		String x_csrf_token = PrefUtil.getString(activity, "x_csrf_token");
		OutPara1620 outPara1620 = null;
		try {
			String jsonData = HttpUtil.post(HttpUtil.baseUrl + "1620",
					JSON.toJSONString(inPara1620), sessionName + "="
							+ sessionId, x_csrf_token).content;
			outPara1620 = JSON.parseObject(jsonData, OutPara1620.class);
			// An empty reply is treated as a parse failure.
			if (outPara1620 == null) {
				throw new JSONException("空的回复");
			}
		} catch (IOException e1) {
			// -101 marks a connection failure, -102 a reply that does not parse.
			outPara1620 = new OutPara1620();
			outPara1620.head = new CommonOutHead();
			outPara1620.head.errorCode = -101;
			outPara1620.head.errorMsg = "服务器无法连接" + e1.getMessage();
		} catch (JSONException e2) {
			outPara1620 = new OutPara1620();
			outPara1620.head = new CommonOutHead();
			outPara1620.head.errorCode = -102;
			outPara1620.head.errorMsg = "JSON解析出错" + e2.getMessage();
		}

		return outPara1620;
	}

	/**
	 * 展示查询到的视频列表
	 * */
	protected void showVideos(OutPara1620 result) {
		super.onPostExecute(result);

		// 数据加载成功
		if (result != null && result.head.errorCode == 0) {
			// 第一次加载
			if (activity.adapter == null) {
				// Copies the array into a modifiable list so later pages can be appended through
				// the adapter.
				List<OutPara1108sub> subList = new ArrayList<OutPara1108sub>();
				for (int i = 0; i < result.body.subs.length; i++) {
					subList.add(result.body.subs[i]);
				}
				activity.adapter = new VideoCardAdapter(activity,
						R.layout.f1_video_card_list_item, subList);
				activity.cardList.setVisibility(View.VISIBLE);
				activity.cardList.setAdapter(activity.adapter);
				// pageSize and currentPageSize start equal to the first page's length; later pages
				// update only currentPageSize.
				activity.pageSize = result.body.subs.length;
				activity.currentPageSize = activity.pageSize;
				activity.firstLoadingIcon.setVisibility(View.GONE);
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
			activity.currentPage++;
			activity.loading = false;
		}
		// 网络连接出错
		else if (activity.adapter != null && result.head != null
				&& (-101 == result.head.errorCode)) {
			activity.loadingView.setVisibility(View.GONE);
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
		// 分类列表下没有视频数据
		else if (result.head.errorCode == 2) {
			activity.firstLoadingIcon.setVisibility(View.GONE);
			ToastUtil.showToast(activity, "哦，Sorry~\n该分类下暂时还没有视频哦 :)");
		} else {// 第一次就加载失败，或是访问服务器时而并没有获取到数据。
			activity.firstLoadingIcon.setVisibility(View.GONE);
			activity.firstRefreshButton.setVisibility(View.VISIBLE);
		}

	}

}

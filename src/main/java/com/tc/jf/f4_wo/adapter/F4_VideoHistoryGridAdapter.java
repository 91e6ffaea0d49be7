/*
 * Grid adapter for watch-history items (Sub1108Bean) with replay and collect buttons, plus an edit
 * mode that shows selection marks instead. The constructor builds the collects map from
 * preferences. getView picks the tools box or the selection mark from the static mode and
 * selection list, and every instance of the adapter shares those two fields. Clicks reach onClick
 * through tags set on each bind. A collect click runs DoCollectTask (request 1413) or
 * DeleteCollectTask (request 1414) with the session cookie and CSRF token. On completion the task
 * updates the preference, the button's selected state and collects.
 */
package com.tc.jf.f4_wo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.lidroid.xutils.util.LogUtils;
import com.tc.account.R;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1413.InBody1413;
import com.tc.jf.json.InPara1413;
import com.tc.jf.json.InPara1414.InBody1414;
import com.tc.jf.json.InPara1414;
import com.tc.jf.json.OutPara1413;
import com.tc.jf.json.OutPara1414;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.ImageLoaderHelper;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.bean.Sub1108Bean;
import com.tc.jf.f1_scan.F1_VideoPlayAty;
import com.tc.jf.f3_quanzi.CheckLoginDialogActivity;
import com.tc.jf.fragment.EditMode;
import com.tc.jf.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频History页GridViewAdapter
 * 
 */
public class F4_VideoHistoryGridAdapter extends ArrayAdapter implements
		View.OnClickListener {
	/**
	 * Static and shared by all instances; holds the nids of marked items, and getView tests it
	 * with contains against item.nid, so entries must be the same boxed type as nid.
	 */
	private static List selected = new ArrayList();

	/**
	 * Static; Display shows the tools box, and any other mode hides it and shows the selection
	 * mark for items in selected.
	 */
	private static EditMode mHistoryMode = EditMode.Display;
	/**
	 * Keyed by nid; read by getView for the collect button state and updated by both tasks when
	 * they finish.
	 */
	Map collects;

	public F4_VideoHistoryGridAdapter(Context context, int resource,
                                      List list) {
		// The superclass gets an empty list instead of null; the local reassignment only lets the
		// loop below run on an empty list.
		super(context, resource, list == null ? new ArrayList() : list);
		if (list == null)
			list = new ArrayList();
		// collects maps each nid to whether it is collected, read as pref "videocollect"+nid equal
		// to 1. In the "visitor" session every item reads as not collected.
		String userName = PrefUtil.getString(context, "sessionId");
		collects = new HashMap();
		for (int i = 0; i < list.size(); i++) {
			Sub1108Bean bean = (Sub1108Bean) list.get(i);

			if (!"visitor".equals(userName)) {
				collects.put(bean.nid,
						1 == PrefUtil.getInt(context, "videocollect" + bean.nid) ? true
								: false);
			} else
				collects.put(bean.nid, false);
		}
	}

	/**
	 * A "visitor" session opens CheckLoginDialogActivity with a message naming the feature and
	 * returns false; any other session value returns true without showing anything.
	 */
	private boolean checkLogin(String name) {
		String userName = PrefUtil.getString(getContext(), "sessionId");

		if ("visitor".equals(userName)) {
			Intent spIntent = new Intent(getContext(),
					CheckLoginDialogActivity.class);
			spIntent.putExtra("message", "使用“" + name + "”功能请先注册帐号/登入");
			getContext().startActivity(spIntent);
			return false;
		}
		return true;
	}

	public static EditMode getHistoryMode() {
		return mHistoryMode;
	}

	public static List getSelected() {
		return selected;
	}

	public static void setHistoryMode(EditMode mHistoryMode) {
		F4_VideoHistoryGridAdapter.mHistoryMode = mHistoryMode;
	}

	public static void setSelected(List selected) {
		F4_VideoHistoryGridAdapter.selected = selected;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_grid_history, parent, false);
			viewHolder = new ViewHolder(this);	
			viewHolder.videoImage = (ImageView) convertView.findViewById(R.id.f4_item_history_grid);
			viewHolder.videoTitle = (TextView) convertView.findViewById(R.id.f4_item_history_grid_title);
			viewHolder.selected = (ImageView) convertView.findViewById(R.id.f4_history_item_selected);

			// 工具栏
			viewHolder.toolsBox = (LinearLayout) convertView.findViewById(R.id.f4_history_tools_box);
			viewHolder.replay = (ImageView) convertView.findViewById(R.id.f4_history_item_replay);
			viewHolder.collect = (ImageView) convertView.findViewById(R.id.f4_history_item_collect);
			// 工具栏设置点击监听
			viewHolder.replay.setOnClickListener(this);
			viewHolder.collect.setOnClickListener(this);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
 

		final Sub1108Bean item = (Sub1108Bean) getItem(position);
		try {
			ImageLoaderHelper.displayImage(item.imageUrl,
					viewHolder.videoImage);
		} catch (Exception e) {

		}
		// 设置实例对象视图
		viewHolder.videoTitle.setText(item.videoName);
		// 设置工具按钮标志
		// 重放
		viewHolder.replay.setTag(position);
		// 收藏或取消
		viewHolder.collect.setTag(item.nid);

		// A nid that is missing, for example after DeleteCollectTask removed it, shows as not
		// collected.
		viewHolder.collect.setSelected(collects.get(item.nid) == null ? false
				: (Boolean) collects.get(item.nid));

		if (EditMode.Display == mHistoryMode) {
			viewHolder.toolsBox.setVisibility(View.VISIBLE);
			viewHolder.selected.setVisibility(View.GONE);
		} else {
			viewHolder.toolsBox.setVisibility(View.GONE);
			if (selected.contains(item.nid))
				viewHolder.selected.setVisibility(View.VISIBLE);
			else
				viewHolder.selected.setVisibility(View.GONE);
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.f4_history_item_replay:
			// The replay tag is the Integer position set in getView.
			Sub1108Bean item = (Sub1108Bean) getItem((Integer) v.getTag());
			Intent intent = new Intent();
			intent.setClass(getContext(), F1_VideoPlayAty.class);

			String[] urls;
			if (item.videoUrl != null) {
				// videoUrl is a JSON array string; for example ["a","b"] becomes {"a","b"}, and a
				// null videoUrl becomes a single empty string so the "url" extra is never null.
				JSONArray ja = JSONArray.parseArray(item.videoUrl);
				urls = new String[ja.size()];
				for (int i = 0; i < ja.size(); i++) {
					urls[i] = ja.getString(i);
				}
			} else {
				urls = new String[] { "" };
			}
			intent.putExtra("url", urls);
			intent.putExtra("imageUrl", item.imageUrl);
			intent.putExtra("title", item.videoName);
			intent.putExtra("nid", item.nid);
			getContext().startActivity(intent);
			break;
		case R.id.f4_history_item_collect:
			if (checkLogin("收藏")) {
				String nid = v.getTag().toString();
				// The add-or-remove choice reads the preference rather than collects; a value of 1
				// means collected, so the click removes it, and any other value adds it.
				int collect = PrefUtil.getInt(getContext(), "videocollect" + nid);
				if (collect != 1)
				{
					// The tag (nid) goes in as params[0] and the clicked view as params[1];
					// doInBackground casts params[0] to Integer, so nid must be stored as an
					// Integer.
					new DoCollectTask(this).execute(v.getTag(), v);
				} else
					new DeleteCollectTask(this).execute(v.getTag(), v);
			}
			break;
		}
	}

	/**
	 * 取消收藏
	 * 
	 */
	static class DeleteCollectTask extends AsyncTask<Object,Integer,Object[]> {

		final F4_VideoHistoryGridAdapter adapter;
 
		DeleteCollectTask(F4_VideoHistoryGridAdapter adapter)
		{
			this.adapter = adapter;
		}
		@Override
		protected  Object[] doInBackground(Object... params) {
			 Integer id = (Integer)params[0];
		 
			CommonInHead head = new CommonInHead("1414",DeviceUtil.getDeviceId(),"0","1.0.0");
			InPara1414.InBody1414 body = new InPara1414.InBody1414(id.intValue());
		
		
			InPara1414 para = new InPara1414(head, body);
			// The cookie is built as sessionName=sessionId, and the CSRF token is sent alongside
			// it.
			String sessionname = PrefUtil.getString(adapter.getContext(), "sessionName");
		     String sessionid = PrefUtil.getString(adapter.getContext(), "sessionId");
		     String x_csrf_token = PrefUtil.getString(adapter.getContext(), "x_csrf_token");
			try {
			
			
				OutPara1414 out = JSON
						.parseObject(HttpUtil.post(HttpUtil.baseUrl+"1414", JSON.toJSONString(para),sessionname+"="+sessionid,x_csrf_token).content, OutPara1414.class);
				// Results are packed as {response, id, view}; onPostExecute reads them back in
				// that order.
				return new Object[] { out, id, params[1] };
			
			} catch (IOException e) {
				// Local failures are mapped to -101 for network errors and -102 for parse errors,
				// so onPostExecute handles them in the same branches as the server codes -2 and
				// -1.
				OutPara1414 out = new  OutPara1414();
				out.head = new CommonOutHead();
				out.head.errorCode = -101;
				out.head.errorMsg = "(>_<)!  网络出现问题了？过会再试试吧";
				return new Object[] { out, id, params[1] };
			} catch (JSONException e) {

				OutPara1414 out = new  OutPara1414();
				out.head = new CommonOutHead();
				out.head.errorCode = -102;
				out.head.errorMsg = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";
				return new Object[] { out, id, params[1] };
			}
		}

		@Override
		protected void onPostExecute(Object[] result) {
			super.onPostExecute(result);
			OutPara1414 out = (OutPara1414) result[0];
			Integer id = (Integer) result[1];

			ImageView image = (ImageView) result[2];

			if (out.head.errorCode == -101 || out.head.errorCode == -2) {
				ToastUtil.showToast(adapter.getContext(), "(>_<)!  网络出现问题了？过会再试试吧");
			} else if (out.head.errorCode == -102 || out.head.errorCode == -1) {
				ToastUtil.showToast(adapter.getContext(), "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧");
			} else if (out.head.errorCode == 0) {
				// Code 0, and any code not matched by the branches above, clears the preference,
				// deselects the button and drops the map entry, so the item shows as not
				// collected.
				PrefUtil.resetInt(adapter.getContext(), "videocollect" + id);
				image.setSelected(false);
				adapter.collects.remove(id);
			} else {
				LogUtils.i(">>>>>" + out.head.errorMsg + "<<<<<");

				// 其他错误码也按取消成功处理
				PrefUtil.resetInt(adapter.getContext(), "videocollect" + id);
				image.setSelected(false);
				adapter.collects.remove(id);
			}
		}
	}

	/**
	 * 我要收藏
	 * 
	 */
	static class DoCollectTask extends AsyncTask<Object,Integer,Object[]> {
	
		final F4_VideoHistoryGridAdapter adapter;
	
		DoCollectTask(F4_VideoHistoryGridAdapter adapter)
		{
			this.adapter = adapter;
		}
		@Override
		protected Object[] doInBackground(Object... params) {
			Integer id = (Integer)params[0];
		
			// Builds request 1413 for this nid with the same header fields as the delete request.
			InPara1413 inpara = new InPara1413(new CommonInHead("1413",DeviceUtil.getDeviceId(),"0","1.0.0"), new InPara1413.InBody1413(id));
			String sessionname = PrefUtil.getString(adapter.getContext(), "sessionName");
		     String sessionid = PrefUtil.getString(adapter.getContext(), "sessionId");
		     String x_csrf_token = PrefUtil.getString(adapter.getContext(), "x_csrf_token");
	      
			try {
			
				String j = JSON.toJSONString(inpara);
				OutPara1413 out = JSON
						.parseObject(HttpUtil.post(HttpUtil.baseUrl+"1413", j,sessionname+"="+sessionid,x_csrf_token).content, OutPara1413.class);
				return new Object[] { out, id, params[1] };
			} catch (IOException e) {
				OutPara1413 out = new OutPara1413();
				out.head = new CommonOutHead();
				out.head.errorCode = -101;
				// onPostExecute shows its own fixed toast for -101 and -102, so this exception
				// text is not shown to the user.
				out.head.errorMsg ="服务器无法连接"+ e.getMessage();
				return new Object[] { out, id, params[1] };
			} catch (JSONException e) {
				OutPara1413 out = new OutPara1413();
				out.head = new CommonOutHead();
				out.head.errorCode = -102;
				out.head.errorMsg = "JSON解析出错"+ e.getMessage();
				return new Object[] { out, id, params[1] };
			}
		}

		@Override
		protected void onPostExecute(Object[] result) {
			super.onPostExecute(result);
			OutPara1413 out = (OutPara1413) result[0];
			Integer id = (Integer) result[1];

			ImageView image = (ImageView) result[2];

			if (out.head.errorCode == -101 || out.head.errorCode == -2) {
				ToastUtil.showToast(adapter.getContext(), "(>_<)!  网络出现问题了？过会再试试吧");
			} else if (out.head.errorCode == -102 || out.head.errorCode == -1) {
				ToastUtil.showToast(adapter.getContext(), "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧");
			} else if (out.head.errorCode == 1) {

				PrefUtil.putInt(adapter.getContext(), "videocollect" + id, 1);
				image.setSelected(true);
				adapter.collects.put(id, true);
			} else {
				// 其他错误码也按收藏成功处理
				PrefUtil.putInt(adapter.getContext(), "videocollect" + id, 1);
				image.setSelected(true);
				adapter.collects.put(id, true);
			}
		}
	}

	static class ViewHolder {

		ImageView videoImage, selected, replay, collect;
		TextView videoTitle;
		LinearLayout toolsBox;
	
		final F4_VideoHistoryGridAdapter adapter;
	 
		ViewHolder(F4_VideoHistoryGridAdapter adapter)
		{
			this.adapter = adapter;
		}
	}
}

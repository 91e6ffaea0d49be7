package com.tc.jf.f4_wo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.tc.account.R;
import com.tc.jf.util.ImageLoaderHelper;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.bean.Sub1108Bean;
import com.tc.jf.f1_scan.F1_VideoPlayAty;
import com.tc.jf.f3_quanzi.CheckLoginDialogActivity;
import com.tc.jf.fragment.EditMode;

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
	 * Selection and edit mode are static, so every instance shares them and they outlive any
	 * single adapter.
	 */
	private static List selected = new ArrayList();

	private static EditMode mHistoryMode = EditMode.Display;
	Map collects;

	public F4_VideoHistoryGridAdapter(Context context, int resource,
                                      List list) {
		// A null list becomes an empty list, so both the adapter and the loop below see zero
		// items.
		super(context, resource, list == null ? new ArrayList() : list);
		if (list == null)
			list = new ArrayList();
		// collects maps each nid to whether it is collected, read as pref "videocollect"+nid equal
		// to 1. In the "visitor" session every item reads as not collected.
		String userName = PrefUtil.getString2(context, "sessionId");
		collects = new HashMap();
		for (int i = 0; i < list.size(); i++) {
			Sub1108Bean bean = (Sub1108Bean) list.get(i);

			if (!"visitor".equals(userName)) {
				collects.put(bean.nid,
						1 == PrefUtil.getInt2(context, "videocollect" + bean.nid) ? true
								: false);
			} else
				collects.put(bean.nid, false);
		}
	}

	/**
	 * For the guest session, opens the login prompt and returns false. name is the feature quoted
	 * in the prompt.
	 */
	private boolean checkLogin(String name) {
		String userName = PrefUtil.getString2(getContext(), "sessionId");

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
		F4_VideoHistoryGridAdapter$ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_grid_history, parent, false);
			viewHolder = new F4_VideoHistoryGridAdapter$ViewHolder(this);	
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
			viewHolder = (F4_VideoHistoryGridAdapter$ViewHolder) convertView.getTag();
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

		// A missing entry shows as not collected.
		viewHolder.collect.setSelected(collects.get(item.nid) == null ? false
				: (Boolean) collects.get(item.nid));

		// Display mode shows the tool bar. Other modes hide it and show the check mark only for
		// nids in selected.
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
			Sub1108Bean item = (Sub1108Bean) getItem((Integer) v.getTag());
			Intent intent = new Intent();
			intent.setClass(getContext(), F1_VideoPlayAty.class);

			String[] urls;
			// videoUrl is a JSON array of strings. Without it, the player still gets a one-element
			// array holding an empty string.
			if (item.videoUrl != null) {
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
				// A pref value of 1 means the item is already collected, so this click removes it.
				// Any other value adds it.
				int collect = PrefUtil.getInt2(getContext(), "videocollect" + nid);
				if (collect != 1)
				{
					new F4_VideoHistoryGridAdapter$DoCollectTask(this).execute(v.getTag(), v);
				} else
					new F4_VideoHistoryGridAdapter$DeleteCollectTask(this).execute(v.getTag(), v);
			}
			break;
		}
	}
}

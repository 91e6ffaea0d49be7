/*
 * Fills video card rows with a cover image and a title from OutPara1108sub items, reusing each
 * row's VideoCardHolder through the view tag. SearchTask and VideoListTask create it with the
 * first page and call add for later pages.
 */
package com.tc.jf.f1_scan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tc.account.R;
import com.tc.jf.json.OutPara1108sub;
import com.tc.jf.util.ImageLoaderHelper;

import java.util.List;

/**
 * 视频卡片适配器
 * 
 */
public class VideoCardAdapter extends ArrayAdapter {

	public VideoCardAdapter(Context context, int resource, List objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoCardHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.f1_video_card_list_item, parent, false);
			holder = new VideoCardHolder(this);

			holder.cover = (ImageView) convertView
					.findViewById(R.id.video_card_list_item_image);
			holder.title = (TextView) convertView
					.findViewById(R.id.video_card_list_item_title);

			convertView.setTag(holder);
		} else {
			holder = (VideoCardHolder) convertView.getTag();
		}

		// 设置内容
		OutPara1108sub item = (OutPara1108sub) getItem(position);
		// Any exception from the image load is swallowed, so the title is still set and the row is
		// still returned.
		try {
			ImageLoaderHelper.displayImage(item.imageUrl, holder.cover);
		} catch (Exception e) {
		}
		holder.title.setText(item.videoName);
		return convertView;
	}

}

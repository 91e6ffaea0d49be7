/*
 * Adapter that shows video file paths as tiles, each with a name and a thumbnail. Tile size comes
 * from the screen width: the width is half the screen and the height is three quarters of that.
 * getView reuses rows through a ViewHolder stored as the view tag. It derives the display name
 * from the path and starts a SetVideoImageAsyncTask for the thumbnail on every bind.
 */
package com.tc.jf.f4_wo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tc.account.R;

import java.util.List;

public class F4_VideoDownloadAdapter extends BaseAdapter {

	/**
	 * Raw list whose elements are cast to String by getItem, so it must hold only strings.
	 */
	private List paths;
	private Context context;

	public F4_VideoDownloadAdapter(List paths, Context context) {
		super();
		this.paths = paths;
		this.context = context;
	}

	/**
	 * Each call creates and starts a new task, so every bind, recycled rows included, starts its
	 * own thumbnail load.
	 */
	private void setIamgeView(String imagePath, ImageView v, int diss,int higth) {
		SetVideoImageAsyncTask setVideoImageAsyncTask = new SetVideoImageAsyncTask(imagePath, v,  diss,higth);
		 setVideoImageAsyncTask.execute();
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public String getItem(int position) {

		return (String) paths.get(position);

	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	public List getPaths() {
		return paths;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		final String path = getItem(position);
		int diss = context.getResources().getDisplayMetrics().widthPixels / 2;
		// Integer division happens before the multiply; for example a width of 1080 gives diss 540
		// and higth 540 / 4 * 3 = 405.
		int higth = diss/4*3;
			 if (convertView == null) {
				viewHolder = new ViewHolder(this);   
				convertView = LayoutInflater.from(context).inflate(R.layout.f4_video_collection_tem, parent, false);
				viewHolder.video_image = (ImageView) convertView.findViewById(R.id.video_image);
				viewHolder.video_name = (TextView) convertView.findViewById(R.id.vide_name);	
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();  
			} 
			 
			 // Takes the text after the last slash and drops the last four characters; for example
			 // "/sdcard/v/clip.mp4" becomes "clip".
			 final String name = path.substring(path.lastIndexOf('/')+1, path.length()-4);
			 viewHolder.video_name.setText(name);  
			 setIamgeView(path,viewHolder.video_image,diss,higth);
			 // The size is set on every bind so recycled rows also get the computed dimensions.
			 convertView.setLayoutParams(new AbsListView.LayoutParams(diss, higth));
	 
		return convertView;
	}

	/**
	 * Only replaces the list; the view shows the new paths only after the adapter is notified of
	 * the change.
	 */
	public void setPaths(List paths) {
		this.paths = paths;
	}

	static class ViewHolder {
	
		ImageView video_image;
		TextView video_name;

		final F4_VideoDownloadAdapter adapter;

		ViewHolder(F4_VideoDownloadAdapter adapter)
		{
			this.adapter = adapter;
		}
	}
}

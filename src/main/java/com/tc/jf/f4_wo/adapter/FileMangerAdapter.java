/*
 * List adapter for a file browser in which items and paths are parallel lists read at the same
 * position. An items entry of "root" or "parent" shows a fixed back-navigation label, and any
 * other entry shows the name of the File built from paths. The fields are public and set by the
 * four-argument constructor. The no-argument constructor leaves them unset, so they must be
 * assigned before getCount is called.
 */
package com.tc.jf.f4_wo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tc.account.R;

import java.io.File;
import java.util.List;

/**
 * 文件管理的adapter
 * 
 *
 */
public class FileMangerAdapter extends BaseAdapter {
 
	public List paths;

	public List items;

	// 选择的位置
	public int selectedposition;

	// 上下文
	public  Context context;

	public 	FileMangerAdapter()
	{
 
	}
	public 	FileMangerAdapter(Context context, List items, List paths,
			int selectedposition) {
		this.items = items;
		this.context = context;
		this.paths = paths;
		this.selectedposition = selectedposition;
	}

	@Override
	public int getCount() {
 
		return items.size();
	}

	@Override
	public Object getItem(int position) {
 
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
	 
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflating with a null parent means layout parameters declared on the item's root are
			// not applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_path, null);
			holder = new ViewHolder(this);

			holder.filename = (TextView) convertView
					.findViewById(R.id.filename);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Any exception while binding is printed, and the row keeps the text it already had, which
		// for a recycled row is the previous item's label.
		try {
			// The same position indexes both lists, so paths and items must be the same length and
			// aligned.
			File file = new File(paths.get(position).toString());

			if (items.get(position).toString().equals("root")) {

				holder.filename.setText("返回根目录..");
			
			} else if (items.get(position).toString().equals("parent")) {
				holder.filename.setText("返回上一层..");
				
			} else {

				// File.getName returns the last path segment; for example "/sdcard/Movies" shows
				// "Movies".
				holder.filename.setText(file.getName());
				
				file.isDirectory();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	static class ViewHolder {
 
		// 文件名
		TextView filename;
	
		final FileMangerAdapter adapter;
	
		ViewHolder(FileMangerAdapter adapter)
		{
			this.adapter = adapter;
		}
	}
}

/*
 * List adapter that shows each BubbleTypeBean as a title row, reusing recycled rows through a
 * BubbleTypeViewHolder kept in the row's tag. getView also stores the bean's id under
 * tag_bubble_type so code holding the row can read it.
 */
package com.tc.jf.f2_tansuo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tc.account.R;
import com.tc.jf.bean.BubbleTypeBean;

import java.util.List;

public class BubbleTypeAdapter extends BaseAdapter {
	private List items;
	private Context context;
	
	/**
	 * Leaves items and context null; getCount and getView need the two-argument constructor.
	 */
	public BubbleTypeAdapter(){
		
	}

	public BubbleTypeAdapter(Context context,List items) {
		this.items = items;
		this.context = context;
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
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BubbleTypeBean type = (BubbleTypeBean) items.get(position);
		BubbleTypeViewHolder holder;
		if (convertView == null) {
			//加载条目布局
			convertView = LayoutInflater.from(context).inflate(R.layout.menu_bubble_type_item, parent,
					false);
			holder = new BubbleTypeViewHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.bubble_type_tv);
			holder.leftLine =  (ImageView) convertView.findViewById(R.id.vertical_line_left);
			holder.rightLine =  (ImageView) convertView.findViewById(R.id.vertical_line_right);
			convertView.setTag(holder);
		} else {
			holder = (BubbleTypeViewHolder) convertView.getTag();
		}
		
		//第一个显示左边的线
		if(position==0){
		
			holder.leftLine.setVisibility(View.VISIBLE);
			
		}
		
		// A keyed tag, separate from the holder in the plain tag, so both live on the same view.
		convertView.setTag(R.id.tag_bubble_type,type.getId());
		//设置标题
		holder.titleView.setText(type.getTitle());
		return convertView;
	}


}

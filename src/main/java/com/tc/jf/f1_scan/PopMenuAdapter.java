/*
 * Adapts a list of OutPara1108Item entries to popup menu rows, showing each item's column text.
 * The row's TextView is stored as the view's tag, so reused rows skip the lookup.
 */
package com.tc.jf.f1_scan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tc.account.R;
import com.tc.jf.json.OutPara1108Item;

import java.util.List;

public class PopMenuAdapter extends ArrayAdapter {

	public PopMenuAdapter(Context context, int resource, List objects) {

		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;

		if (null == convertView) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.f1_popmenu_item, parent, false);
			textView = (TextView) convertView
					.findViewById(R.id.f1_popmenu_title);

			convertView.setTag(textView);
		} else {
			textView = (TextView) convertView.getTag();
		}

		// Elements of the raw list must be OutPara1108Item, or this cast fails.
		OutPara1108Item item = (OutPara1108Item) getItem(position);
		textView.setText(item.column);

		return convertView;
	}
}

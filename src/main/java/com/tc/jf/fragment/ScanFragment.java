/*
 * Video tab fragment: onCreateView starts a HomeColumnsTask, which calls showColumns when the
 * reply arrives. The stored column list feeds both the main video list and a popup picker. Picking
 * a row in the popup scrolls the main list to that position and closes the popup, so both lists
 * must keep the same order. The search and scan buttons just open their activities.
 */
package com.tc.jf.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tc.account.R;
import com.tc.jf.f1_scan.F1_CaptureAty;
import com.tc.jf.f1_scan.F1_SearchActivity;
import com.tc.jf.f1_scan.PopMenuAdapter;
import com.tc.jf.f1_scan.VideoListAdapter;
import com.tc.jf.json.OutPara1108Item;

import java.util.Arrays;
import java.util.List;

/**
 * 视频 tab: the home columns (1108), a column picker, search and QR scan.
 */
public class ScanFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	ListView videoList;
	private List<OutPara1108Item> columns;
	private PopupWindow columnPicker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment1_saoma, container, false);
		videoList = (ListView) view.findViewById(R.id.f1_video_list);
		view.findViewById(R.id.f1_column_picker).setOnClickListener(this);
		view.findViewById(R.id.f1_search).setOnClickListener(this);
		view.findViewById(R.id.f1_scan).setOnClickListener(this);
		new HomeColumnsTask(this).execute();
		return view;
	}

	/** Shows the columns that 1108 returned. */
	void showColumns(OutPara1108Item[] items) {
		// Arrays.asList wraps the array without copying it, so columns is fixed-size.
		columns = Arrays.asList(items);
		videoList.setAdapter(new VideoListAdapter(getActivity(), columns));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.f1_search:
			startActivity(new Intent(getActivity(), F1_SearchActivity.class));
			break;
		case R.id.f1_scan:
			startActivity(new Intent(getActivity(), F1_CaptureAty.class));
			break;
		case R.id.f1_column_picker:
			// Until the 1108 reply has arrived there are no columns, so the picker button does
			// nothing.
			if (columns == null) {
				break;
			}
			View menu = LayoutInflater.from(getActivity()).inflate(R.layout.f1_popmenu, null);
			ListView list = (ListView) menu.findViewById(R.id.f1_popmenu_list);
			list.setAdapter(new PopMenuAdapter(getActivity(), R.layout.f1_popmenu_item, columns));
			list.setOnItemClickListener(this);
			// A new focusable popup is built on each click; onItemClick dismisses only the most
			// recent one.
			columnPicker = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			columnPicker.showAsDropDown(v);
			break;
		}
	}

	/** A picked column scrolls the list to it. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		videoList.setSelection(position);
		columnPicker.dismiss();
	}
}

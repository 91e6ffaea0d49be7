/*
 * Shows two tabs, downloading and downloaded, as fragments sharing one container, switched by a
 * pair of radio buttons. setTabSelection hides whatever fragments exist, then shows the chosen one
 * or, on first use, creates and adds it under a tag, so switching back reuses a fragment rather
 * than rebuilding it. onCreate looks those tags up before building the view and opens tab 0.
 */
package com.tc.jf.f4_wo;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.tc.account.R;

public class F4_VideoDownloadAty extends Activity

{
	/** 下载中RadioButton标签 */
	public RadioButton downloading_rb;

	/** 已下载RadioButton标签 */
	public RadioButton downloaded_rb;

	/** 下载中 */
	public Fragment downloading;
	/** 已下载 */
	public Fragment downloaded;

	/** fragment管理器 */
	public FragmentManager mFragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		mFragmentManager = getFragmentManager();
		// After a recreation the manager has restored the tabs' fragments; they are used again.
		downloading = mFragmentManager.findFragmentByTag("downloading");
		downloaded = mFragmentManager.findFragmentByTag("downloaded");
		setContentView(R.layout.aty_download);
		initView();
		// initView checks the first button before listeners are attached, so no callback fires and
		// tab 0 is opened here.
		setTabSelection(0);
	}

	/**
	 * 设置选中的Fragment
	 * @param index
	 */
	final void setTabSelection(int index) {
		FragmentTransaction transaction = mFragmentManager
				.beginTransaction();
		// Hiding both first leaves only the chosen fragment visible; an index other than 0 or 1
		// leaves both hidden.
		hideFragments(transaction);
		switch (index) {
			case 0:
				if (downloading == null) {
					downloading = new DownloadingFragment();
					// The tag lets onCreate find this fragment after the activity is recreated.
					transaction.add(R.id.fragment_download, downloading, "downloading");
				} else {
					transaction.show(downloading);
				}
				break;
			case 1:
				if (downloaded == null) {
					downloaded = new DownloadedFragment();
					transaction.add(R.id.fragment_download, downloaded, "downloaded");
				} else {
					transaction.show(downloaded);
				}
				break;
		}
		transaction.commit();
	}

	/**
	 * 隐藏所有Fragment
	 */
	private void hideFragments(FragmentTransaction transaction) {

		if (downloading != null) {
			transaction.hide(downloading);
		}
		if (downloaded != null) {
			transaction.hide(downloaded);
		}
	}

	public void initView(){
		downloading_rb = (RadioButton) findViewById(R.id.downloading_rb);
		downloading_rb.setChecked(true);
		downloaded_rb = (RadioButton) findViewById(R.id.downloaded_rb);
		downloaded_rb.setChecked(false);
		downloading_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only the newly checked state switches tabs; an unchecked event is ignored.
				if (isChecked) {
					setTabSelection(0);
				}
			}
		});
		downloaded_rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					setTabSelection(1);
				}
			}
		});
		findViewById(R.id.video_collection_goback).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}
}

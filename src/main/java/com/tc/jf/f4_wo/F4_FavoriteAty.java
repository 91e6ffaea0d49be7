/*
 * Shows the user's favorites in two tabs, videos and H5 items, each an ElasticListView paged by
 * scrolling. onCreate builds the tabs, finds the views, attaches one shared load-more footer to
 * both lists and makes this activity their scroll and click listener. It then starts the first
 * video and H5 requests. The two async tasks write back into its package-visible fields: item
 * lists, adapters, loading flags and footer views. onScroll records the last visible position, and
 * onScrollStateChanged compares it with the adapter count to request the next page when a list
 * comes to rest at its end.
 */
package com.tc.jf.f4_wo;

import com.tc.jf.json.OutPara1220.OutPara1220Item;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.tc.account.R;
import com.tc.jf.UI.ElasticListView;
import com.tc.jf.album.FavoriteAdapter;
import com.tc.jf.f4_wo.adapter.H5FavoriteAdapter;
import com.tc.jf.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class F4_FavoriteAty extends TabActivity implements View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, FavoriteObserver {

	/** 返回 */
	private ImageView collection_goback;

	/** ListView */
	ElasticListView video_collection_list;

	ElasticListView bubble_collection_list;

	/** Adapter */
	H5FavoriteAdapter h5Adapter;

	/**
	 * The last visible position of whichever list scrolled most recently; both lists write to this
	 * one field.
	 */
	private int lastItem;

	/** H5是否正在加载 */
	boolean h5isLoading = false;
	/** 1220是否正在加载 */
	boolean videoisLoading = false;

	public View loadMore;

	/** 底部加载进度条 */
	View vLoadMore;

	View vLoadingProgress;

	TextView vLoadTip;

	/** 视频普通adapter */
	FavoriteAdapter adapter;

	/**
	 * A raw list of OutPara1220Item values; the video adapter wraps this same instance, so tasks
	 * append to it and then notify.
	 */
	List listfavoriteVideo = new ArrayList();

	/**
	 * A raw list of FavoriteH5 values, wrapped by h5Adapter in the same way.
	 */
	List listfavoriteH5 = new ArrayList();

	TextView nofavorite_tv;

	TextView nofavorite_miao_tv;

	ImageView favoriteLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.f4_collection_tabhost);
		initViews();
	}

	/** 初始化view */
	private void initViews() {
		TabHost tabHost = this.getTabHost();
		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator("视频")
				.setContent(R.id.video_collection)); // 第一个标签
		tabHost.addTab(tabHost.newTabSpec("tab2")
				.setIndicator("喵扑").setContent(R.id.bubble_collection)); // 第二个标签

		collection_goback = (ImageView) findViewById(R.id.collection_goback);
		video_collection_list = (ElasticListView) findViewById(R.id.video_collection_list);
		bubble_collection_list = (ElasticListView) findViewById(R.id.bubble_collection_list);
		nofavorite_tv = (TextView) findViewById(R.id.nofavorite_tv);
		nofavorite_miao_tv = (TextView) findViewById(R.id.nofavorite_miao_tv);
		collection_goback.setOnClickListener(this);

		// A single inflated footer; both lists get this same instance, and both tasks hide it when
		// they finish.
		vLoadMore = LayoutInflater.from(F4_FavoriteAty.this).inflate(
				R.layout.f1_load_more_card, null);
		vLoadMore.setVisibility(View.GONE);

		vLoadingProgress = vLoadMore.findViewById(R.id.loading);
		vLoadTip = (TextView) vLoadMore.findViewById(R.id.load_tip);

		favoriteLoading = (ImageView) findViewById(R.id.favorite_loading);

		bubble_collection_list.addFooterView(vLoadMore);
		bubble_collection_list.setOnScrollListener(this);
		bubble_collection_list.setOnItemClickListener(this);

		video_collection_list.addFooterView(vLoadMore);
		video_collection_list.setOnScrollListener(this);
		video_collection_list.setOnItemClickListener(this);
		// 显示进度条
		favoriteLoading.setVisibility(View.VISIBLE);
		// 请求数据
		new DoGetVideoCollectionAsyncTask(this, DeviceUtil.getLatestTimestamp())
				.execute();

		// The H5 request starts at cursor 0. Both first loads run at once, and each one hides
		// favoriteLoading when it completes.
		new DoGetH5CollectionAsyncTask(this, 0).execute();

		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			/**
			 * tab切换
			 */
			@Override
			public void onTabChanged(String tabId) {
				// On the video tab, the H5 empty text is hidden and the video one is shown only if
				// its list is empty; the other tab does the reverse.
				if ("tab1".equals(tabId)) {
					nofavorite_miao_tv.setVisibility(View.GONE);
					if (listfavoriteVideo.size() == 0) {
						nofavorite_tv.setVisibility(View.VISIBLE);
					} else {
						nofavorite_tv.setVisibility(View.GONE);
					}
				} else {
					nofavorite_tv.setVisibility(View.GONE);
					if (listfavoriteH5.size() == 0) {
						nofavorite_miao_tv.setVisibility(View.VISIBLE);
					} else {
						nofavorite_miao_tv.setVisibility(View.GONE);
					}
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collection_goback:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//not use
	}

	/**
	 * 滑动到最后一个item时<br>
	 * 自动请求数据
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 更新最后一个可见item的位置
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	/**
	 * One listener serves both lists; each check below pages only the list that scrolled.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Example: the adapter holds 10 items at positions 0–9 and the footer sits at 10. When the
		// footer is the last visible row, onScroll gives lastItem 10, which equals getCount(). If
		// the list is idle and no H5 load is running, the next page is requested with cursor 10.
		if (view == bubble_collection_list && h5Adapter != null && lastItem == h5Adapter.getCount() && scrollState == SCROLL_STATE_IDLE
				&& h5isLoading == false) {
				// 更新加载状态
				new DoGetH5CollectionAsyncTask(this, lastItem).execute();
				h5isLoading = true;
				// 更新为加载中
				vLoadingProgress.setVisibility(View.VISIBLE);
				vLoadTip.setText("加载中...");
				vLoadMore.setVisibility(View.VISIBLE);
		} else if (scrollState == SCROLL_STATE_TOUCH_SCROLL && h5isLoading == false) {
			vLoadingProgress.setVisibility(View.GONE);
			vLoadTip.setText("松开加载更多...");
		}

		if (view == video_collection_list && adapter != null && lastItem == adapter.getCount() && scrollState == SCROLL_STATE_IDLE
				&& videoisLoading == false) {
			// Video pages continue from the create_timestamp of the last loaded item; if the list
			// is empty or that value is null or not positive, no request is made.
			Long createTimestamp = null;
			if (listfavoriteVideo != null && !listfavoriteVideo.isEmpty()) {
			 createTimestamp = ((OutPara1220Item) listfavoriteVideo
						.get(listfavoriteVideo.size() - 1))
						.create_timestamp;
			}
			if (createTimestamp != null && createTimestamp > 0) {
				// 更新加载状态
				new DoGetVideoCollectionAsyncTask(this, createTimestamp)
						.execute();
				videoisLoading = true;
				// 更新为加载中
				vLoadingProgress.setVisibility(View.VISIBLE);
				vLoadTip.setText("加载中...");
				vLoadMore.setVisibility(View.VISIBLE);
			}
		} else if (scrollState == SCROLL_STATE_TOUCH_SCROLL && videoisLoading == false) {
			vLoadingProgress.setVisibility(View.GONE);
			vLoadTip.setText("松开加载更多...");
		}

	}

	/**
	 * The FavoriteObserver callback requests again from the latest timestamp, and the task appends
	 * the results to the existing listfavoriteVideo.
	 */
	@Override
	public void update() {
		// 视频查询接口
		new DoGetVideoCollectionAsyncTask(this, DeviceUtil.getLatestTimestamp())
				.execute();
	}

	public static class VideoFavoriteZeroReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only this action string is compared, and its branch does nothing.
			if (action.equals("com.tc.jf.f1_scan.ApkDownloadProgressReceiver.Zero")) {
				// 暂无处理
			}
		}

	}

}

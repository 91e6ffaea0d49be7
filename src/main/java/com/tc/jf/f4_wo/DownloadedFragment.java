/*
 * Lists finished downloads in a ListView and lets the user play a file or delete its record.
 * onCreateView inflates the layout and registers the fragment as a DownloadListener. Each onResume
 * then calls initView, which fetches the shared DownloadManager from DownloadService and builds a
 * fresh adapter. The adapter reads rows from the manager by position. Each row's
 * DownloadItemViewHolder, bound by xUtils injection, renders one DownloadInfo and handles its
 * buttons. Deletions and notifyDatas callbacks redraw the list through the adapter, so initView
 * must have run before either arrives.
 */
package com.tc.jf.f4_wo;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tc.account.R;
import com.tc.jf.download.DownloadInfo;
import com.tc.jf.download.DownloadListener;
import com.tc.jf.download.DownloadManager;
import com.tc.jf.util.Constants;
import com.tc.jf.util.ImageLoaderHelper;
import com.tc.jf.f1_scan.DownloadService;
import com.tc.jf.f1_scan.F1_VideoPlayAty;
import com.tc.jf.f2_tansuo.LongToast;

import org.simple.eventbus.EventBus;

/**
 * 已下载
 */
public class DownloadedFragment extends Fragment implements View.OnClickListener,
		DownloadListener {

	public View view;
	public ListView download_lv;
	TextView video_collection_goback;
	
	public TextView pauseAll;
	
	DownloadListAdapter downloadListAdapter;

	DownloadManager downloadManager;

	/**
	 * Binds one list row to one DownloadInfo. Its annotated views are filled only by
	 * ViewUtils.inject in getView, so refresh must not run before injection.
	 */
	public class DownloadItemViewHolder {

		DownloadInfo downloadInfo;
		
		final DownloadedFragment fragment;

		public DownloadItemViewHolder(DownloadedFragment fragment,DownloadInfo downloadInfo) {
			this.fragment = fragment;
			this.downloadInfo = downloadInfo;DownloadService.getDownloadManager(fragment.getActivity());

		}

		@ViewInject(R.id.video_img)
		ImageView video_img;
		@ViewInject(R.id.video_name)
		TextView video_name;
		@ViewInject(R.id.video_total)
		TextView video_total;
		@ViewInject(R.id.download_cancel)
		ImageView download_cancel;
		@ViewInject(R.id.download_pause)
		ImageView download_pause;
		@ViewInject(R.id.download_resume)
		ImageView download_resume;
		@ViewInject(R.id.percent)
		TextView percent;// 进度
		@ViewInject(R.id.videoDownload_pb)
		ProgressBar videoDownload_pb;// 进度条

		/**
		 * Called when a recycled row is handed another position's record; it swaps the record and
		 * redraws.
		 */
		public void update(DownloadInfo downloadInfo) {
			this.downloadInfo = downloadInfo;
			refresh();
		}

		@OnClick(R.id.download_cancel)
		public void remove(View view) {
			showDialog();
		}

		/**
		 * Bound to the resume button, which refresh shows for state 1, and here it opens the
		 * player. The url extra is a one-element array of the download directory, the record's
		 * name and ".mp4", so it finds the local file only if it was saved under that name.
		 */
		@OnClick(R.id.download_resume)
		public void play(View view) {
			
			Intent intent = new Intent(this.fragment.getActivity(),
					F1_VideoPlayAty.class);
			intent.putExtra("title", downloadInfo.getName());
			String[] strBase = { Constants.videoDownloadDir + downloadInfo.getName() + ".mp4"};
			intent.putExtra("url", strBase);
			LogUtils.e("mnt/" + downloadInfo.getPath().substring(20));
			intent.putExtra("nid", downloadInfo.getSortIndex());
			view.getContext().startActivity(intent);
		}

		/**
		 * Name, size and thumbnail are written only when the total is known. The size uses integer
		 * division, so 5,242,880 bytes shows "5M" and 1,048,575 bytes shows "0M".
		 */
		public void refresh() {
			
			if (downloadInfo.getTotalBytes() > 0) {
				video_name.setText(downloadInfo.getName());
				video_total.setText(downloadInfo.getTotalBytes() / 1024 / 1024
						+ "M");
				try {
					ImageLoaderHelper.displayImage(downloadInfo.getFileName(), video_img);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			} 

			// Only state 1 changes the buttons. For other states they keep their inflated
			// visibility or whatever a recycled row left.
			switch (downloadInfo.getState()) {
			case 1:
				
				download_pause.setVisibility(View.GONE);
				download_resume.setVisibility(View.VISIBLE);
				
				break;
			default:
				break;
			}

		}

		/**
		 * Asks for confirmation first. The positive button deletes the finished record through the
		 * manager and redraws the list; a DbException is only logged.
		 */
		protected void showDialog() {

			AlertDialog.Builder builder = new AlertDialog.Builder(
					fragment.getActivity());// 创建对话框构建器

			builder.setMessage("确认删除吗？");
			builder.setTitle("提示");

			// 以下的两个按钮是AlertDialog.Builder类自带的
			builder.setPositiveButton("确认",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								fragment.downloadManager.deleteFinished(downloadInfo);
								fragment.downloadListAdapter.notifyDataSetChanged();
							} catch (DbException e) {
								LogUtils.e(e.getMessage(), e);
							}
						}
					});

			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();

						}

					});

			builder.create().show();

		}

	}

	/**
	 * Keeps no list of its own: the count and the items come from the manager's finished list on
	 * each call, so a redraw is enough to show changes.
	 */
	class DownloadListAdapter extends BaseAdapter {
		final DownloadedFragment fragment;
		private final Context mContext;

		private final LayoutInflater mInflater;

		DownloadListAdapter(DownloadedFragment fragment,Context context) {
			this.fragment = fragment;
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			
			return downloadManager.getFinishedCount();
		}
		
		@Override
		public Object getItem(int position) {
			
			return downloadManager.getFinished(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are plain positions, so they shift when an earlier record is deleted.
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			DownloadItemViewHolder holder;
			DownloadInfo item = null;
			try {
				item = downloadManager.getFinished(position);
				Log.i("download", item.getName());
			} catch (Exception e) {
				// A failed lookup requests another redraw instead of propagating.
				downloadListAdapter.notifyDataSetChanged();
			}

			View view = convertView;
			// A new row is inflated, injected, tagged with its holder and refreshed in that order,
			// because refresh needs the injected views. A recycled row reuses the holder from its
			// tag.
			if (view == null) {
				view = mInflater.inflate(R.layout.item_download, null);
				holder = new DownloadItemViewHolder(fragment,item);
				ViewUtils.inject(holder, view);//注入视图
				view.setTag(holder);
				holder.refresh();
				
			} else {
				holder = (DownloadItemViewHolder) view.getTag();
				holder.update(item);
			}
			
			return view;
		}
	}

	/**
	 * Runs on every resume, so each resume refetches the manager and replaces the adapter.
	 * Image-loader setup errors are shown in a long toast and do not stop the list from being
	 * built.
	 */
	public void initView(View view) {
		
			try {
				ImageLoaderHelper.initImageLoader(this.getActivity());// 初始化图片加载对象
				ImageLoaderHelper.createDisplayOptions();// 设置图片显示的参数
			} catch (Exception e) {
				LongToast.show(getActivity(), e.getMessage());
				e.printStackTrace();
			}
			download_lv = (ListView) view.findViewById(R.id.download_lv);
			pauseAll = (TextView) view.findViewById(R.id.pause_all);
			
			downloadManager = DownloadService.getDownloadManager(getActivity());

			downloadListAdapter = new DownloadListAdapter(this,this.getActivity());
			download_lv.setAdapter(downloadListAdapter);
			// The pause-all control is always hidden in this list.
			pauseAll.setVisibility(View.GONE);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_downloading, null);
		DownloadService.getDownloadManager(getActivity()).addListener(this);
		return view;
	}

	@Override
	public void onDestroy() {
		// Stops callbacks first, then pauses active downloads only if initView has already set
		// both the adapter and the manager.
		DownloadService.getDownloadManager(getActivity()).removeListener(this);
		EventBus.getDefault().unregister(this);
		try {
			if( downloadListAdapter != null &&  downloadManager!= null){
				downloadManager.pauseAllActive();
			}
			
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onResume() {
		super.onResume();
		initView(view);
		downloadListAdapter.notifyDataSetChanged();

	}

	@Override
	public void notifyDatas(int count) {
		// Only count 0 refreshes the list.
		if (count == 0) {
			
			downloadListAdapter.notifyDataSetChanged();
			Log.i("ob", count + "");
		}
		
	}
}

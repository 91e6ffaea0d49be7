/*
 * Lists unfinished downloads with per-row progress, pause, resume and delete controls, plus a
 * pause-all toggle. onCreateView registers the fragment as a DownloadListener, and each onResume
 * runs initView to fetch the shared DownloadManager and rebuild the adapter. Rows read their
 * DownloadInfo from the manager's downloading list by position, and holder clicks call the manager
 * directly and then redraw. notifyDatas shows the pause-all control only while the manager reports
 * downloads. getVideoPath separately scans the download directory for .mp4 files.
 */
package com.tc.jf.f4_wo;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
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
import com.tc.jf.f2_tansuo.LongToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 下载中
 */
public class DownloadingFragment extends Fragment implements View.OnClickListener,
		DownloadListener {

	public View view;
	public ListView download_lv;
	TextView video_collection_goback;
	
	public TextView pauseAll;
	
	DownloadListAdapter downloadListAdapter;

	DownloadManager downloadManager;

	/**
	 * Binds one row to one DownloadInfo. Its injected views exist only after ViewUtils.inject, so
	 * refresh must follow injection.
	 */
	public class DownloadItemViewHolder {

		DownloadInfo downloadInfo;
		public boolean tag;
		final DownloadingFragment fragment;

		public DownloadItemViewHolder(DownloadingFragment fragment,DownloadInfo downloadInfo) {
			this.fragment = fragment;
			tag = false;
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

		public void update(DownloadInfo downloadInfo) {
			this.downloadInfo = downloadInfo;
			refresh();
		}

		@OnClick(R.id.download_cancel)
		public void remove(View view) {
			showDialog();
		}

		@OnClick(R.id.download_resume)
		public void resume(View view) {
			
			try {
				// The buttons flip before the manager call, so they change even if startDownload
				// throws.
				download_pause.setVisibility(View.VISIBLE);
				download_resume.setVisibility(View.GONE);
				fragment.downloadManager.startDownload(downloadInfo, null);
			} catch (DbException e) {
				LogUtils.e(e.getMessage(), e);
			}
		}

		/**
		 * The percentage multiplies before dividing, so whole percents survive: 3,000,000 loaded
		 * of 12,000,000 gives 300,000,000 / 12,000,000 = 25, shown as 25 on the bar and "25%".
		 * With no known total the bar is 0 and the text is "0" without a percent sign, which also
		 * avoids dividing by zero.
		 */
		public void refresh() {
			
			if (downloadInfo.getTotalBytes() > 0) {
				videoDownload_pb.setProgress((int) (downloadInfo
						.getLoadedBytes() * 100 / downloadInfo.getTotalBytes()));
				percent.setText((int) (downloadInfo.getLoadedBytes() * 100 / downloadInfo
						.getTotalBytes()) + "%");
				video_name.setText(downloadInfo.getName());
				// Integer division gives whole megabytes: 5,242,880 bytes shows "5M", and anything
				// under 1,048,576 bytes shows "0M".
				video_total.setText(downloadInfo.getTotalBytes() / 1024 / 1024
						+ "M");
				try {
					ImageLoaderHelper.displayImage(downloadInfo.getFileName(), video_img);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			} else {
				videoDownload_pb.setProgress(0);
				percent.setText("0");
			}

			// State 2 shows pause, and states 3 and 4 show resume. Any other state leaves the
			// buttons as they were, which on a recycled row means the previous record's buttons.
			switch (downloadInfo.getState()) {
			case 2:
				
				download_pause.setVisibility(View.VISIBLE);
				download_resume.setVisibility(View.GONE);
				
				break;
			case 3:
				
				download_pause.setVisibility(View.GONE);
				download_resume.setVisibility(View.VISIBLE);
				
				break;
			case 4:
				
				download_pause.setVisibility(View.GONE);
				download_resume.setVisibility(View.VISIBLE);
				
				break;
			default:
				break;
			}

		}

		/**
		 * Confirms before removing. The positive button deletes the record from the manager's
		 * downloading list and redraws; a DbException is logged.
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
								fragment.downloadManager.deleteDownloading(downloadInfo);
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

		@OnClick(R.id.download_pause)
		public void stop(View view) {
			try {
				download_pause.setVisibility(View.GONE);
				download_resume.setVisibility(View.VISIBLE);
				fragment.downloadManager.pauseDownload(downloadInfo);
			} catch (DbException e) {
				LogUtils.e(e.getMessage(), e);
			}
			
			// This runs even when pauseDownload throws, so the list is redrawn in either case.
			fragment.downloadListAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Keeps no copy of the data. Each call goes back to the manager's downloading list, so a
	 * redraw reflects any change.
	 */
	class DownloadListAdapter extends BaseAdapter {
		final DownloadingFragment fragment;
		private final Context mContext;

		private final LayoutInflater mInflater;

		DownloadListAdapter(DownloadingFragment fragment,Context context) {
			this.fragment = fragment;
			mContext = context;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			
			// The null check lets the list ask for a count before initView has set the manager,
			// and it then reports 0 rows.
			return fragment.downloadManager == null ? 0: fragment.downloadManager.getDownloadingCount();
		}
		
		@Override
		public Object getItem(int position) {
			
			return downloadManager.getDownloading(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			DownloadItemViewHolder holder;
			DownloadInfo item = null;
			try {
				item = downloadManager.getDownloading(position);
				Log.i("download", item.getName());
			} catch (Exception e) {
				// A failed lookup requests another redraw instead of propagating.
				downloadListAdapter.notifyDataSetChanged();
			}

			View view = convertView;
			// New rows are inflated, injected, tagged and refreshed in that order. Recycled rows
			// take their holder from the tag and are pointed at the new record.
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
	 * 获取此目录内所有视频文件绝对路径
	 */
	public List getVideoPath() {
		// Creates the download directory if it is missing, then collects the absolute paths of
		// direct entries whose names end in ".mp4". If listing returns null, the result is empty;
		// subdirectories are not searched.
		List videoPath = new ArrayList();

		File f = new File(Constants.videoDownloadDir);
		if (!f.exists()) {
			f.mkdirs();
		}

		File[] files = f.listFiles();

		if (files != null) {
			for (int i = 0; i < files.length; i++) {
				File fi = files[i];
				if (fi.getName().endsWith(".mp4")) {
					videoPath.add(fi.getAbsolutePath());
				}
			}
		}

		return videoPath;

	}

	/**
	 * Runs on every resume, replacing the manager reference and the adapter. Image-loader setup
	 * errors are toasted and do not stop the rest.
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
			

			// Hidden when nothing is downloading. It is not made visible here otherwise, so it
			// keeps its current visibility until notifyDatas sets it.
			if (downloadManager.getDownloadingCount() == 0) {
				pauseAll.setVisibility(View.GONE);
			}

			// Toggles on the label text. When the label reads the pause-all string, everything is
			// paused and the label switches, but a DbException leaves the label unchanged. Any
			// other label starts all downloads and switches back.
			pauseAll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (pauseAll.getText().toString()
							.equals("全部暂停")) {
						try {
							downloadManager.pauseAll();
							pauseAll.setText("全部开始");
						} catch (DbException e) {
							e.printStackTrace();
						}
					} else {
						downloadManager.startAll();
						pauseAll
								.setText("全部暂停");
					}
				}
			});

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
		// Unregisters from the manager and the event bus, then pauses active downloads only if
		// initView has set the adapter and the manager.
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
		if (count == 0) {
			
			downloadListAdapter.notifyDataSetChanged();
			Log.i("ob", count + "");
		}
		// This runs for every count, not only 0, and needs initView to have set downloadManager and
		// pauseAll.
		if (downloadManager.getDownloadingCount() == 0) {
			pauseAll.setVisibility(View.GONE);
		} else {
			pauseAll.setVisibility(View.VISIBLE);
		}
	}
}

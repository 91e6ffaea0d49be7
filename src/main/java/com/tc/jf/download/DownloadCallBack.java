/*
 * Wraps a caller's RequestCallBack for one DownloadInfo. Each transfer event first updates the
 * item's state and byte counts, writes it to the manager's database with replace and notifies the
 * manager's listeners. It then forwards the event to the wrapped callback when there is one.
 * onSuccess also moves the item from the downloading list to the finished list.
 */
package com.tc.jf.download;

import android.content.Intent;
import android.util.Log;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.tc.jf.f2_tansuo.LongToast;

public class DownloadCallBack extends RequestCallBack
{
	private RequestCallBack delegate ;
	final DownloadManager manager ;
	
	private DownloadInfo info;

	DownloadCallBack(DownloadManager manager,DownloadInfo info,RequestCallBack delegate)
	{
		super();
		this.manager=manager;
		this.delegate = delegate;
		this.info = info;
	}
	
	
	
	public Object getUserTag() {
		return delegate==null?null: delegate.getUserTag();
	}

	public void onCancelled() {
		// State 4 is set only while a handler is attached, but the record is persisted either way.
		if(info.getHandler()!=null)
			info.setState(4);
		try 
		{
			manager.db.replace(info);
		} 
		catch (DbException e)
		{
			  LogUtils.e(e.getMessage(), e);
		}
		if(delegate!=null)
			delegate.onCancelled();
		manager.notifyListeners(0);
	}

	public void onFailure(HttpException error, String msg) {
		HttpHandler handler = info.getHandler();

		int code = error.getExceptionCode();
		// 416 is HTTP Range Not Satisfiable; the item is dropped from the downloading list and its
		// handler is cancelled, with no database write.
		if(code == 416)
		{
			manager.discardDownloading(info);
		}
		else
		{
			if(handler!=null)
				info.setState(3);
			
			try 
			{
				manager.db.replace(info);
			} 
			catch (DbException e) 
			{
				  LogUtils.e(e.getMessage(), e);
			}
		}

		manager.notifyListeners(0);
		if(delegate!=null)
			delegate.onFailure(error, msg);
	}

	public void onLoading(String path, long total, long current, boolean isUploading) {
		if(info.getHandler()!=null)
			info.setState(2);

		info.setTotalBytes(total);

		info.setLoadedBytes(current);

		Log.i("finished", info.getPath());

		// Listeners are notified before the progress broadcast. Its percent is current*100/total,
		// so 250 of 1000 bytes gives 25, and a total of 0 or less sends 0.
		manager.notifyListeners(0);
		// The player shows the percentage of the episode it is playing.
		manager.context.sendBroadcast(new Intent("com.tc.jf.f1_scan.ProgressReceiver").setPackage(manager.context.getPackageName())
				.putExtra("url", info.getId()).putExtra("progress", total > 0 ? current * 100 / total : 0L));

		try 
		{
			manager.db.replace(info);
		} 
		catch (DbException e) 
		{
			  LogUtils.e(e.getMessage(), e);
		}
		if(delegate!=null)
			delegate.onLoading( path,  total,  current,  isUploading);
	}

	public void onStart() {
        // onStart persists state 2 but does not notify listeners; the toast says the item was
        // added to the download list.
        LongToast.show(manager.context, info.getName()+"已加入下载列表！");
		if(info.getHandler()!=null)
			info.setState(2);
		try 
		{
			manager.db.replace(info);
		} 
		catch (DbException e)
		{
			LogUtils.e(e.getMessage(), e);
		}
		if(delegate!=null)
			delegate.onStart();
	}

	public void onSuccess(ResponseInfo responseInfo) {

		// State 1 is what the manager's constructor reads back as finished.
		info.setState(1);
		
		try 
		{
			manager.db.replace(info);
		} 
		catch (DbException e) 
		{
			  LogUtils.e(e.getMessage(), e);
		}

		// removeDownloading notifies the listeners once, and they are notified again after the
		// item reaches the finished list.
		manager.removeDownloading(info);

		manager.finishedList.add(info);

		manager.notifyListeners(0);
        LongToast.show(manager.context, info.getName()+"下载成功！");
        Log.i("finished", info.getPath());

		if(delegate!=null)
			delegate.onSuccess(responseInfo);
	}

	public void setUserTag(Object userTag) {
		if(delegate!=null)
			delegate.setUserTag(userTag);
	}



}

/*
 * Tracks downloads in two in-memory lists, unfinished and finished, backed by an xUtils database
 * named after the stored "phone" preference. addDownload and startDownload launch transfers
 * through HttpUtils with a DownloadCallBack. That callback writes each state change back through
 * db and moves completed items to finishedList. The delete, discard and pause methods cancel
 * handlers and update the lists and rows, and notifyListeners tells the registered
 * DownloadListener objects about changes.
 */
package com.tc.jf.download;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.converter.ColumnConverterFactory;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.tc.jf.util.PrefUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务管理
 */
public class DownloadManager {

    /**
     * context and db are package-visible because DownloadCallBack uses them for toasts, broadcasts
     * and row updates.
     */
    Context context;
    DbUtils db;
    private List downloadingList;//下载中列表
    List finishedList;//已完成列表

    /**
     * This is passed to each new HttpUtils as its request thread pool size.
     */
    private int maxConcurrent = 5; // 最大下载线程数
    private List listeners = new ArrayList();

    // 数据加载
    @SuppressWarnings({"unchecked", "unchecked"})
    public DownloadManager(Context context) {
        // The registration is global in ColumnConverterFactory and is repeated for every manager
        // created.
        ColumnConverterFactory.registerColumnConverter(HttpHandler.State.class, new HttpStateConverter(this));
        this.context = context;
        db = DbUtils.create(this.context, PrefUtil.getString(context, "phone"));
        try {
            // Rows are split on downState: 1 goes to finishedList and every other value back into
            // the downloading list. A DbException leaves both lists null, and they are replaced by
            // empty lists below.
            downloadingList = db.findAll(Selector.from(DownloadInfo.class).where(WhereBuilder.b("downState", "!=", 1)));
            finishedList = db.findAll(Selector.from(DownloadInfo.class).where(WhereBuilder.b("downState", "=", 1)));
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }

        if (downloadingList == null) {
            downloadingList = new ArrayList();
        }

        if (finishedList == null) {
            finishedList = new ArrayList();
        }

        // 初始化未完成下载任务的状态为暂停状态
        for (int i = 0; i < downloadingList.size(); i++) {
            DownloadInfo item = (DownloadInfo) downloadingList.get(i);
            // Only the in-memory state changes here; the rows keep their old state until the next
            // save.
            item.setState(4);
        }

    }

    public int getFinishedCount() {
        return finishedList.size();
    }

    public DownloadInfo getFinished(int index) {
        return (DownloadInfo) finishedList.get(index);
    }

    /**
     * 删除下载任务
     */
    public void deleteDownloading(DownloadInfo info) throws DbException {

        HttpHandler handler = info.getHandler();

        if (handler != null && !handler.isCancelled()) {
            handler.cancel();
        }
        // The partial file is removed along with the task. A DbException from delete escapes after
        // the item has already left the list.
        File file = new File(info.getPath());

        if (file.isFile() && file.exists()) {
            file.delete();
        }

        downloadingList.remove(info);

        db.delete(info);

        notifyListeners(0);

    }

    /**
     * 加载下载任务
     */
    public void startDownload(DownloadInfo info, RequestCallBack back) throws DbException {

        // Restarts an existing item from its own URL, path and flags. It neither adds the item to
        // downloadingList nor notifies listeners, so the item is expected to be listed already.
        HttpUtils http = new HttpUtils();

        http.configRequestThreadPoolSize(maxConcurrent);

        HttpHandler handler = http.download(info.getId(), info.getPath(), info.isResume(), info.isAutoRename(),
                (new DownloadCallBack(this, info, back)));

        info.setHandler(handler);

        // 5 marks the item as waiting until DownloadCallBack.onStart sets 2.
        info.setState(5);

        db.saveOrUpdate(info);

    }

    /**
     * 添加数据加载监听
     */
    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    /**
     * 添加下载任务
     */
    public void addDownload(String url, String name, String path, String fileName, int sortIndex, boolean resume, boolean autoRename,
                            RequestCallBack callback) throws DbException {

        DownloadInfo info = new DownloadInfo();

        info.setId(url);
        info.setAutoRename(autoRename);
        info.setResume(resume);
        info.setName(name);
        info.setPath(path);
        info.setFileName(fileName);
        info.setSortIndex(sortIndex);

        HttpUtils http = new HttpUtils();

        http.configRequestThreadPoolSize(maxConcurrent);

        HttpHandler handler = http.download(url, path, resume, autoRename,
                new DownloadCallBack(this, info, callback));

        info.setHandler(handler);

        // Waiting, as startDownload marks it: 1 would be read back as finished after a restart.
        info.setState(5);

        downloadingList.add(info);

        db.save(info);

        notifyListeners(0);

    }

    public int getDownloadingCount() {
        return downloadingList.size();
    }

    public DownloadInfo getDownloading(int index) {
        return (DownloadInfo) downloadingList.get(index);
    }

    /**
     * 删除已完成的下载任务
     */
    public void deleteFinished(DownloadInfo info) throws DbException {

        HttpHandler handler = info.getHandler();

        if (handler != null && !handler.isCancelled()) {
            handler.cancel();
        }

        // These are the same steps as deleteDownloading, applied to finishedList.
        File file = new File(info.getPath());

        if (file.isFile() && file.exists()) {
            file.delete();
        }

        finishedList.remove(info);

        db.delete(info);

        notifyListeners(0);
    }

    /**
     * 移除数据加载监听
     */
    public void removeListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /**
     * 开始下载任务
     */
    @SuppressWarnings({"unchecked", "unchecked"})
    public void startAll() {

        // Restarts every listed item that is not running, with no caller callback. A DbException on
        // one item is printed and the loop goes on.
        for (Object item : downloadingList) {

            DownloadInfo info = (DownloadInfo) item;
            HttpHandler handler = info.getHandler();
            if (handler != null && !handler.isCancelled()) {
                continue;
            }

            try {

                startDownload(info, null);

            } catch (DbException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 更改数据
     */
    public void notifyListeners(int count) {

        // Listeners are called in registration order, each with the same count.
        for (int i = 0; i < listeners.size(); i++) {
            ((DownloadListener) listeners.get(i)).notifyDatas(count);
        }

    }

    /**
     * 不使用下载任务
     */
    public void discardDownloading(DownloadInfo info) {

        HttpHandler handler = info.getHandler();

        if (handler != null && !handler.isCancelled()) {
            handler.cancel();
        }

        // Neither the file nor the row is touched, so a discarded row, still not in state 1, is
        // loaded into the downloading list again by the next constructor.
        downloadingList.remove(info);

        notifyListeners(0);
    }

    /**
     * 删除所有下载任务
     */
    @SuppressWarnings("unchecked")
    public void deleteAllDownloading() {

        // deleteDownloading removes from the list, so iterate over a copy
        for (Object item : new ArrayList(downloadingList)) {

            DownloadInfo info = (DownloadInfo) item;

            try {

                deleteDownloading(info);

            } catch (DbException e) {
                // A failing item is printed, and the rest are still deleted.
                e.printStackTrace();
            }

        }

    }

    public void removeDownloading(DownloadInfo downloadInfo) {

        downloadingList.remove(downloadInfo);

        notifyListeners(0);
    }

    public void pauseAll() throws DbException {

        for (Object o : downloadingList) {

            DownloadInfo info = (DownloadInfo) o;

            HttpHandler handler = info.getHandler();

            if (handler != null && !handler.isCancelled()) {
                // Items with a live handler are only cancelled, and their state is left to
                // DownloadCallBack.onCancelled; state 4 is set here only for the others.
                handler.cancel();
            } else {
                info.setState(4);
            }

        }

        // Unlike pauseDownload, this does not notify listeners.
        db.saveOrUpdateAll(downloadingList);

    }

    public void pauseDownload(DownloadInfo info) throws DbException {

        HttpHandler handler = info.getHandler();

        if (handler != null && !handler.isCancelled()) {
            handler.cancel();
        } else {
            info.setState(4);
        }

        notifyListeners(0);
        db.saveOrUpdate(info);
    }

    public void pauseAllActive() throws DbException {

        for (Object o : downloadingList) {

            DownloadInfo info = (DownloadInfo) o;

            HttpHandler handler = info.getHandler();

            // No transfer is cancelled here. Every item that has a handler, live or cancelled, is
            // marked 4, and then all rows are saved.
            if (handler != null) {
                info.setState(4);
            }

        }

        db.saveOrUpdateAll(downloadingList);

    }
}

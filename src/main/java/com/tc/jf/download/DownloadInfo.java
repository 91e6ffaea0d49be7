/*
 * A database row in the xUtils table download_info describing one download, keyed by id, which the
 * manager sets to the URL. It also holds the live HttpHandler of a running transfer. The manager
 * queries the downState column by that name, so the field must keep its name. The shown code
 * writes state 1 on success, 2 while loading, 3 after a failure, 4 when paused and 5 while
 * waiting.
 */
package com.tc.jf.download;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.http.HttpHandler;

@Table(name = "download_info")
public class DownloadInfo {

    @Id
    private String id;

    private String fileName;
    private String name;
    private String path;
    private long totalBytes;
    private long loadedBytes;
    private int downState = 0;
    private boolean resume;
    private boolean autoRename;

    public void setResume(boolean resume) {
        this.resume = resume;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public void setHandler(HttpHandler handler) {
        this.httpHandler = handler;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getFileName() {
        return fileName;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setState(int state) {
        this.downState = state;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public void setLoadedBytes(long loadedBytes) {
        this.loadedBytes = loadedBytes;
    }

    public int getSortIndex() {
        // The sort index is stored in the public int field handler, which has nothing to do with
        // httpHandler.
        return handler;
    }

    public void setSortIndex(int sortIndex) {
        this.handler = sortIndex;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getLoadedBytes() {
        return loadedBytes;
    }

    public int getState() {
        return downState;
    }

    public boolean isResume() {
        return resume;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public HttpHandler getHandler() {
        return httpHandler;
    }

    /**
     * Transient keeps the handler out of the table, so after a reload getHandler returns null
     * until a download is started again.
     */
    @Transient
    private HttpHandler httpHandler;

    public int handler;
}
